/*
 * Extends BaseView with calls for tab setup, shop details, a save flag, cart totals, a cart dialog
 * and a not-working notice.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import androidx.fragment.app.Fragment;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

import java.util.ArrayList;

public interface ShopDetailView extends BaseView {

    /**
     * Titles and fragments are separate arguments, so nothing in this interface ties their lengths
     * together.
     */
    void showTabs(String[] tabTitles, ArrayList<Fragment> tabFragments);

    void setShopDetail(BaseResultBean data);

    void setissave(boolean issave);

    /**
     * Prices arrive as Strings, so any number parsing or formatting happens outside this
     * interface.
     */
    void setShopCartCount(int carts, String sendPrice, String price);

    void showShopCartDialog(String orderType, String shopFreightPrice, String sp_qsf, String shopFee, String distName);

    void onShopNoWorking();

}
