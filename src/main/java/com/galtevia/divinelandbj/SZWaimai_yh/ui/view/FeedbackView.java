/*
 * Feedback screen contract with a single success callback, onFeedBackSuccess, taking no data.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description: 意见反馈界面V层
 **/
public interface FeedbackView extends BaseView {

    void onFeedBackSuccess();
}
