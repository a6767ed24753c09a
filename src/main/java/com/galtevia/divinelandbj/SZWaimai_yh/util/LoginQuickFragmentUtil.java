/*
 * Runs a one-tap phone-number login through the JVerification SDK and passes the outcome to the
 * app's own backend. loginAuth checks that the environment allows it, shows a loading dialog,
 * installs the auth-page look built by getConfig and starts the SDK; on SDK code 6000 the returned
 * content goes to Login. Login posts a "userLogin" request through Retrofit and RxJava, bound to
 * the fragment's lifecycle, then writes the returned user data into AppConfig, SpUtil and
 * SharePrefUtil and posts a Refresh event. A text link on the auth page leads to the SMS login
 * activity instead. getPhoneToJVerify is a second path: it exchanges a token with a remote service
 * under a Basic authorization header, RSA-decrypts the returned phone number with decrypt, and
 * also ends in Login.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.App;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginSMSActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.TipDialog.TipDialog;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginQuickFragmentUtil {

    /**
     * Joined with masterKey as "appKey:masterKey" and Base64-encoded into the Basic Authorization
     * header that getPhoneToJVerify sends.
     */
    String appKey = "";
    String masterKey = "";
    /**
     * Base64 text of a PKCS8 RSA private key, which getPhoneToJVerify passes to decrypt to recover
     * the phone number from the response.
     */
    String prikey = "";
    /**
     * The only loading dialog this helper tracks: showLoadingDialog replaces it and
     * dismissLoadingDialog closes it, so both act on whichever dialog was created last.
     */
    private TipDialog dialog;
    /**
     * Context for every toast, custom view, dialog and JPush lookup here, and the activity that
     * starts LoginSMSActivity.
     */
    public Activity activity;
    /**
     * Read by Login each time a request is built, so the network subscription is disposed when
     * this provider reports DESTROY. It must be non-null before Login runs, or the call to
     * bindUntilEvent throws a NullPointerException.
     */
    protected LifecycleProvider<FragmentEvent> provider_fragment;

    public LoginQuickFragmentUtil(Activity activity, LifecycleProvider<FragmentEvent> provider_fragment) {
        this.activity = activity;
        setProvider_fragment(provider_fragment);
    }

    /**
     * Can be called again later to rebind; only requests built after the call use the new
     * provider.
     */
    public void setProvider_fragment(LifecycleProvider<FragmentEvent> provider_fragment) {
        this.provider_fragment = provider_fragment;
    }

    /**
     * Entry point for one-tap login. It exits with a toast, and without showing any dialog, when
     * the SDK reports that verification is unavailable. Otherwise it shows the loading dialog,
     * installs the UI config and starts the SDK auth flow, whose single result callback decides
     * whether Login runs.
     */
    public void loginAuth() {
        if (!JVerificationInterface.checkVerifyEnable(activity)) {
            Toast.makeText(activity, "当前网络环境不佳，请更换网络，或稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }

        // Shown before the SDK call so the user sees progress while the auth page loads; every
        // result path in onResult closes it again.
        showLoadingDialog();
        LoginSettings settings = new LoginSettings();
        // The SDK is asked to close the auth page by itself once it has a result, so no
        // dismissLoginAuth call is needed on this path.
        settings.setAutoFinish(true);
        // 15 * 1000 = 15000 milliseconds, the longest the SDK waits for the auth flow.
        settings.setTimeout(15 * 1000);
        // Auth-page events are only logged; they do not change the dialog or the login state.
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                LogUtil.d("[onEvent]. [" + cmd + "]message=" + msg);
            }
        });
        // The custom UI has to be registered before loginAuth starts the SDK, because the SDK
        // reads it when it builds the auth page.
        setUIConfig(false);
        JVerificationInterface.loginAuth(activity, settings, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // Dismissed before the code is checked, so the dialog closes on success, failure
                // and timeout alike.
                dismissLoadingDialog();
                // 6000 is the SDK's success code. content then holds the login token, which is
                // handed to Login as its only argument. Any other code is only logged and the user
                // gets no toast.
                if (code == 6000) {
                    LogUtil.d("code=" + code + " ,operator=" + operator);
                    Login(content);
                } else {
                    LogUtil.d("code=" + code + ", message=" + content);
                }
            }
        });
    }

    /**
     * Builds a fresh config and fresh views through getConfig on every call, so each loginAuth run
     * gets new View objects instead of reusing views that may still belong to an earlier auth
     * page.
     */
    private void setUIConfig(boolean portrait) {
        JVerificationInterface.setCustomUIWithConfig(getConfig());
    }

    /**
     * Builds the auth page layout used by loginAuth: a colored nav bar titled "登录", a custom
     * login-button background, two agreement links with a checkbox hint toast, and a text link at
     * the bottom that switches to SMS login.
     */
    private JVerifyUIConfig getConfig() {
        Button id_other_btn = new Button(activity);
        id_other_btn.setText("其他方式登录");
        RelativeLayout.LayoutParams layoutParams_id = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_id.setMargins(0, dp2Pix(activity, 450), 0, 0);
        id_other_btn.setLayoutParams(layoutParams_id);

        ImageView wx_btn = new ImageView(activity);
        wx_btn.setImageResource(R.drawable.weixin);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(dp2Pix(activity.getApplicationContext(), 40), dp2Pix(activity.getApplicationContext(), 40));
        layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams4.setMargins(0, dp2Pix(activity, 400), dp2Pix(activity, 100), 0);
        wx_btn.setLayoutParams(layoutParams4);
        //添加其他方式登录文字
        TextView textView1 = new TextView(activity);
        textView1.setBackgroundColor(Color.TRANSPARENT);
        textView1.setText(activity.getResources().getString(R.string.login_other));
        textView1.setTextColor(activity.getResources().getColor(R.color.blue2));
        textView1.setTextSize(12);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams5.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Pushes the link 500 dp below the top of its container; at a density of 2.0, dp2Pix turns
        // this into 1000 pixels.
        layoutParams5.setMargins(0, dp2Pix(activity, 500), 0, 0);
        textView1.setLayoutParams(layoutParams5);

        /**** 自定义标题栏View ************/
        Button navButton = new Button(activity);
        navButton.setText("导航栏按钮");
        RelativeLayout.LayoutParams navParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        navParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        navButton.setLayoutParams(navParams);

        JVerifyUIClickCallback navClickCallback = new JVerifyUIClickCallback() {
            @Override
            public void onClicked(final Context context, View view) {
                Toast.makeText(context, "导航栏按钮点击", Toast.LENGTH_SHORT).show();
            }
        };
        // 此 Builder 不参与最终返回的配置
        new JVerifyUIConfig.Builder().addNavControlView(navButton, navClickCallback);

        // The two agreements appear in list order. Each entry carries a display name, the page it
        // opens and a third string that the SDK shows with that entry.
        List<PrivacyBean> privacyList = new ArrayList<>();
        PrivacyBean privacyBean = new PrivacyBean("《用户协议》", "https://agreement.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=1"
                , "，");
        privacyList.add(privacyBean);

        PrivacyBean privacyBean1 = new PrivacyBean("《隐私政策》", "https://agreement.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=3&agreementClass=7"
                , "及");
        privacyList.add(privacyBean1);

        // Only this builder's result is returned. Colors are ARGB ints, so 0xFF06C1AE is a fully
        // opaque nav color. The hint toast is shown when the user presses login without ticking
        // the agreement checkbox.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setStatusBarColorWithNav(true)
                .setNavColor(0xFF06C1AE)
                .setNavText("登录")
                .setNavTextColor(0xFFFFFFFF)
                .setNavReturnImgPath("back")//图片必须是放在drawable
                .setNavReturnBtnWidth(20)
                .setNavReturnBtnHeight(20)
                .setLogBtnImgPath("umcsdk_login_btn_bg")
                .setPrivacyNameAndUrlBeanList(privacyList)
                .setPrivacyWithBookTitleMark(true)
                .setAppPrivacyColor(0xFF666666, 0xFF0085D0)
                .setPrivacyText("我已经阅读并同意", "")
                .setPrivacyTopOffsetY(305)
                .setPrivacyTextSize(11)
                .setPrivacyOffsetX(25)
                .enableHintToast(true, Toast.makeText(activity.getApplicationContext(), "请勾选同意协议", Toast.LENGTH_LONG))
                .addBottomView(textView1, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // The loading dialog may still be up when the user leaves the auth page
                        // through this link, so it is closed before the SMS screen opens.
                        dismissLoadingDialog();
                        // Passes "0" as the "code" extra that LoginSMSActivity receives.
                        goLoginOtherAccount("0");
                    }
                })
                .build();
        return uiConfig;
    }

    /**
     * Builds a portrait layout in one of two styles chosen by isAdapterNavLayout. True gives a
     * dialog-themed page with a custom loading spinner and the icons 250 dp from the top. False
     * gives a full page with a transparent nav bar and status bar, a nav-bar button and the icons
     * 400 dp from the top. In both styles, the boolean passed with each addCustomView decides
     * whether a click on that view closes the auth page.
     */
    private JVerifyUIConfig getPortraitConfig(boolean isAdapterNavLayout) {

        //自定义授权页面样式
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        ImageView qq_btn = new ImageView(activity);
        qq_btn.setImageResource(R.drawable.qq);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp2Pix(activity.getApplicationContext(), 40), dp2Pix(activity.getApplicationContext(), 40));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        ImageView wx_btn = new ImageView(activity);
        wx_btn.setImageResource(R.drawable.weixin);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(dp2Pix(activity.getApplicationContext(), 40), dp2Pix(activity.getApplicationContext(), 40));
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        // dot and its animation are attached only in the true branch, through setLoadingView,
        // where the SDK shows them centered while it works.
        ImageView dot = new ImageView(activity.getApplicationContext());
        dot.setImageResource(R.drawable.umcsdk_load_dot_white);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        dot.setLayoutParams(layoutParams3);
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.umcsdk_anim_loading);

        List<PrivacyBean> list = new ArrayList<>();
        PrivacyBean privacyBean = new PrivacyBean("应用自定义服务条款一", "https://www.jiguang.cn/about", "==");
        PrivacyBean privacyBean1 = new PrivacyBean("应用自定义服务条款二", "https://www.jiguang.cn/about", "");
        list.add(privacyBean);
        list.add(privacyBean1);

        // Both branches set margins on the same two LayoutParams objects, so each button's final
        // position comes from the branch that runs.
        if (isAdapterNavLayout) {

            layoutParams.setMargins(dp2Pix(activity, 100), dp2Pix(activity, 250), 0, 0);
            qq_btn.setLayoutParams(layoutParams);

            layoutParams2.setMargins(0, dp2Pix(activity, 250), dp2Pix(activity, 100), 0);
            wx_btn.setLayoutParams(layoutParams2);

            ImageButton imageButton = new ImageButton(activity.getApplicationContext());
            imageButton.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(10, 10, 0, 0);
            imageButton.setLayoutParams(layoutParams1);

            // Dialog-themed variant. The privacy checkbox starts unticked, and both opening and
            // closing the page are animated with the bottom-slide transitions.
            builder.setAuthBGImgPath("main_bg")//背景图片
                    .setNavColor(0xff0086d0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(70)             //logo宽度dp
                    .setLogoHeight(70)          //logo高度dp
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setPrivacyNameAndUrlBeanList(list)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")//未选中图片
                    .setCheckedImgPath("umcsdk_check_image")   //选中图片
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(25)
                    .setLogoImgPath("logo_cm")//logo图片
                    .setNumFieldOffsetY(130)  //设置号码栏相对于标题栏下边缘的y偏移
                    .setSloganOffsetY(160)
                    .setLogBtnOffsetY(184)
                    .setLogBtnWidth(200)
                    .setNumberSize(18)          //设置手机号码字体大小
                    .setPrivacyState(false)//隐私条款默认勾选状态
                    .setNavTransparent(false)//标题栏不透明
                    .setPrivacyOffsetY(5) //设置隐私条款相对于授权页面底部的偏移
                    .setNeedCloseAnim(true) //关闭页面时是否需要动画
                    .setNeedStartAnim(true) //拉起页面是否需要动画
                    .overridePendingTransition(R.anim.activity_slide_enter_bottom, R.anim.activity_slide_exit_bottom)
                    .setDialogTheme(300, 390, 0, 0, false)
                    .setLoadingView(dot, animation)  //设置自定义loading view（居中显示）
                    .enableHintToast(true, Toast.makeText(activity.getApplicationContext(), "checkbox未选中，自定义提示", Toast.LENGTH_SHORT))
                    .addCustomView(qq_btn, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(wx_btn, false, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮2，不会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(imageButton, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            // Closing the auth page with this button also closes the loading
                            // dialog, which would otherwise stay on screen.
                            dismissLoadingDialog();
                        }
                    });
        } else {

            layoutParams.setMargins(dp2Pix(activity, 100), dp2Pix(activity, 400), 0, 0);
            qq_btn.setLayoutParams(layoutParams);

            layoutParams2.setMargins(0, dp2Pix(activity, 400), dp2Pix(activity, 100), 0);
            wx_btn.setLayoutParams(layoutParams2);

            // setTextSize(2, 13) uses unit 2, which is TypedValue.COMPLEX_UNIT_SP, so the label is
            // 13 sp.
            Button navButton = new Button(activity);
            navButton.setText("导航栏按钮");
            navButton.setTextColor(0xFF3A404C);
            navButton.setTextSize(2, 13);
            RelativeLayout.LayoutParams navParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            navParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            navButton.setLayoutParams(navParams);

            ImageButton privace_left_btn = new ImageButton(activity.getApplicationContext());
            privace_left_btn.setImageResource(R.drawable.weixin);

            TextView textView = new TextView(activity);
            textView.setBackgroundColor(Color.RED);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
            layoutParams1.topMargin = 200;
            textView.setLayoutParams(layoutParams1);

            // Full-page variant. It makes the nav bar, status bar and virtual button bar
            // transparent, uses dark status bar icons, and centers the privacy checkbox against
            // the agreement text with underlined, book-title-marked names.
            builder.setAuthBGImgPath("main_bg")//背景图片
                    .setNavColor(0xff0086d0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setPrivacyNavReturnBtnPath("qq")
                    .setNeedCloseAnim(true) //关闭页面时是否需要动画
                    .setNeedStartAnim(true) //拉起页面是否需要动画
                    .setLogoWidth(70)             //logo宽度dp
                    .setLogoHeight(70)          //logo高度dp
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setPrivacyNameAndUrlBeanList(list)
                    .setPrivacyWithBookTitleMark(true)//开启隐私条款书名号
                    .setPrivacyUnderlineText(true)//开启隐私条款下划线
                    .setPrivacyCheckboxInCenter(true)//checkbox与隐私条款居中对齐
                    .setPrivacyCheckboxHidden(false)//显示隐私条款checkbox
                    .setPrivacyText("登录", "同意")
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")//未选中图片
                    .setCheckedImgPath("umcsdk_check_image")   //选中图片
                    .setPrivacyCheckboxSize(15)
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(50)
                    .setLogoImgPath("logo_cm")//logo图片
                    .setNumFieldOffsetY(190)  //设置号码栏相对于标题栏下边缘的y偏移
                    .setSloganOffsetY(220)
                    .setLogBtnOffsetY(254)
                    .setNumberSize(18)          //设置手机号码字体大小
                    .setPrivacyState(false)//隐私条款默认勾选状态
                    .setNavTransparent(true)//标题栏透明
                    .setStatusBarHidden(false)//不隐藏状态栏
                    .setStatusBarTransparent(true)//状态栏透明
                    .setVirtualButtonTransparent(true)//虚拟按键可见且透明
                    .setPrivacyVirtualButtonTransparent(true)//隐私条款栏下虚拟按键透明
                    .setPrivacyVirtualButtonColor(Color.YELLOW)
                    .setVirtualButtonColor(Color.RED)
                    .setStatusBarDarkMode(true)//状态栏黑色字体
                    .addCustomView(qq_btn, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(wx_btn, false, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            // This view is registered with a false finish flag, so the click
                            // handler closes the auth page itself through the SDK.
                            JVerificationInterface.dismissLoginAuthActivity();
                        }
                    })
                    .addNavControlView(navButton, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "导航栏自定义按钮", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
        return builder.build();
    }

    /**
     * Landscape counterpart of getPortraitConfig with the same two styles chosen by
     * isAdapterNavLayout. The icons sit 200 dp in from each side, and 235 dp or 100 dp from the
     * top depending on the branch.
     */
    private JVerifyUIConfig getLandscapeConfig(boolean isAdapterNavLayout) {

        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        ImageView qq_btn = new ImageView(activity);
        qq_btn.setImageResource(R.drawable.qq);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp2Pix(activity.getApplicationContext(), 40), dp2Pix(activity.getApplicationContext(), 40));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        ImageView wx_btn = new ImageView(activity);
        wx_btn.setImageResource(R.drawable.weixin);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(dp2Pix(activity.getApplicationContext(), 40), dp2Pix(activity.getApplicationContext(), 40));
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        List<PrivacyBean> list = new ArrayList<>();
        PrivacyBean privacyBean = new PrivacyBean("应用自定义服务条款san", "https://www.jiguang.cn/about", "==");
        PrivacyBean privacyBean1 = new PrivacyBean("应用自定义服务条款si", "https://www.jiguang.cn/about", "");
        list.add(privacyBean);
        list.add(privacyBean1);

        // As in the portrait builder, both branches only set margins on the LayoutParams created
        // above, so the branch decides the final icon positions.
        if (isAdapterNavLayout) {
            layoutParams.setMargins(dp2Pix(activity, 200), dp2Pix(activity, 235), 0, 0);
            qq_btn.setLayoutParams(layoutParams);

            layoutParams2.setMargins(0, dp2Pix(activity, 235), dp2Pix(activity, 200), 0);
            wx_btn.setLayoutParams(layoutParams2);

            ImageButton imageButton = new ImageButton(activity.getApplicationContext());
            imageButton.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(10, 10, 0, 0);
            imageButton.setLayoutParams(layoutParams1);

            // Dialog-themed landscape variant. The return ImageButton is added with a true finish
            // flag and no callback, so tapping it closes the auth page and runs no app code.
            builder.setAuthBGImgPath("main_bg")//背景图片
                    .setNavColor(0xff0086d0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(70)             //logo宽度dp
                    .setLogoHeight(70)          //logo高度dp
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setPrivacyNameAndUrlBeanList(list)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")//未选中图片
                    .setCheckedImgPath("umcsdk_check_image")   //选中图片
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(25)
                    .setLogoImgPath("logo_cm")//logo图片
                    .setNumFieldOffsetY(120)  //设置号码栏相对于标题栏下边缘的y偏移
                    .setSloganOffsetY(155)
                    .setLogBtnOffsetY(180)
                    .setPrivacyOffsetY(10) //设置隐私条款相对于授权页面底部的偏移
                    .setDialogTheme(500, 350, 0, 0, false)
                    .enableHintToast(true, null)
                    .addCustomView(qq_btn, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(wx_btn, false, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮2，不会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(imageButton, true, null);
        } else {
            layoutParams.setMargins(dp2Pix(activity, 200), dp2Pix(activity, 100), 0, 0);
            qq_btn.setLayoutParams(layoutParams);

            layoutParams2.setMargins(0, dp2Pix(activity, 100), dp2Pix(activity, 200), 0);
            wx_btn.setLayoutParams(layoutParams2);

            Button navButton = new Button(activity);
            navButton.setText("导航栏按钮");
            navButton.setTextColor(0xFF3A404C);
            navButton.setTextSize(2, 13);
            RelativeLayout.LayoutParams navParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            navParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            navButton.setLayoutParams(navParams);

            // Full-page landscape variant with a transparent nav bar, a transparent status bar
            // with dark icons, and a nav-bar button that only shows a toast.
            builder.setAuthBGImgPath("main_bg")//背景图片
                    .setNavColor(0xff0086d0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(70)             //logo宽度dp
                    .setLogoHeight(70)          //logo高度dp
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setPrivacyNameAndUrlBeanList(list)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")//未选中图片
                    .setCheckedImgPath("umcsdk_check_image")   //选中图片
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(30)
                    .setLogoImgPath("logo_cm")//logo图片
                    .setNumFieldOffsetY(150)  //设置号码栏相对于标题栏下边缘的y偏移
                    .setSloganOffsetY(185)
                    .setLogBtnOffsetY(210)
                    .setPrivacyOffsetY(10) //设置隐私条款相对于授权页面底部的偏移
                    .setPrivacyState(false)//隐私条款默认勾选状态
                    .setNavTransparent(true)//标题栏透明
                    .setStatusBarTransparent(true)//状态栏透明
                    .setStatusBarDarkMode(true)//状态栏黑色字体
                    .addCustomView(qq_btn, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(wx_btn, false, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮2，不会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addNavControlView(navButton, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "导航栏自定义按钮", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
        return builder.build();
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. For example, 45 dp at density 1.5
     * gives 67.5 + 0.5 = 68.0, which truncates to 68. If reading the display metrics throws, the
     * dp value is returned truncated as if the density were 1, so 40.7 becomes 40.
     */
    private int dp2Pix(Context context, float dp) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;
        }
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Any dialog already showing is closed first, so repeated calls leave a single visible dialog
     * tracked by the field. Cancelable means the back key can close it without any callback here
     * noticing.
     */
    public void showLoadingDialog() {
        dismissLoadingDialog();
        dialog = ProgressDialogUtil.getDialog(activity, "loading...");
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Safe to call when no dialog was ever created or when it is already hidden; it then does
     * nothing.
     */
    public void dismissLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 跳转到其他方式（短信）登录页面
     */
    public void goLoginOtherAccount(String code) {
        // The "code" string travels as an Intent extra and is all the SMS login screen receives
        // from here. The auth page link passes "0".
        Intent intent = new Intent();
        intent.setClass(activity, LoginSMSActivity.class);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    /**
     * 用于获得手机号码
     */
    public void getPhoneToJVerify(String jiguangToken) {
        // The request carries the SDK token plus a fixed exID string and is sent to the URL that
        // RetrofitUtil.JIGUANG_URL selects.
        BaseReq req = new BaseReq();
        req.setLoginToken(jiguangToken);
        req.setExID("123456");
        Map<String, String> header = new HashMap<>();
        // 拼接appKey和masterKey
        String auth = this.appKey + ":" + this.masterKey;
        byte[] bytesKey = auth.getBytes();
        // base64 编码
        Base64.Encoder encoder = Base64.getEncoder();
        String auth_encode = encoder.encodeToString(bytesKey);
        header.put("Authorization", "Basic " + auth_encode);
        header.put("Content-Type", "application/json; charset=UTF-8");
        // enqueue is asynchronous, so this method returns before either callback runs, and any
        // login happens later from onResponse.
        RetrofitUtil.getInstance().getFoodsApi(RetrofitUtil.JIGUANG_URL).getPhoneToJVerify(
                header, req).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                // Retrofit leaves the body null for unsuccessful HTTP responses and for empty
                // bodies, and both cases end with a failure toast.
                if (response.body() == null) {
                    ToastMessage("获取数据失败");
                    return;
                }
                BaseResultBean bean = response.body();
                // "8000" is the success code here. Any other code shows the server's resultNote
                // instead.
                if ("8000".equals(bean.getCode())) {
                    try {
                        // The phone field holds ciphertext. A decryption error is only printed, so
                        // the user sees no message and Login is not called.
                        String phone = decrypt(bean.getPhone(), prikey);
                        LogUtil.d("phone = " + phone);
                        Login(phone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastMessage(response.body().getResultNote());
                }
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                // Reached on network or conversion errors before any response body is available.
                ToastMessage("连接失败");
            }
        });
    }

    /**
     * 用于一键登录：携带登录凭证和极光推送注册ID请求登录
     */
    public void Login(String phone) {
        // A null or empty argument stops the flow with a toast before any network call is made.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(activity, "一键登录失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The JPush registration ID travels in the token field next to the login credential, so
        // the backend can link this device to the account.
        String RegistID = JPushInterface.getRegistrationID(activity);
        BaseReq req = new BaseReq();
        req.setCmd("userLogin");
        req.setLoginToken(phone);
        req.setToken(RegistID);
        Gson gson = new Gson();
        String json = gson.toJson(req, BaseReq.class);
        // Order of the transformers: the scheduler setup first, then a progress indicator tied to
        // the activity, then the lifecycle binding. The binding disposes the subscription at
        // fragment DESTROY, so onSuccess and onFail no longer run after that.
        RetrofitUtil.getInstance().getFoodsApi().getData(json).compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        Toast.makeText(activity, bean.getResultNote(), Toast.LENGTH_SHORT).show();
                        // The registration ID is read again and set as the JPush alias, with
                        // AppConfig.sequence as the request sequence number.
                        String RegistID = JPushInterface.getRegistrationID(activity);
                        JPushInterface.setAlias(App.getInstance(), AppConfig.sequence,
                                RegistID);
                        // Global fields and SpUtil are updated before initUserData and the Refresh
                        // event, so code that reacts to either sees the new user.
                        AppConfig.User_Code = bean.getPron();
                        AppConfig.User_Phone = bean.getPhone();
                        SpUtil.put("uid", bean.getUid());
                        SpUtil.put("userPhone", bean.getPhone());
                        App.getInstance().initUserData();
                        EventBus.getDefault().post(new Refresh());

                        // uid is written to both SpUtil and SharePrefUtil, so both stores must
                        // stay in step if this changes.
                        SharePrefUtil.saveString(activity, "uid", bean.getUid());
                        // An empty nickname skips the write and keeps any nickname saved earlier.
                        // An empty icon is stored as "", which overwrites an earlier value.
                        if (!StringUtil.isEmpty(bean.getNickname())) {
                            SharePrefUtil.saveString(activity, "username", bean.getNickname());
                        }
                        if (!StringUtil.isEmpty(bean.getIcon())) {
                            SharePrefUtil.saveString(activity, "userhead", bean.getIcon());
                        } else {
                            SharePrefUtil.saveString(activity, "userhead", "");
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // msg comes from NetObserver and is shown as is.
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 关闭登录窗口
     */
    public void dismissLoginAuth() {
        //强制关闭授权页，第一个参数设置授权页面关闭动画
        JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String content) {
                // The result of the forced close is only logged. The first argument asks the SDK
                // to animate the closing.
                LogUtil.d("[dismissLoginAuthActivity] code = " + code + " desc = " + content);
            }
        });
    }

    /**
     * 用 RSA 私钥解密数据
     *
     * @param coded  Base64 编码的密文
     * @param prikey Base64 编码的 PKCS8 私钥
     * @return 解密后的明文
     * @throws Exception
     */
    public static String decrypt(String coded, String prikey) throws Exception {
        // Decodes the Base64 PKCS8 key into an RSA private key and decrypts with PKCS#1 v1.5
        // padding. The Base64-decoded ciphertext must be exactly one key-size block: 256 bytes for
        // a 2048-bit key, which can carry at most 256 - 11 = 245 bytes of plaintext. Bad Base64,
        // an invalid key or wrong padding all end in an exception that reaches the caller. The
        // plaintext bytes are turned into a String with the platform default charset.
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(Base64.getDecoder().decode(prikey));
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey priKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, priKey);
        byte[] dataBytes = Base64.getDecoder().decode(coded);
        return new String(cipher.doFinal(dataBytes));
    }

    /**
     * Short toast on the shared activity, used by the getPhoneToJVerify callbacks for server and
     * connection errors.
     */
    public void ToastMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

}
