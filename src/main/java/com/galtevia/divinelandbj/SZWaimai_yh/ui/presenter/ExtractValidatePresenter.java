/*
 * Binds ExtractValidateView through the BasePresenter constructor and adds no behaviour of its
 * own.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ExtractValidateView;

public class ExtractValidatePresenter extends BasePresenter<ExtractValidateView> {
    public ExtractValidatePresenter(ExtractValidateView view) {
        super(view);
    }
}
