/*
 * A presenter for MyFragmentActivityView that adds nothing to BasePresenter; it only hands the
 * view to the superclass.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MyFragmentActivityView;

public class MyFragmentActivityPresenter extends BasePresenter<MyFragmentActivityView> {

    public MyFragmentActivityPresenter(MyFragmentActivityView view) {
        super(view);
    }
}
