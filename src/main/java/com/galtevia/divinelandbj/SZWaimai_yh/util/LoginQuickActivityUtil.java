/*
 * Runs one-tap phone-number login through the JVerification SDK and trades the token it returns
 * for a user session on the app's server. loginAuth checks that the SDK can verify, shows a
 * loading dialog, installs the page layout built by getConfig, and opens the authorization page.
 * On the success code, the token goes to Login. Login posts a JSON request through Retrofit and
 * RxJava and, on success, writes the user's fields into AppConfig, SpUtil and SharePrefUtil, then
 * posts a Refresh event. The held Activity, the lifecycle provider Login binds to, and one tracked
 * loading dialog are shared by all paths. getPortraitConfig and getLandscapeConfig build other
 * page layouts with custom icon buttons.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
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
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every view, toast, dialog and intent here is created from the held Activity or its application
 * context.
 */
public class LoginQuickActivityUtil {
    /**
     * Login calls bindUntilEvent on this, so it must be non-null before Login runs, or composing
     * the request throws a NullPointerException.
     */
    protected LifecycleProvider<ActivityEvent> provider_activity;
    /**
     * The one loading dialog this helper tracks. showLoadingDialog replaces it, and
     * dismissLoadingDialog accepts it being null or already hidden.
     */
    private TipDialog dialog;
    public Activity activity;
    /**
     * Stores the provider through the setter, so a later call to setProvider_activity can swap it
     * the same way.
     */
    public LoginQuickActivityUtil(Activity activity, LifecycleProvider<ActivityEvent> provider_activity) {
        this.activity = activity;
        setProvider_activity(provider_activity);
    }

    public void setProvider_activity(LifecycleProvider<ActivityEvent> provider_activity) {
        this.provider_activity = provider_activity;
    }

