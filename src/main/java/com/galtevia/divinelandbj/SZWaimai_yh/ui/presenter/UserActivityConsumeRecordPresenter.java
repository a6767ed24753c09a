/*
 * Binds the consume-record view to BasePresenter through its constructor and adds no logic of its
 * own.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.UserActivityConsumeRecordView;

public class UserActivityConsumeRecordPresenter extends BasePresenter<UserActivityConsumeRecordView> {
    public UserActivityConsumeRecordPresenter(UserActivityConsumeRecordView _view) {
        super(_view);
    }
}
