package com.dorrivik.qlyigou1.ui.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;

/**
 * 登录: the mall signs in through the app's login screen (ActivitySwitcher.startLoginActivity),
 * so this page hands over to it and closes. SettingFra opens it after the logout (tag "logout").
 */
public class LoginFra extends TitleFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ActivitySwitcher.startLoginActivity(act);
        act.finishSelf();
        return null;
    }

    @Override
    public String getTitleName() {
        return "登录";
    }
}
