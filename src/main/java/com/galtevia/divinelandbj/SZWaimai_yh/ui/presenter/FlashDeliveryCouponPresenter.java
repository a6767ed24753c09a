/*
 * Binds a FlashDeliveryCouponView to BasePresenter and adds no behaviour of its own; the
 * constructor only passes the view up.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.FlashDeliveryCouponView;

public class FlashDeliveryCouponPresenter extends BasePresenter<FlashDeliveryCouponView> {
    public FlashDeliveryCouponPresenter(FlashDeliveryCouponView view) {
        super(view);
    }
}
