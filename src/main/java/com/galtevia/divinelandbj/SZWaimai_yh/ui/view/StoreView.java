/*
 * Extends BaseView with calls that deliver goods and goods-type lists, shop details, cart totals,
 * a scroll position, a cart dialog and a goods-only list refresh.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.GoodsBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.GoodsTypeBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

import java.util.ArrayList;

public interface StoreView extends BaseView {
    /**
     * Goods and their types come as two separate lists, while refreshList later passes goods
     * without types.
     */
    void setGoodsData(ArrayList<GoodsBean> goodslist, ArrayList<GoodsTypeBean> goodsTypelist);

    void setShopDetail(BaseResultBean data);

    void setShopCartCount(int carts, String allCount, String s);

    /**
     * The int position is passed through without any bounds check at this level.
     */
    void scrollGoodsList(int position);

    void showShopCartDialog(String orderType, String isOpenChangci, String sp_qsf, String shopFee, String distName);

    void refreshList(ArrayList<GoodsBean> goodslist);

}
