/*
 * Collects a phone number and a verification code and forwards both to ValidateIdentityPresenter,
 * which in turn can set the get-code button's label and enabled state and fill or lock the phone
 * field. A single onClick routes the next and get-code buttons by view id.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ValidateIdentityPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ValidateIdentityView;

public class ValidateIdentityActivity extends BaseActivity<ValidateIdentityPresenter> implements ValidateIdentityView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_validate_identity;
    }

    @Override
    protected ValidateIdentityPresenter getPresenter() {
        return new ValidateIdentityPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.safe_setting_validate_title);
        // The intent reaches the presenter after the toolbar is set but before the click listeners
        // exist, so no button action can run before the presenter has seen it.
        presenter.getIntent(getIntent());
        tv_next.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
    }

    @Override
    public void ToastMessage(String message) {
        toast(message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Both inputs are trimmed, so surrounding spaces never reach the presenter; the
                // next and get-code actions both pass the same fixed "+86" prefix.
                presenter.goNext(
                        et_code.getText().toString().trim(),
                        et_phone.getText().toString().trim(),
                        "+86"
                );
                break;
            case R.id.tv_get_code:
                presenter.sendCode(
                        et_phone.getText().toString().trim(),
                        "+86"
                );
                break;
        }
    }

    @Override
    public void setCodeText(String str, boolean enable) {
        // Label and enabled state are set in one call, so the presenter controls both with a
        // single update.
        tv_get_code.setEnabled(enable);
        tv_get_code.setText(str);
    }

    @Override
    public void setPhoneText(boolean enable) {
        et_phone.setEnabled(enable);
        // The text always comes from AppConfig.User_Phone, whatever the enable flag is.
        et_phone.setText(AppConfig.User_Phone);
    }
}
