package com.dorrivik.qlyigou1.shoppingcart.biz;

/**
 * What the cart list tells its page: the chosen pieces and their price, and whether all is chosen.
 */
public interface OnShoppingCartChangeListener {
    void onDataChange(String selectCount, String selectMoney);

    void onSelectItem(boolean isSelectedAll);
}
