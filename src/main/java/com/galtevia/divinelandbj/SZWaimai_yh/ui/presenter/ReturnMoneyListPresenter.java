/*
 * Binds a ReturnMoneyListView to the shared base presenter and adds no requests or state of its
 * own.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ReturnMoneyListView;

public class ReturnMoneyListPresenter extends BasePresenter<ReturnMoneyListView> {

    public ReturnMoneyListPresenter(ReturnMoneyListView view) {
        super(view);
    }
}
