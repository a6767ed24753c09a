/*
 * Password login screen. initViews wires each button to onClick, builds the tappable agreement
 * text, and forwards every change of the agreement checkbox to the presenter. onClick sends the
 * trimmed account and password to the presenter, opens register or password recovery through it,
 * starts WeChat login through ShareUtil, or closes the screen for the SMS option. The WeChat
 * result comes back both as a ShareCallBack and, via onActivityResult, through UMShareAPI, and a
 * successful entity goes to presenter.otherlogin.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.LoginEntity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.LoginPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.LoginView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ShareUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView ,View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_login_sms)
    TextView tv_login_sms;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.cb_check)
    CheckBox cb_check;
    @BindView(R.id.tv_contract)
    TextView tv_contract;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_wechat_login)
    TextView tv_wechat_login;


    @Override
    protected LoginPresenter getPresenter() {
        // The presenter receives this activity as its LoginView and reports back through
        // ToastMessage.
        return new LoginPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar,R.string.login);
        // The presenter gets the launching Intent before the listeners below are attached.
        presenter.getIntent(getIntent());
        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        tv_wechat_login.setOnClickListener(this);
        tv_login_sms.setOnClickListener(this);
        setAgreenment();
        // Each toggle is pushed to the presenter, so the presenter holds whether the user agreed;
        // only changes are reported, and the checkbox's starting state from the layout is never
        // sent.
        cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               presenter.setCheck(isChecked);
            }
        });

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the method ends here; all listeners and the agreement text are
        // already set up, so only the telephony reads below are skipped.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String deviceId = telephonyManager.getDeviceId();
        String tel = telephonyManager.getLine1Number();
        String smsc = telephonyManager.getSimSerialNumber();
        String imsi = telephonyManager.getSubscriberId();
        String androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        int simState = telephonyManager.getSimState();
    }

    @Override
    public void ToastMessage(@NonNull String msg) {
        toast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_login:
                // Both fields are trimmed, so leading or trailing spaces never reach the
                // presenter.
                presenter.Login(et_account.getText().toString().trim(),et_password.getText().toString().trim());
                break;
            case R.id.tv_register:
                 presenter.goRegister();
                break;
            case R.id.tv_forget_password:
               presenter.goForgetPassWord();
                break;
            case R.id.tv_wechat_login:
                ShareUtil.getInstance().Login(LoginActivity.this, SHARE_MEDIA.WEIXIN, new ShareUtil.ShareCallBack() {
                    @Override
                    public void onSuccess(LoginEntity entity) {
                        // The callback can arrive after the click returns; this check skips the
                        // login if presenter is null by then.
                        if (presenter == null){
                            return;
                        }
                        presenter.otherlogin(entity);
                    }

                    @Override
                    public void onError(String str) {
                        toast(str);
                    }
                });
                break;
              // The SMS option closes this screen rather than opening another, so the user returns
              // to whatever activity started it.
              case R.id.tv_login_sms:
                  finish();
                  break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's SDK completes a third-party login only when it sees the activity result, so
        // dropping this call would leave the WeChat flow without its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the line about the user agreement and the privacy policy with two tappable ranges,
     * each opening its own WebActivity page. In the 22-character message, characters 9 to 14 are
     * the first bracketed title, so the span 9 to 15 (end exclusive) covers it, and 16 to 22
     * covers the second title; editing the text means recomputing these offsets.
     */
    public void setAgreenment(){
        String message = new String("我已认真阅读并同意《用户协议》和《隐私政策》");
        SpannableStringBuilder style = new SpannableStringBuilder(message);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击事件处理
                WebActivity.goWeb(LoginActivity.this,getString(R.string.register_contract2),"https://app.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=1");

            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the default link style with a fixed text color and no underline.
                ds.setColor(Color.parseColor("#06C1AE"));
                ds.setUnderlineText(false);
            }
        },9,9+6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击事件处理
                //隐私政策
                WebActivity.goWeb(LoginActivity.this,getString(R.string.register_contract3),"https://app.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=3&agreementClass=7");
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#06C1AE"));
                ds.setUnderlineText(false);
            }
        },16, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_contract.setMovementMethod(LinkMovementMethod.getInstance());//注意设置了Span一定要调用这句话  
        tv_contract.setText(style);
        // A fully transparent highlight stops the TextView from tinting a link while it is
        // pressed.
        tv_contract.setHighlightColor(Color.parseColor("#00000000"));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
