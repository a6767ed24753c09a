/*
 * Signs the user in by account and password or through a third-party account. On success it stores
 * identity data in AppConfig, SpUtil and SharePrefUtil, sets the JPush alias, posts Refresh, opens
 * MainActivity and finishes this screen. setCheck(true) must come before Login, which otherwise
 * stops. getIntent reads a code that decides whether EventCenter also gets EVT_LOGIN. A
 * third-party login whose reply marks a first visit goes to RegisterActivity instead and skips the
 * main-screen steps.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MainActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.RegisterActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ValidateIdentityActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.dorrivik.qlyigou1.GlobalBeans;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends BasePresenter<BaseView> {
    public LoginPresenter(BaseView v) {
        super(v);
    }
    /**
     * Login refuses to send while this is false; only setCheck changes it.
     */
    private boolean isCheck=false;
    /**
     * 0 when the intent has no code extra; only 1 triggers the EVT_LOGIN event in either login
     * path.
     */
    private int code=0;
    public void getIntent(Intent intent) {
        if (intent!=null) {
            code = intent.getIntExtra("code", 0);
        }
    }

    public void setCheck(boolean check){
        isCheck=check;
    }
    /**
     * Checks run in order: empty account, empty password, then the check flag; each shows its own
     * toast and returns before any network call.
     */
    public void Login(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            toast(R.string.tip_string_36);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toast(R.string.tip_string_37);
            return;
        }
        if (!isCheck) {
            toast(R.string.tip_string_77);
            return;
        }
        // The JPush registration id is sent as the login token.
        String token = JPushInterface.getRegistrationID(activity);
        BaseReq req = new BaseReq();
        req.setCmd("userLogin");
        // Only the MD5 value from AppUtil goes into the request, not the plain password.
        req.setPassword(AppUtil.getMd5Value(password));
        req.setToken(token);
        req.setParam(account);
        req.setType("1");
        String josn = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(josn)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean)  {
                        toast(bean.getResultNote());

                        // The registration id is read again and set as the alias under
                        // AppConfig.sequence.
                        String alias = JPushInterface.getRegistrationID(activity);
                        JPushInterface.setAlias(App.getInstance(), AppConfig.sequence, alias);

                        AppConfig.User_Code = bean.getPron();
                        AppConfig.User_Phone = bean.getPhone();
                        // uid and phone are written to SpUtil before initUserData runs and before
                        // Refresh is posted.
                        SpUtil.put("uid", bean.getUid());
                        SpUtil.put("userPhone", bean.getPhone());
                        App.getInstance().initUserData();
                        EventBus.getDefault().post(new Refresh());

                        SharePrefUtil.saveString(activity, "uid", bean.getUid());
                        // An empty nickname leaves any stored username in place, but userhead is
                        // always written, with an empty string when there is no icon, so an old
                        // avatar does not persist.
                        if (!StringUtil.isEmpty(bean.getNickname())) {
                            SharePrefUtil.saveString(activity, "username", bean.getNickname());
                        }
                        if (!StringUtil.isEmpty(bean.getIcon())) {
                            SharePrefUtil.saveString(activity, "userhead", bean.getIcon());
                        } else {
                            SharePrefUtil.saveString(activity, "userhead", "");
                        }

                        if (code == 1) {
                            GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_LOGIN);
                        }

                        // MainActivity is started before this login screen finishes.
                        goMain();
                        activity.finish();
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }
    /**
     * Only closes this screen; it does not open RegisterActivity.
     */
    public void goRegister() {
        activity.finish();
    }
    public void goForgetPassWord() {
            startActivity(ValidateIdentityActivity.class);
    }
    /**
     * Profile data saved on success comes from entity, not from the reply; only uid, phone and
     * isfirst are read from the reply.
     */
    public void otherlogin(final LoginEntity entity) {
        BaseReq req = new BaseReq();
        req.setCmd("thirdLogin");
        req.setThirdUid(entity.getThirdUid());
        req.setNickName(entity.getNickName());
        req.setIcon(entity.getIcon());
        req.setOpenid(entity.getOpenid());
        String token = JPushInterface.getRegistrationID(activity);
        req.setToken(token);
        String josn = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(josn)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean)  {
                        toast(bean.getResultNote());

                        // Set on every success, including first-time users.
                        AppConfig.WeiXin_Openid = entity.getOpenid();

                        SharePrefUtil.saveString(activity, "uid", bean.getUid());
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

                        // When isfirst is "1", the new uid goes to RegisterActivity and this
                        // screen stays open; the JPush alias, SpUtil writes, initUserData and
                        // Refresh are all skipped.
                        if ("1".equals(bean.getIsfirst())) {
                            Intent intent1 = new Intent(activity, RegisterActivity.class);
                            intent1.putExtra("id", bean.getUid());
                            startActivity(intent1);
                        } else {
                            String alias = JPushInterface.getRegistrationID(activity);
                            JPushInterface.setAlias(App.getInstance(), AppConfig.sequence, alias);

                            SpUtil.put("uid", bean.getUid());
                            SpUtil.put("userPhone", bean.getPhone());
                            App.getInstance().initUserData();
                            EventBus.getDefault().post(new Refresh());

                            goMain();
                            activity.finish();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        toast(message);
                    }
                });
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing MainActivity in the task
     * instead of stacking another copy on top.
     */
    private void goMain() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
