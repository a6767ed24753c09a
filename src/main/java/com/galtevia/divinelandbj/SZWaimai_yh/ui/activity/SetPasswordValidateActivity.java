/*
 * Collects a password in one field and passes it to the presenter when the next button is tapped.
 * initViews sets the toolbar title and makes this activity the button's click listener, and
 * onClick forwards the typed text to onNext. The presenter answers through ToastMessage, which
 * shows a toast.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.SetPasswordValidatePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.SetPasswordValidateView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

public class SetPasswordValidateActivity extends BaseActivity<SetPasswordValidatePresenter> implements SetPasswordValidateView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_lable1)
    TextView tv_lable1;

    @Override
    protected SetPasswordValidatePresenter getPresenter() {
        return new SetPasswordValidatePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password_validate;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.safe_setting_validate_title);
        // Only tv_next gets this listener, so the switch in onClick has a single case.
        tv_next.setOnClickListener(this);
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // The text goes over exactly as typed, untrimmed and possibly empty; no checks on
                // length or content happen in this class.
                presenter.onNext(et_password.getText().toString());
                break;
        }
    }
}
