/*
 * Only ties a RemarksView to the base presenter and adds no state or logic of its own.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.RemarksView;

public class RemarksPresenter extends BasePresenter<RemarksView> {

    public RemarksPresenter(RemarksView view) {
        super(view);
    }
}
