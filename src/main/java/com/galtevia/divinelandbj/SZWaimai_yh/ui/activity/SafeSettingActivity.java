/*
 * Sends a tap on either row to the matching presenter method and shows the presenter's messages as
 * toasts; it keeps no state of its own.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.SafeSettingPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.SafeSettingView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

/**
 * 安全设置: reset the pay password or the login password. The password screens come back here
 * with CLEAR_TOP when they are done.
 */
public class SafeSettingActivity extends BaseActivity<SafeSettingPresenter> implements SafeSettingView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_reset_pay_password)
    TextView tv_reset_pay_password;
    @BindView(R.id.tv_reset_login_password)
    TextView tv_reset_login_password;

    @Override
    protected SafeSettingPresenter getPresenter() {
        return new SafeSettingPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.lbl_safe_setting);
        // Both rows share this activity as their listener, so onClick tells them apart by view id.
        tv_reset_pay_password.setOnClickListener(this);
        tv_reset_login_password.setOnClickListener(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two rows are ignored.
        switch (v.getId()) {
            case R.id.tv_reset_pay_password:
                presenter.resetPayPW();
                break;
            case R.id.tv_reset_login_password:
                presenter.resetLoginPW();
                break;
        }
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }
}
