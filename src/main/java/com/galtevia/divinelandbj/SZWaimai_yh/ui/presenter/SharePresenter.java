package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShareView;

/**
 * Presenter of the invite screen. ShareActivity copies and shares the code itself, so this only
 * binds the view to BasePresenter.
 */
public class SharePresenter extends BasePresenter<ShareView> {
    public SharePresenter(ShareView view) {
        super(view);
    }
}