    /**
     * If the SDK reports that verification is unavailable, shows a network toast and stops.
     * Otherwise it shows the loading dialog, installs the custom UI, and opens the authorization
     * page with auto-finish and a 15000 ms timeout. Its VerifyListener dismisses the dialog on
     * every result, and only the success code moves on to Login.
     */
    public void loginAuth(){
        // This check runs before any dialog is shown, so the early return leaves nothing open to
        // dismiss.
        if (!JVerificationInterface.checkVerifyEnable(activity)) {
            Toast.makeText(activity,"当前网络环境不佳，请更换网络，或稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);//设置登录完成后是否自动关闭授权页
        settings.setTimeout(15 * 1000);//设置超时时间，单位毫秒
        // The listener only logs page events with their command number; it does not change the
        // flow.
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                LogUtil.d("[onEvent]. [" + cmd + "]message=" + msg);
            }
        });
        // The config is installed before the loginAuth call below, so the page that call opens
        // uses the layout from getConfig.
        setUIConfig(false);
        JVerificationInterface.loginAuth(activity,settings, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                // The dismissal comes first and runs for every code, success or not, so the dialog
                // never stays up once the SDK answers.
                dismissLoadingDialog();
                // 6000：获取登录token成功
                if (code == 6000) {
                    LogUtil.d( "code=" + code + " ,operator=" + operator);
                    // On this code, content carries the login token. On any other code it is only
                    // a message and is logged instead of sent.
                    Login(content);
                } else {
                    LogUtil.d( "code=" + code + ", message=" + content );
                }
            }
        });
    }

    /**
     * Builds the config with getConfig and registers it with the SDK as the custom
     * authorization-page UI.
     */
    private void setUIConfig(boolean portrait) {
        JVerificationInterface.setCustomUIWithConfig(getConfig());
    }
    /**
     * Builds the layout that loginAuth installs: a coloured navigation bar with the login title,
     * two agreement links in the privacy line, a long hint toast when the box is left unticked,
     * and a bottom text view that leads to SMS login. Only the builder returned at the end carries
     * these settings into the SDK.
     */
    private JVerifyUIConfig getConfig(){
        Button button = new Button(activity);
        button.setText("其他方式登录");
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins(0, dp2Pix(activity, 450), 0, 0);
        button.setLayoutParams(buttonLayoutParams);

        ImageView weChatLoginBtn = new ImageView(activity);
        weChatLoginBtn.setImageResource(R.drawable.weixin);
        // A square of 40 dp. At density 3.0, dp2Pix turns that into 120 px on each side.
        RelativeLayout.LayoutParams layoutParamsWeChat = new RelativeLayout.LayoutParams(dp2Pix(activity.getApplicationContext(), 40), dp2Pix(activity.getApplicationContext(), 40));
        layoutParamsWeChat.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        layoutParamsWeChat.setMargins(0, dp2Pix(activity, 400), dp2Pix(activity, 100), 0);
        weChatLoginBtn.setLayoutParams(layoutParamsWeChat);

        TextView textView = new TextView(activity);
        textView.setBackgroundColor(0);
        textView.setText(activity.getResources().getString(R.string.login_other));
        textView.setTextColor(activity.getResources().getColor(R.color.blue2));
        // setTextSize with a bare float is in sp, so this text is 12 sp.
        textView.setTextSize(12);

        RelativeLayout.LayoutParams layoutParamsWeChatTv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsWeChatTv.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        // Places the text 500 dp below the top of its RelativeLayout parent, centred horizontally.
        layoutParamsWeChatTv.setMargins(0, dp2Pix(activity, 500), 0, 0);
        textView.setLayoutParams(layoutParamsWeChatTv);

        Button navButton = new Button(activity);
        navButton.setText("导航栏按钮");
        RelativeLayout.LayoutParams navParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        navParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        navButton.setLayoutParams(navParams);

        new JVerifyUIConfig.Builder()
                .addNavControlView(navButton, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        Toast.makeText(context, "导航栏按钮点击", Toast.LENGTH_SHORT).show();
                    }
                });

        // Two agreement entries, each built from a display name, a web page and a joining string.
        // The list order is the order in which they are handed to the SDK.
        List<PrivacyBean> listp = new ArrayList<>();
        listp.add(new PrivacyBean("《用户协议》", "https://app.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=1", "，"));
        listp.add(new PrivacyBean("《隐私政策》", "https://app.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=3&agreementClass=7", "及"));
        // Colours are 0xAARRGGBB ints, so 0xff06c1ae and 0xff666666 are fully opaque. The hint
        // toast is made from the application context, so the toast itself holds no reference to
        // the Activity.
        return new JVerifyUIConfig.Builder()
                .setStatusBarColorWithNav(true)
                .setNavColor(0xff06c1ae)
                .setNavText("登录")
                .setNavTextColor(Color.WHITE)
                .setNavReturnImgPath("back")
                .setNavReturnBtnWidth(20)
                .setNavReturnBtnHeight(20)
                .setLogBtnImgPath("umcsdk_login_btn_bg")
                .setPrivacyNameAndUrlBeanList(listp)
                .setPrivacyWithBookTitleMark(true)
                .setAppPrivacyColor(0xff666666, 0xff0085d0)
                .setPrivacyText("我已经阅读并同意", "")
                .setPrivacyTopOffsetY(305)
                .setPrivacyTextSize(11)
                .setPrivacyOffsetX(25)
                .enableHintToast(true, Toast.makeText(activity.getApplicationContext(), "请勾选同意协议", Toast.LENGTH_LONG))
                .addBottomView(textView, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Clears the dialog that loginAuth showed, so it is not left over the
                        // Activity once LoginSMSActivity starts on top.
                        dismissLoadingDialog();
                        // "0" becomes the "code" extra of the intent built by goLoginOtherAccount.
                        goLoginOtherAccount("0");
                    }
                })
                .build();
    }

    /**
     * Builds a layout whose shape depends on the flag. True gives a windowed page (setDialogTheme
     * 300 by 390) with a custom loading animation and a return button. False gives a full-screen
     * page with transparent bars, an underlined privacy line and a navigation-bar button. In both
     * cases a QQ icon sits 100 dp in from the left and a WeChat icon 100 dp in from the right; the
     * QQ icon is added with finish flag true and the WeChat icon with false.
     */
    private JVerifyUIConfig getPortraitConfig(boolean landscape) {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        ImageView qqLoginBtn = new ImageView(activity);
        qqLoginBtn.setImageResource(R.drawable.qq);
        RelativeLayout.LayoutParams layoutParamsQQ = new RelativeLayout.LayoutParams(dp2Pix(activity.getApplicationContext(), 40), dp2Pix(activity.getApplicationContext(), 40));
        layoutParamsQQ.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        ImageView weChatLoginBtn = new ImageView(activity);
        weChatLoginBtn.setImageResource(R.drawable.weixin);
        RelativeLayout.LayoutParams layoutParamsWeChat = new RelativeLayout.LayoutParams(dp2Pix(activity.getApplicationContext(), 40), dp2Pix(activity.getApplicationContext(), 40));
        layoutParamsWeChat.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        ImageView loadingImgView = new ImageView(activity.getApplicationContext());
        loadingImgView.setImageResource(R.drawable.umcsdk_load_dot_white);
        RelativeLayout.LayoutParams layoutParamsLoading = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsLoading.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingImgView.setLayoutParams(layoutParamsLoading);

        // Loaded from the application context and paired with loadingImgView through
        // setLoadingView, which only the true branch calls.
        Animation loadingAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.umcsdk_anim_loading);

        // The same link serves as the page for both custom agreement entries below.
        final String customPrivacyBaseUrl = "https://www.jiguang.cn/about";
        List<PrivacyBean> list = new ArrayList<>();
        list.add(new PrivacyBean("应用自定义服务条款一",  customPrivacyBaseUrl, "=="));
        list.add(new PrivacyBean("应用自定义服务条款二",  customPrivacyBaseUrl, ""));


        // The branches differ in icon height: 250 dp from the top here, 400 dp in the other
        // branch, with the same 100 dp side inset in both.
        if (landscape) {
            layoutParamsQQ.setMargins(dp2Pix(activity, 100), dp2Pix(activity, 250), 0, 0);
            qqLoginBtn.setLayoutParams(layoutParamsQQ);
            layoutParamsWeChat.setMargins(0, dp2Pix(activity, 250), dp2Pix(activity, 100), 0);
            weChatLoginBtn.setLayoutParams(layoutParamsWeChat);
            // Made from the application context. Its click handler only dismisses this helper's
            // loading dialog.
            ImageButton returnBtn = new ImageButton(activity.getApplicationContext());
            returnBtn.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams returnLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            returnLayoutParams.setMargins(10, 10, 0, 0);
            returnBtn.setLayoutParams(returnLayoutParams);

            // Vertical offsets stack from the top: logo at 25, number field at 130, slogan at 160,
            // login button at 184. The privacy checkbox starts unticked because setPrivacyState is
            // false.
            builder.setAuthBGImgPath("main_bg")
                    .setNavColor(0xff0086d0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setPrivacyNameAndUrlBeanList(list)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(25)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(130)
                    .setSloganOffsetY(160)
                    .setLogBtnOffsetY(184)
                    .setLogBtnWidth(200)
                    .setNumberSize(18)
                    .setPrivacyState(false)
                    .setNavTransparent(false)
                    .setPrivacyOffsetY(5)
                    .setNeedCloseAnim(true)
                    .setNeedStartAnim(true)
                    .overridePendingTransition(R.anim.activity_slide_enter_bottom, R.anim.activity_slide_exit_bottom)
                    .setDialogTheme(300, 390, 0, 0, false)
                    .setLoadingView(loadingImgView, loadingAnim)
                    .enableHintToast(true, Toast.makeText(activity.getApplicationContext(), "checkbox未选中，自定义提示", Toast.LENGTH_SHORT))
                    .addCustomView(qqLoginBtn, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(weChatLoginBtn, false, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮2，不会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(returnBtn, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            // Full-screen branch: both icons move down to 400 dp and keep the 100 dp side insets.
            layoutParamsQQ.setMargins(dp2Pix(activity, 100), dp2Pix(activity, 400), 0, 0);
            qqLoginBtn.setLayoutParams(layoutParamsQQ);
            layoutParamsWeChat.setMargins(0, dp2Pix(activity, 400), dp2Pix(activity, 100), 0);
            weChatLoginBtn.setLayoutParams(layoutParamsWeChat);

            // A grey 13 sp button aligned to the right edge of its parent, which addNavControlView
            // places in the navigation bar.
            Button navButton = new Button(activity);
            navButton.setText("导航栏按钮");
            navButton.setTextColor(0xff3a404c);
            navButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            RelativeLayout.LayoutParams navParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            navParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            navButton.setLayoutParams(navParams);

            ImageButton navReturnBtn = new ImageButton(activity.getApplicationContext());
            navReturnBtn.setImageResource(R.drawable.weixin);

            TextView textView = new TextView(activity);
            textView.setBackgroundColor(Color.RED);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 200);
            layoutParams.topMargin = 200;
            textView.setLayoutParams(layoutParams);

            // Offsets here stack as logo 50, number 190, slogan 220, login button 254, each lower
            // than in the windowed branch. Because of the transparent status and navigation bars,
            // the page background reaches under the system bars.
            builder.setAuthBGImgPath("main_bg")
                    .setNavColor(0xff0086d0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setPrivacyNavReturnBtnPath("qq")
                    .setNeedCloseAnim(true)
                    .setNeedStartAnim(true)
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setPrivacyNameAndUrlBeanList(list)
                    .setPrivacyWithBookTitleMark(true)
                    .setPrivacyUnderlineText(true)
                    .setPrivacyText("登录","同意")
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setPrivacyCheckboxSize(15)
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(50)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(190)
                    .setSloganOffsetY(220)
                    .setLogBtnOffsetY(254)
                    .setNumberSize(18)
                    .setPrivacyState(false)
                    .setNavTransparent(true)
                    .setStatusBarHidden(false)
                    .setStatusBarTransparent(true)
                    .setVirtualButtonTransparent(true)
                    .setPrivacyVirtualButtonTransparent(true)
                    .setPrivacyVirtualButtonColor(0xffffff00)
                    .setVirtualButtonColor(0xffff0000)
                    .setStatusBarDarkMode(true)
                    .setPrivacyCheckboxInCenter(true)
                    .setPrivacyCheckboxHidden(false)
                    .addCustomView(qqLoginBtn, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(weChatLoginBtn, false, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            // Unlike the QQ icon's handler, which only shows a toast, this handler
                            // closes the authorization page itself through the SDK.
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
     * Follows the same pattern as getPortraitConfig, with a wider 200 dp side inset for both
     * icons. True gives a 500 by 350 windowed page, with the hint toast argument as null and a
     * return button that has no click callback. False gives a full-screen page with transparent
     * bars and a navigation-bar button.
     */
    private JVerifyUIConfig getLandscapeConfig(boolean landscape) {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        ImageView qqLoginBtn = new ImageView(activity);
        qqLoginBtn.setImageResource(R.drawable.qq);
        RelativeLayout.LayoutParams layoutParamsQQ = new RelativeLayout.LayoutParams(dp2Pix(activity.getApplicationContext(), 40), dp2Pix(activity.getApplicationContext(), 40));
        layoutParamsQQ.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        ImageView weChatLoginBtn = new ImageView(activity);
        weChatLoginBtn.setImageResource(R.drawable.weixin);
        RelativeLayout.LayoutParams layoutParamsWeChat = new RelativeLayout.LayoutParams(dp2Pix(activity.getApplicationContext(), 40), dp2Pix(activity.getApplicationContext(), 40));
        layoutParamsWeChat.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        // Both entries in this layout share one agreement link, just as in getPortraitConfig.
        final String customPrivacyBaseUrl = "https://www.jiguang.cn/about";
        List<PrivacyBean> list = new ArrayList<>();
        list.add(new PrivacyBean("应用自定义服务条款san",  customPrivacyBaseUrl, "=="));
        list.add(new PrivacyBean("应用自定义服务条款si",  customPrivacyBaseUrl, ""));

        // Windowed branch: both icons sit 235 dp from the top and 200 dp in from each side.
        if (landscape) {
            layoutParamsQQ.setMargins(dp2Pix(activity, 200), dp2Pix(activity, 235), 0, 0);
            qqLoginBtn.setLayoutParams(layoutParamsQQ);
            layoutParamsWeChat.setMargins(0, dp2Pix(activity, 235), dp2Pix(activity, 200), 0);
            weChatLoginBtn.setLayoutParams(layoutParamsWeChat);
            ImageButton returnBtn = new ImageButton(activity.getApplicationContext());
            returnBtn.setImageResource(R.drawable.umcsdk_return_bg);
            RelativeLayout.LayoutParams returnLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            returnLayoutParams.setMargins(10, 10, 0, 0);
            returnBtn.setLayoutParams(returnLayoutParams);

            // Offsets stack as logo 25, number field 120, slogan 155, login button 180, with the
            // privacy line at 10. They are sized for the 350-high window set below.
            builder.setAuthBGImgPath("main_bg")
                    .setNavColor(0xff0086d0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setPrivacyNameAndUrlBeanList(list)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(25)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(120)
                    .setSloganOffsetY(155)
                    .setLogBtnOffsetY(180)
                    .setPrivacyOffsetY(10)
                    .setDialogTheme(500, 350, 0, 0, false)
                    .enableHintToast(true, null)
                    .addCustomView(qqLoginBtn, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(weChatLoginBtn, false, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮2，不会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(returnBtn, true, null);
        } else {
            // Full-screen branch: the icons sit much higher, at 100 dp, with the same 200 dp side
            // insets.
            layoutParamsQQ.setMargins(dp2Pix(activity, 200), dp2Pix(activity, 100), 0, 0);
            qqLoginBtn.setLayoutParams(layoutParamsQQ);
            layoutParamsWeChat.setMargins(0, dp2Pix(activity, 100), dp2Pix(activity, 200), 0);
            weChatLoginBtn.setLayoutParams(layoutParamsWeChat);

            Button navButton = new Button(activity);
            navButton.setText("导航栏按钮");
            navButton.setTextColor(0xff3a404c);
            navButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            RelativeLayout.LayoutParams navParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            navParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            navButton.setLayoutParams(navParams);

            // Offsets stack as logo 30, number 150, slogan 185, login button 210. The privacy box
            // starts unticked, and the bars are transparent with dark status-bar icons.
            builder.setAuthBGImgPath("main_bg")
                    .setNavColor(0xff0086d0)
                    .setNavText("登录")
                    .setNavTextColor(Color.WHITE)
                    .setNavReturnImgPath("umcsdk_return_bg")
                    .setLogoWidth(70)
                    .setLogoHeight(70)
                    .setLogoHidden(false)
                    .setNumberColor(0xff333333)
                    .setLogBtnText("本机号码一键登录")
                    .setLogBtnTextColor(Color.WHITE)
                    .setLogBtnImgPath("umcsdk_login_btn_bg")
                    .setPrivacyNameAndUrlBeanList(list)
                    .setAppPrivacyColor(0xff666666, 0xff0085d0)
                    .setUncheckedImgPath("umcsdk_uncheck_image")
                    .setCheckedImgPath("umcsdk_check_image")
                    .setSloganTextColor(0xff999999)
                    .setLogoOffsetY(30)
                    .setLogoImgPath("logo_cm")
                    .setNumFieldOffsetY(150)
                    .setSloganOffsetY(185)
                    .setLogBtnOffsetY(210)
                    .setPrivacyOffsetY(10)
                    .setPrivacyState(false)
                    .setNavTransparent(true)
                    .setStatusBarTransparent(true)
                    .setStatusBarDarkMode(true)
                    .addCustomView(qqLoginBtn, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            Toast.makeText(context, "自定义的按钮1，会finish授权页", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .addCustomView(weChatLoginBtn, false, new JVerifyUIClickCallback() {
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
     * Converts dp to pixels using the display density. Adding 0.5 before the int cast rounds
     * positive results to the nearest pixel: 45 dp at density 1.5 is 67.5 + 0.5 = 68 px, where
     * truncation alone would give 67.
     */
    private int dp2Pix(Context context, float dp) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // If reading the density throws, the dp value is returned truncated, as if the density
            // were 1.0. Layouts then come out smaller on dense screens instead of failing.
            return (int) dp;
        }
        return (int) (dp * density + 0.5f);
    }

    /**
     * 显示加载进度
     */
    public void showLoadingDialog() {
        // Dismisses any dialog already showing first, so repeated calls do not stack dialogs whose
        // old reference would be lost.
        dismissLoadingDialog();
        this.dialog = ProgressDialogUtil.getDialog(activity, "loading...");
        // Cancelable, so the user can close it with back. A later dismissLoadingDialog then finds
        // it not showing and does nothing.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 取消加载进度
     */
    public void dismissLoadingDialog() {
        // The null check covers calls made before any dialog exists, such as the return button's
        // handler. isShowing skips a dialog already closed by the user or an earlier dismissal.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * Opens LoginSMSActivity over the held Activity, with the given value as the "code" extra. The
     * held Activity is not finished, so back returns to it.
     */
    public void goLoginOtherAccount(String code) {
        Intent intent = new Intent(activity, LoginSMSActivity.class);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }
    /**
     * Sends the one-tap token to the server under the userLogin command and stores the returned
     * user session. A null or empty token only shows a toast and sends nothing, because
     * TextUtils.isEmpty treats null and "" alike.
     */
    public void Login(String loginToken){
        if (TextUtils.isEmpty(loginToken)) {
            Toast.makeText(activity,"一键认证token不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The token field carries the JPush registration ID, and the SDK's one-tap token goes
        // separately in loginToken.
        String token = JPushInterface.getRegistrationID(activity);
        BaseReq req = new BaseReq();
        req.setCmd("userLogin");
        req.setToken(token);
        req.setLoginToken(loginToken);

        // Serialised by Gson against BaseReq. Fields left unset stay null, and Gson leaves null
        // fields out by default.
        String json = new Gson().toJson(req, BaseReq.class);
        // The request runs through scheduler switching, then a progress indicator tied to the
        // Activity, then lifecycle binding. The stream is cut at ActivityEvent.DESTROY, so a
        // response arriving after the Activity is destroyed is not handled here.
        RetrofitUtil.getInstance()
                .getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        // Shows the server's result note first, then records the session.
                        Toast.makeText(activity, baseResultBean.getResultNote(), Toast.LENGTH_SHORT).show();
                        String registrationID = JPushInterface.getRegistrationID(activity);
                        // The alias is set to the registration ID itself, under the
                        // AppConfig.sequence number.
                        JPushInterface.setAlias(App.getInstance(), AppConfig.sequence, registrationID);

                        // The process-wide AppConfig fields and SpUtil entries are written before
                        // App.initUserData and the Refresh post, so both run with these values
                        // already in place.
                        AppConfig.User_Code = baseResultBean.getPron();
                        AppConfig.User_Phone = baseResultBean.getPhone();
                        SpUtil.put("uid",baseResultBean.getUid());
                        SpUtil.put("userPhone", baseResultBean.getPhone());
                        App.getInstance().initUserData();
                        EventBus.getDefault().post(new Refresh());
                        // The uid is stored a second time through SharePrefUtil. This happens
                        // after the Refresh event has been posted.
                        SharePrefUtil.saveString(activity, "uid", baseResultBean.getUid());
                        // The nickname is written only when it is not empty, so a missing one
                        // keeps whatever username was stored before.
                        if (!StringUtil.isEmpty(baseResultBean.getNickname())) {
                            SharePrefUtil.saveString(activity, "username", baseResultBean.getNickname());
                        }
                        // The avatar, unlike the nickname, is written every time, as an empty
                        // string when missing, so an earlier account's icon does not carry over.
                        if (!StringUtil.isEmpty(baseResultBean.getIcon())) {
                            SharePrefUtil.saveString(activity, "userhead", baseResultBean.getIcon());
                        } else {
                            SharePrefUtil.saveString(activity, "userhead", "");
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // Shows the failure text as given; nothing is stored or cleared on
                        // failure.
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Asks the SDK to close its authorization page, passing true, and only logs the code and
     * description it reports back.
     */
    public void dismissLoginAuth(){
        JVerificationInterface.dismissLoginAuthActivity(true,new RequestCallback<String>() {
            @Override
            public void onResult(int code, String content) {
                LogUtil.d("[dismissLoginAuthActivity] code = " + code + " desc = " + content);
            }
        });
    }
}
