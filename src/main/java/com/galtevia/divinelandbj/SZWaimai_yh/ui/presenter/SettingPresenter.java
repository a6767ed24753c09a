package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.galtevia.divinelandbj.SZWaimai_yh.App;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.api.WebUrl;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.FeedbackActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginQuickActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.SafeSettingActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WebActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.SettingView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LoginQuickActivityUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;

import org.greenrobot.eventbus.EventBus;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.LanguageChoiceDialog;

/**
 * Settings menu: opens the safety settings, the help and agreement pages and the feedback form,
 * and logs the user out.
 */
public class SettingPresenter extends BasePresenter<SettingView> {

    public SettingPresenter(SettingView view) {
        super(view);
    }

    /**
     * 安全设置 (pay and login password); needs a logged-in user.
     */
    public void goSet() {
        if (!AppConfig.isLogin()) {
            goLogin();
            return;
        }
        startActivity(SafeSettingActivity.class);
    }

    /**
     * 常见问题 page, in the stored language (111 Chinese).
     */
    public void goUsQA() {
        Integer language = (Integer) SpUtil.get("language", LanguageChoiceDialog.LANGUAGE_CHINESE);
        WebActivity.goWeb(activity, getStr(R.string.setting_lable_3), language == LanguageChoiceDialog.LANGUAGE_CHINESE ? WebUrl.QA : WebUrl.QA_MY);
    }

    /**
     * 意见反馈; needs a logged-in user.
     */
    public void goFeedBack() {
        if (!AppConfig.isLogin()) {
            goLogin();
            return;
        }
        startActivity(FeedbackActivity.class);
    }

    /**
     * 服务协议 page, in the stored language (111 Chinese).
     */
    public void goContract() {
        Integer language = (Integer) SpUtil.get("language", LanguageChoiceDialog.LANGUAGE_CHINESE);
        WebActivity.goWeb(activity, getStr(R.string.lbl_service_contract), language == LanguageChoiceDialog.LANGUAGE_CHINESE ? WebUrl.service : WebUrl.service_My);
    }

    public void goContract(String url, String title) {
        WebActivity.goWeb(activity, title, url);
    }

    /**
     * Forgets the stored login in every store the login screens write, tells the other screens and
     * closes the settings.
     */
    public void goLoginOut() {
        clearLogin();
        toast(R.string.tip_logout_success);
        activity.finish();
    }

    /**
     * The server has no command for closing an account, so cancelling it ends the session on this
     * device the same way as a logout.
     */
    public void cancelAccount() {
        clearLogin();
        toast(R.string.tip_cancel_account_success);
        activity.finish();
    }

    private void clearLogin() {
        SpUtil.remove("uid");
        SpUtil.remove("userPhone");
        App.getInstance().initUserData();
        AppConfig.User_Code = "";
        AppConfig.User_Balance = "";
        AppConfig.User_Md_Balance = "";
        AppConfig.WeiXin_Openid = "";
        SharePrefUtil.saveString(activity, "uid", null);
        SharePrefUtil.saveString(activity, "username", null);
        SharePrefUtil.saveString(activity, "userhead", null);
        SharePrefUtil.saveString(activity, "phone", null);
        EventBus.getDefault().post(new Refresh());
    }

    private void goLogin() {
        if (JVerificationInterface.isInitSuccess()) {
            new LoginQuickActivityUtil(activity, provider_activity).loginAuth();
        } else {
            startActivity(LoginQuickActivity.class);
        }
    }
}
