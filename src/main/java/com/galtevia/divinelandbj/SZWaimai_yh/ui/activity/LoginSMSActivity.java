/*
 * Handles login by phone and SMS code and links to the other login and account screens, leaving
 * each action to LoginSMSPresenter. The phone and code fields are read and trimmed only when a
 * button is tapped, while the agreement checkbox reports each change to the presenter. The
 * presenter drives the code button through setCodeText and may ask for a download dialog. WeChat
 * login goes through ShareUtil, whose result reaches the presenter as otherlogin.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.LoginEntity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.LoginSMSPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.LoginSMSView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.TextCloseDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ShareUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Login with phone number and SMS code. Started from the one-tap login screens with the int (or,
 * from the one-tap utils, String) extra "code"; the presenter reads it with getIntExtra.
 */
public class LoginSMSActivity extends BaseActivity<LoginSMSPresenter> implements LoginSMSView, View.OnClickListener {

    /** Country prefix sent with the SMS request, as on the other SMS screens. */
    private static final String AREA_CODE = "+86";

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_login_password)
    TextView tv_login_password;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.tv_wechat_login)
    TextView tv_wechat_login;
    @BindView(R.id.cb_check)
    CheckBox cb_check;
    @BindView(R.id.tv_contract)
    TextView tv_contract;

    @Override
    protected LoginSMSPresenter getPresenter() {
        return new LoginSMSPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_sms;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.lbl_login_sms);
        // The extras are read before any listener is set, so the presenter has them before the
        // first tap.
        presenter.getIntent(getIntent());
        tv_get_code.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_login_password.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        tv_wechat_login.setOnClickListener(this);
        // Only changes are reported; the box's starting state is not sent.
        cb_check.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setCheck(isChecked));
        setAgreement();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                // The phone is trimmed; the fixed prefix goes along as a separate argument.
                presenter.sendCode(et_phone.getText().toString().trim(), AREA_CODE);
                break;
            case R.id.tv_login:
                // Both inputs are trimmed; empty values are passed on as empty strings.
                presenter.Login(et_phone.getText().toString().trim(), et_code.getText().toString().trim());
                break;
            case R.id.tv_login_password:
                presenter.goLoginPasswordAccount();
                break;
            case R.id.tv_register:
                presenter.goRegister();
                break;
            case R.id.tv_forget_password:
                presenter.goForgetPassWord();
                break;
            case R.id.tv_wechat_login:
                // The callback either hands the login result to the presenter or shows the error
                // text as a toast.
                ShareUtil.getInstance().Login(this, SHARE_MEDIA.WEIXIN, new ShareUtil.ShareCallBack() {
                    @Override
                    public void onSuccess(LoginEntity entity) {
                        presenter.otherlogin(entity);
                    }

                    @Override
                    public void onError(String str) {
                        toast(str);
                    }
                });
                break;
        }
    }

    /**
     * The countdown text while waiting; the button is tappable again only when isForeh is true.
     */
    @Override
    public void setCodeText(String text, boolean isForeh) {
        tv_get_code.setText(text);
        tv_get_code.setEnabled(isForeh);
    }

    @Override
    public void showDownloadDialog(String title, String url) {
        TextCloseDialog dialog = new TextCloseDialog(this, title, url);
        // Confirming opens the url with ACTION_VIEW, leaving the choice of app to the system.
        dialog.setSubmitClickListener(() -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WeChat authorization finishes through the share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The two agreement names in the text open their pages.
     */
    private void setAgreement() {
        String message = getString(R.string.lbl_agreement_text);
        SpannableStringBuilder style = new SpannableStringBuilder(message);
        // The search text includes the 《》 brackets, so the link covers them too, while the page
        // title is the bare name.
        addLink(style, message, "《" + getString(R.string.register_contract2) + "》", getString(R.string.register_contract2),
                "https://app.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=1");
        addLink(style, message, "《" + getString(R.string.register_contract3) + "》", getString(R.string.register_contract3),
                "https://app.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=3&agreementClass=7");
        // Without LinkMovementMethod the spans are drawn but taps on them do nothing.
        tv_contract.setMovementMethod(LinkMovementMethod.getInstance());
        tv_contract.setText(style);
        // Transparent, so a tapped link shows no highlight box.
        tv_contract.setHighlightColor(Color.TRANSPARENT);
    }

    private void addLink(SpannableStringBuilder style, String message, String part, final String title, final String url) {
        // Only the first occurrence gets the link; e.g. in "Read 《A》" the span runs from 5 to 8.
        int start = message.indexOf(part);
        // When the text does not contain the name, no link is added.
        if (start < 0) {
            return;
        }
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.goWeb(LoginSMSActivity.this, title, url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Fixed link color, with no underline.
                ds.setColor(Color.parseColor("#06C1AE"));
                ds.setUnderlineText(false);
            }
        }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }
}
