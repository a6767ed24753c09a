/*
 * Sign-up form with a phone number, a verification code, login and pay passwords each entered
 * twice, an optional etYqm field and an agreement checkbox. Clicks and checkbox changes go to
 * RegisterPresenter, which does the checks and requests. The presenter answers through
 * ToastMessage, setCodeText and showDownloadDialog. The country code is fixed to +86 both for
 * sending the code and for submitting.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.RegisterPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.RegisterView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.TextCloseDialog;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView, View.OnClickListener {
    @BindView(R.id.et_phone_code)
    EditText et_phone_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_two)
    EditText et_password_two;
    @BindView(R.id.cb_check)
    CheckBox cb_check;
    @BindView(R.id.tv_contract)
    TextView tv_contract;
    @BindView(R.id.tv_business_add)
    TextView tv_business_add;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.et_pay_password)
    EditText et_pay_password;
    @BindView(R.id.et_pay_password_two)
    EditText et_pay_password_two;
    @BindView(R.id.et_yqm)
    EditText etYqm;

    @Override
    protected RegisterPresenter getPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar,R.string.register);
        // The launch Intent goes to the presenter before any listener is attached.
        presenter.getIntent(getIntent());

        tv_next.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_business_add.setOnClickListener(this);
        tv_contract.setOnClickListener(this);

        // Every checkbox change is pushed to the presenter, which keeps the state; next itself
        // passes no checkbox value.
        cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                presenter.setCheck(b);
            }
        });
    }

    @Override
    public void ToastMessage(String message) {
        toast(message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_next:
                // Both branches pass the same fields and differ only in the last argument. A field
                // holding only spaces, such as "  ", is not empty, so the first branch runs and
                // trims it to "", the same value the else branch sends.
                if (!TextUtils.isEmpty(etYqm.getText().toString())){
                    presenter.next(et_phone_code.getText().toString().trim(),et_phone.getText().toString().trim(),
                            et_password.getText().toString().trim(),et_password_two.getText().toString().trim(),
                            et_pay_password.getText().toString().trim(),et_pay_password_two.getText().toString().trim(),
                            "+86",etYqm.getText().toString().trim());
                }else {
                    presenter.next(et_phone_code.getText().toString().trim(),et_phone.getText().toString().trim(),
                            et_password.getText().toString().trim(),et_password_two.getText().toString().trim(),
                            et_pay_password.getText().toString().trim(),et_pay_password_two.getText().toString().trim(),
                            "+86","");
                }
                break;
            case R.id.tv_get_code:
                // Only the phone field and country code are sent; after that the presenter
                // controls the button through setCodeText.
                presenter.sendCode(et_phone.getText().toString().trim(),"+86");
                break;
            case R.id.tv_contract:
                presenter.goContract();
                break;
            case R.id.tv_business_add:
                presenter.showBusinessDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void setCodeText(String msg, boolean b) {
        tv_get_code.setEnabled(b);
        tv_get_code.setText(msg);
    }

    @Override
    public void showDownloadDialog(String title, String content) {
        // Submit on the dialog only calls presenter.onDownLoadClick; closing the dialog is left to
        // TextCloseDialog.
        TextCloseDialog dialog = new TextCloseDialog(this, title, content);
        dialog.setSubmitClickListener(new TextCloseDialog.OnTextSubmitClickListener() {
            @Override
            public void onSubmit() {
                presenter.onDownLoadClick();
            }
        });
        dialog.show();
    }
}
