/*
 * Binds a RunView to the base presenter and adds no behavior of its own.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.RunView;

public class RunPresent extends BasePresenter<RunView> {
    public RunPresent(RunView view) {
        super(view);
    }
}
