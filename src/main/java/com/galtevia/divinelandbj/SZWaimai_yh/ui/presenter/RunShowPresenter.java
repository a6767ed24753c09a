/*
 * Sends the user from the run display screen either to login or to the ticket activity. toLogin
 * uses the one-tap verification flow when the JVerification SDK reports a successful init.
 * Otherwise it opens the ordinary quick-login activity. goYHQ opens the ticket activity directly,
 * with no login check.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginQuickActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MyTicketActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShowRunView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LoginQuickActivityUtil;

public class RunShowPresenter extends BasePresenter<ShowRunView> {
    public RunShowPresenter(ShowRunView view) {
        super(view);
    }

    public void toLogin() {
        boolean isInitSuccess = JVerificationInterface.isInitSuccess();
        if (isInitSuccess) {
            // This helper is built with the activity lifecycle provider, because this presenter
            // serves an activity rather than a fragment.
            LoginQuickActivityUtil util = new LoginQuickActivityUtil(activity, provider_activity);
            util.loginAuth();
        } else {
            startActivity(LoginQuickActivity.class);
        }
    }

    public void goYHQ() {
        startActivity(MyTicketActivity.class);
    }
}
