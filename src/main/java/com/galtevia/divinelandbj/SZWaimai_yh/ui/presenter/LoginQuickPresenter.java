/*
 * Runs the password login screen and third-party login. Login and otherlogin build a BaseReq,
 * serialize it with Gson and post it through the shared API. On success they store the user's
 * identity in AppConfig statics, SpUtil and SharePrefUtil, then finish the activity. The "code"
 * extra read by getIntent is kept in a field; it decides whether EVT_LOGIN is broadcast and is
 * passed on to the SMS login screen. setCheck(true) must come before Login can send anything,
 * because the flag starts false.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.App;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.LoginEntity;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginSMSActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.RegisterActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ValidateIdentityActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.dorrivik.qlyigou1.GlobalBeans;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginQuickPresenter extends BasePresenter<BaseView> {

    /**
     * Set from the launching intent by getIntent and 0 when the extra is absent. Only the value 1
     * triggers the EVT_LOGIN broadcast after a successful login.
     */
    private int code = 0;
    public LoginQuickPresenter(BaseView baseView) {
        super(baseView);
    }

    public void getIntent(Intent temp) {
        if (temp == null) {
            return;
        }
        // A missing extra falls back to 0, so it behaves like an ordinary launch with no EVT_LOGIN
        // broadcast.
        code = temp.getIntExtra("code", 0);
    }


    /**
     * Set through setCheck. Login refuses to send while it is false.
     */
    private boolean isCheck = false;

    public void setCheck(boolean check) {
        isCheck = check;
    }
    /**
     * The checks run in order: an empty password first, then the unchecked flag. Each shows its
     * own toast and returns before any request is built.
     */
    public void Login(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            toast(R.string.tip_string_36);
            return;
        }
        if (!isCheck) {
            toast(R.string.tip_string_77);
            return;
        }

        // The JPush registration ID is sent as the request token.
        String registrationID = JPushInterface.getRegistrationID(activity);
        BaseReq baseReq = new BaseReq();

        baseReq.setCmd("userLogin");
        baseReq.setToken(registrationID);
        // Only the password goes into param. This request sets no phone, code or type field.
        baseReq.setParam(pwd);

        Gson gson = new Gson();
        // Fields left unset on BaseReq stay null, and Gson leaves nulls out of the JSON by
        // default.
        String json = gson.toJson(baseReq, BaseReq.class);

        // The shared scheduler transformer and the progress indicator wrap the call, and
        // bindUntilEvent drops the result if the activity is destroyed first.
        RetrofitUtil
                .getInstance()
                .getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean response) {
                        toast(response.getResultNote());

                        //推送别名
                        String registrationID = JPushInterface.getRegistrationID(activity);
                        // The push alias is set to this device's registration ID, under the
                        // sequence number kept in AppConfig.
                        JPushInterface.setAlias(App.getInstance(), AppConfig.sequence, registrationID);
                        // The uid and phone are written to AppConfig and SpUtil before
                        // initUserData runs and Refresh is posted. Whatever those two steps read
                        // therefore already holds the new account.
                        AppConfig.User_Code = response.getPron();
                        AppConfig.User_Phone = response.getPhone();
                        SpUtil.put("uid", response.getUid());
                        SpUtil.put("userPhone", response.getPhone());
                        App.getInstance().initUserData();
                        EventBus.getDefault().post(new Refresh());

                        // The uid is written a second time, through SharePrefUtil, the store that
                        // also receives the nickname and avatar below.
                        SharePrefUtil.saveString(activity, "uid", response.getUid());
                        // A blank nickname leaves any previously saved username in place.
                        if (!StringUtil.isEmpty(response.getNickname())) {
                            SharePrefUtil.saveString(activity, "username", response.getNickname());
                        }

                        if (!StringUtil.isEmpty(response.getIcon())) {
                            SharePrefUtil.saveString(activity, "userhead", response.getIcon());
                        } else {
                            // Unlike the username, the avatar key is always overwritten, with an
                            // empty string when the response has none. This keeps an earlier
                            // account's avatar from lingering.
                            SharePrefUtil.saveString(activity, "userhead", "");
                        }

                        if (code == 1) {
                            GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_LOGIN);
                        }
                        activity.finish();
                    }

                    @Override
                    public void onFail(String response) {
                        toast(response);
                        // A failure shows the message and then also opens the SMS login screen.
                        goLoginOtherAccount();
                    }
                });

    }

    public void goRegister() {
        startActivity(RegisterActivity.class);
    }

    public void goForgetPassWord() {//忘记密码
        startActivity(ValidateIdentityActivity.class);
    }

    /**
     * Forwards code so the SMS screen applies the same EVT_LOGIN rule.
     */
    public void goLoginOtherAccount() {
        Intent intent = new Intent(activity, LoginSMSActivity.class);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    /**
     * The callback captures entity, so the nickname, avatar and openid saved on success come from
     * the third-party profile, not from the server response.
     */
    public void otherlogin(LoginEntity entity){
        BaseReq baseReq = new BaseReq();

        baseReq.setCmd("thirdLogin");
        baseReq.setThirdUid(entity.getThirdUid());
        baseReq.setNickName(entity.getNickName());
        baseReq.setIcon(entity.getIcon());
        baseReq.setOpenid(entity.getOpenid());
        baseReq.setToken(JPushInterface.getRegistrationID(activity));

        Gson gson = new Gson();
        String json = gson.toJson(baseReq, BaseReq.class);
        RetrofitUtil
                .getInstance()
                .getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean response) {
                        toast(response.getResultNote());
                        AppConfig.WeiXin_Openid = entity.getOpenid();
                        SharePrefUtil.saveString(activity, "uid", response.getUid());
                        if (!StringUtil.isEmpty(entity.getNickName())) {
                            SharePrefUtil.saveString(activity, "username", entity.getNickName());
                        }
                        if (!StringUtil.isEmpty(entity.getIcon())) {
                            SharePrefUtil.saveString(activity, "userhead", entity.getIcon());
                        } else {
                            SharePrefUtil.saveString(activity, "userhead", "");
                        }
                        if (code == 1) {
                            GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_LOGIN);
                        }
                        // When isfirst is "1", RegisterActivity opens with the uid as "id" and
                        // this screen stays open. The alias, SpUtil, initUserData and Refresh
                        // steps are skipped in that case. Any other value, null included,
                        // completes the login and finishes.
                        if ("1".equals(response.getIsfirst())) {
                            Intent intent = new Intent(activity, RegisterActivity.class);
                            intent.putExtra("id", response.getUid());
                            startActivity(intent);
                        } else {
                            //推送别名
                            String registrationID = JPushInterface.getRegistrationID(activity);
                            JPushInterface.setAlias(App.getInstance(), AppConfig.sequence, registrationID);
                            SpUtil.put("uid", response.getUid());
                            SpUtil.put("userPhone", response.getPhone());
                            App.getInstance().initUserData();
                            EventBus.getDefault().post(new Refresh());
                            activity.finish();
                        }
                    }

                    @Override
                    public void onFail(String response) {
                        toast(response);
                    }
                });
    }

}
