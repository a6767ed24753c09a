/*
 * Starts the two password-reset flows from the security settings screen. resetPayPW opens the
 * pay-password validation screen with no extras. resetLoginPW opens the identity validation screen
 * and marks the launch with an "origin" extra.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.SetPasswordValidateActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ValidateIdentityActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.SafeSettingView;

public class SafeSettingPresenter extends BasePresenter<SafeSettingView> {

    public SafeSettingPresenter(SafeSettingView view) {
        super(view);
    }

    public void resetPayPW() {
        Intent intent = new Intent(activity, SetPasswordValidateActivity.class);
        activity.startActivity(intent);
    }

    public void resetLoginPW(){
        Intent intent=new Intent(activity, ValidateIdentityActivity.class);
        // The value is the String "1", not an int, so the receiving screen has to read it with
        // getStringExtra.
        intent.putExtra("origin","1");
        activity.startActivity(intent);
    }
}
