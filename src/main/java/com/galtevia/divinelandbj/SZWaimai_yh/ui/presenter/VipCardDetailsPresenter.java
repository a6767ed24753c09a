/*
 * Connects the VIP card details view to BasePresenter through its constructor and has no state or
 * logic of its own.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.VipCardDetailsView;

public class VipCardDetailsPresenter extends BasePresenter<VipCardDetailsView> {
    public VipCardDetailsPresenter(VipCardDetailsView _view) {
        super(_view);
    }
}
