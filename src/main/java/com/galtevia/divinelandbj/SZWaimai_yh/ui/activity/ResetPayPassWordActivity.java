/*
 * Collects the new pay password twice and passes both entries to ResetPayPassWordPresenter on
 * submit. The presenter reads the extras at start, so getIntent must run before any submit.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ResetPayPassWordPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ResetPayPassWordView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

/**
 * Sets a new pay password after SetPasswordValidateActivity checked the current one, which comes
 * as the extra "password"; the presenter returns to SafeSettingActivity.
 */
public class ResetPayPassWordActivity extends BaseActivity<ResetPayPassWordPresenter> implements ResetPayPassWordView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_two)
    EditText et_password_two;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected ResetPayPassWordPresenter getPresenter() {
        return new ResetPayPassWordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pay_pass_word;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.lbl_reset_pay_password);
        // The extras go to the presenter before the button is live, so a submit always finds them
        // already read.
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
            // Both entries are trimmed, so spaces at either end never count. The activity makes no
            // checks of its own.
            presenter.resetPayPassword(et_password.getText().toString().trim(), et_password_two.getText().toString().trim());
        }
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }
}
