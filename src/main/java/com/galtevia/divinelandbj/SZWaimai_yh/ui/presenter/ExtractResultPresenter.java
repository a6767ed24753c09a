/*
 * Binds ExtractResultView through the BasePresenter constructor and adds no behaviour of its own.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ExtractResultView;

public class ExtractResultPresenter extends BasePresenter<ExtractResultView> {
    public ExtractResultPresenter(ExtractResultView view) {
        super(view);
    }
}
