/*
 * Collects the new password twice and hands both to the presenter. In initViews the presenter also
 * receives the starting intent so it can read its extras. Nothing is validated or sent here;
 * ToastMessage shows whatever the presenter reports.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ForgetPasswordPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ForgetPasswordView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

/**
 * Sets a new login password after ValidateIdentityActivity checked the SMS code. Extras "phone"
 * and "origin" ("1" = from the safety settings) are read by the presenter.
 */
public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> implements ForgetPasswordView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_two)
    EditText et_password_two;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected ForgetPasswordPresenter getPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.title_forget_password);
        // Passed before the submit listener is attached, so the presenter has read the extras
        // before any submit can reach it.
        presenter.getIntent(getIntent());
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            // Both entries are trimmed, so leading and trailing spaces never become part of the
            // password. The two entries are not compared here.
            presenter.submit(et_password.getText().toString().trim(), et_password_two.getText().toString().trim());
        }
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }
}
