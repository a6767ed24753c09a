/*
 * Presenter for the bind-phone view that only passes the view to BasePresenter and adds nothing
 * else.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.BindPhoneView;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    public BindPhonePresenter(BindPhoneView view) {
        super(view);
    }
}
