/*
 * One-tap login screen for the device's own line number. initViews wires the buttons and the
 * agreement text like the password screen. Then, if READ_PHONE_STATE is granted, it reads the line
 * number into tel and shows it masked in tv_account. onClick sends that stored tel to the
 * presenter, or routes to register, password recovery, another account, or WeChat login through
 * ShareUtil. The WeChat result also depends on onActivityResult forwarding to UMShareAPI.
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
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.LoginEntity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.LoginQuickPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.LoginView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ShareUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginQuickActivity extends BaseActivity<LoginQuickPresenter> implements LoginView ,View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_other_login)
    TextView tv_other_login;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.cb_check)
    CheckBox cb_check;
    @BindView(R.id.tv_contract)
    TextView tv_contract;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_wechat_login)
    TextView tv_wechat_login;
    /**
     * Line number read in initViews, with any prefix removed; it stays null if the permission is
     * missing, and it is what the login button sends.
     */
    String tel;


    @Override
    protected LoginQuickPresenter getPresenter() {
        return new LoginQuickPresenter(this);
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
        tv_other_login.setOnClickListener(this);
        setAgreenment();
        // Only changes reach the presenter; the starting checked state from the layout is never
        // sent.
        cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               presenter.setCheck(isChecked);
            }
        });

        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Without the permission the method returns here, leaving tel null and tv_account with its
        // layout text; the listeners above are already active.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String deviceId = telephonyManager.getDeviceId();
        // getLine1Number can return null or an empty string when the number is not available,
        // which the isEmpty check below covers.
        tel = telephonyManager.getLine1Number();
        String smsc = telephonyManager.getSimSerialNumber();
        String imsi = telephonyManager.getSubscriberId();
        String androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        int simState = telephonyManager.getSimState();


        // Mask the middle digits; a longer number carries a country prefix that is stripped
        if(!TextUtils.isEmpty(tel)){
            // Example: a 14-character value "+8612345678901" shows "123****8901" (characters 3 to
            // 5, the mask, then everything from index 10), and tel becomes "12345678901". An
            // 11-character "12345678901" shows the same text through the else branch, which keeps
            // characters 0 to 2 and everything from index 7 and so needs at least 7 characters.
            if(tel.length()>11){
                tv_account.setText(tel.substring(3,6)+"****"+tel.substring(10,tel.length()));
                // Only the stripped value is stored, so the presenter receives the number without
                // its first three characters.
                tel=tel.substring(3,tel.length());
            }else {
                tv_account.setText(tel.substring(0,3)+"****"+tel.substring(7,tel.length()));
            }

        }


    }

    @Override
    public void ToastMessage(@NonNull String msg) {
        toast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_login:
                // Sends tel as stored, which is null or empty when the permission was denied or
                // the number was unavailable.
                presenter.Login(tel);
                break;
            case R.id.tv_register:
                 presenter.goRegister();
                break;
            case R.id.tv_forget_password:
               presenter.goForgetPassWord();
                break;
            case R.id.tv_wechat_login:
                ShareUtil.getInstance().Login(LoginQuickActivity.this, SHARE_MEDIA.WEIXIN, new ShareUtil.ShareCallBack() {
                    @Override
                    public void onSuccess(LoginEntity entity) {
                        // The callback can arrive after the click returns; this skips the login if
                        // presenter is null by then.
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
            case R.id.tv_other_login:
                // Routing to another account's login is left to the presenter.
                presenter.goLoginOtherAccount();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng's SDK completes a third-party login only when it receives the activity result, so
        // the WeChat flow depends on this forward.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same agreement line as the password screen. Spans 9 to 15 and 16 to 22 (end exclusive) cover
     * the two bracketed titles of the 22-character message, and each opens its own WebActivity
     * page; changing the text means recomputing these offsets.
     */
    public void setAgreenment(){
        String message = new String("我已认真阅读并同意《用户协议》和《隐私政策》");
        SpannableStringBuilder style = new SpannableStringBuilder(message);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击事件处理
                WebActivity.goWeb(LoginQuickActivity.this,getString(R.string.register_contract2),"https://app.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=1");

            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // A fixed link color with no underline replaces the default link style.
                ds.setColor(Color.parseColor("#06C1AE"));
                ds.setUnderlineText(false);
            }
        },9,9+6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击事件处理
                //隐私政策
                WebActivity.goWeb(LoginQuickActivity.this,getString(R.string.register_contract3),"https://app.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=3&agreementClass=7");
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#06C1AE"));
                ds.setUnderlineText(false);
            }
        },16, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_contract.setMovementMethod(LinkMovementMethod.getInstance());//注意设置了Span一定要调用这句话
        tv_contract.setText(style);
        // A transparent highlight keeps a pressed link from being tinted.
        tv_contract.setHighlightColor(Color.parseColor("#00000000"));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_quick;
    }
}
