/*
 * Reads the shop detail object stored under "bean" in the fragment arguments and gives it to the
 * view. If neither that bundle nor an earlier call supplies one, the view is not updated.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.os.Bundle;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShopDetailFView;

public class ShopDetailFPresenter extends BasePresenter<ShopDetailFView> {
    private BaseResultBean detail;

    public ShopDetailFPresenter(ShopDetailFView view) {
        super(view);
    }

    public void getArgments(Bundle bundle) {
        if (bundle != null) {
            detail = (BaseResultBean) bundle.getSerializable("bean");
        }
        if (detail != null) {
            view.get().setShopInfo(detail);
        }
    }
}
