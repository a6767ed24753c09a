/*
 * Presenter for the forum result view; it only passes the view to the base presenter and adds no
 * behavior.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ForumResultView;

public class ForumResultPresenter extends BasePresenter<ForumResultView> {
    public ForumResultPresenter(ForumResultView view) {
        super(view);
    }
}
