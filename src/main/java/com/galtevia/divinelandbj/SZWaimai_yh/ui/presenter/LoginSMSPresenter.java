/*
 * Runs the SMS-code login screen, the code request with its countdown, and third-party login.
 * sendCode asks the server for a code and, only once the server accepts, starts a one-second
 * countdown that drives the view's code button text. Login and otherlogin post a Gson-serialized
 * BaseReq and, on success, store the identity in AppConfig, SpUtil and SharePrefUtil, open
 * MainActivity and finish. The "code" extra read by getIntent decides the EVT_LOGIN broadcast and
 * is passed to the password login screen. isCheck starts false, so setCheck(true) is needed before
 * Login sends.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MainActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.RegisterActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ValidateIdentityActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.LoginSMSView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.dorrivik.qlyigou1.GlobalBeans;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LoginSMSPresenter extends BasePresenter<LoginSMSView> {

    /**
     * Set from the launching intent by getIntent, 0 by default. Only 1 causes EVT_LOGIN to be sent
     * after a successful login.
     */
    private int code = 0;
    public LoginSMSPresenter(LoginSMSView registerView) {
        super(registerView);
    }

    public void getIntent(Intent temp) {
        if (temp == null) {
            return;
        }
        code = temp.getIntExtra("code", 0);
    }

    /**
     * The checks run in order: empty number, then empty SMS code, then the unchecked flag. The
     * first one that fails shows its toast and returns without a request.
     */
    public void Login(String number, String smsCode) {
        if (TextUtils.isEmpty(number)) {
            toast(R.string.tip_string_36);
            return;
        }
        else if (TextUtils.isEmpty(smsCode)) {
            toast(R.string.tip_string_65);
            return;
        }
        else if (!isCheck) {
            toast(R.string.tip_string_77);
            return;
        }
        String registrationID = JPushInterface.getRegistrationID(activity);
        BaseReq baseReq = new BaseReq();

        baseReq.setCmd("userLogin");
        baseReq.setToken(registrationID);
        // The number goes into both param and phone.
        baseReq.setParam(number);
        baseReq.setPhone(number);
        baseReq.setCode(smsCode);
        // The country code is fixed here, while sendCode takes it from the caller. The type and
        // pattern values are constants sent as given.
        baseReq.setQuhao("+86");
        baseReq.setType("2");
        baseReq.setPattern("1");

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
                        // This success path mirrors the password login: alias, AppConfig and
                        // SpUtil identity, initUserData, Refresh, then the SharePrefUtil copies.
                        toast(response.getResultNote());

                        //推送别名
                        String registrationID = JPushInterface.getRegistrationID(activity);
                        JPushInterface.setAlias(App.getInstance(), AppConfig.sequence, registrationID);
                        AppConfig.User_Code = response.getPron();
                        AppConfig.User_Phone = response.getPhone();
                        SpUtil.put("uid", response.getUid());
                        SpUtil.put("userPhone", response.getPhone());
                        App.getInstance().initUserData();
                        EventBus.getDefault().post(new Refresh());

                        SharePrefUtil.saveString(activity, "uid", response.getUid());
                        if (!StringUtil.isEmpty(response.getNickname())) {
                            SharePrefUtil.saveString(activity, "username", response.getNickname());
                        }

                        if (!StringUtil.isEmpty(response.getIcon())) {
                            SharePrefUtil.saveString(activity, "userhead", response.getIcon());
                        } else {
                            // An empty avatar string replaces any avatar left by an earlier
                            // account.
                            SharePrefUtil.saveString(activity, "userhead", "");
                        }

                        if (code == 1) {
                            GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_LOGIN);
                        }

                        // MainActivity is started before this screen finishes, so the user lands
                        // on the main screen instead of going back to the caller.
                        goMain();
                        activity.finish();
                    }

                    @Override
                    public void onFail(String response) {
                        toast(response);
                    }
                });
    }

    public void goRegister() {
        startActivity(RegisterActivity.class);
    }

    /**
     * Set through setCheck. Only Login checks it; sendCode and otherlogin run regardless of it.
     */
    private boolean isCheck = false;

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void goForgetPassWord() {//忘记密码
        startActivity(ValidateIdentityActivity.class);
    }

    /**
     * Only an empty phone is rejected. countryD goes into the request unchecked.
     */
    public void sendCode(String phone, String countryD) {
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.tip_string_5);
            return;
        }

        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("sendSms");
        baseReq.setPhone(phone);
        baseReq.setQuhao(countryD);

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
                        // The countdown starts only after the server accepts the request. A
                        // failure shows a toast and leaves the button as it was.
                        initInterValRange();
                    }

                    @Override
                    public void onFail(String response) {
                        toast(response);
                    }
                });
    }

    private void initInterValRange() {
        // intervalRange emits 0 to 60, which is 61 values, the first after one second and then one
        // each second. 60 - aLong therefore shows "(60)s" down to "(0)s". The sequence ends when
        // the activity is destroyed.
        Observable.intervalRange(0, 61, 1, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // While counting, setCodeText receives false; completion passes true along
                        // with the get_code text.
                        view.get().setCodeText("(" + (60 - aLong) + ")s",false);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.get().setCodeText(getStr(R.string.get_code),true);
                    }
                })
                .subscribe();
    }

    /**
     * Forwards code so the password screen applies the same EVT_LOGIN rule.
     */
    public void goLoginPasswordAccount() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    /**
     * Same flow as the third-party login on the password screen, except that a completed login
     * also opens MainActivity before finishing.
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
                        // The nickname, avatar and openid saved here come from entity, the
                        // third-party profile, not from the server response.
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
                        // When isfirst is "1", RegisterActivity opens with the uid and this screen
                        // stays open; alias, SpUtil, initUserData, Refresh and goMain are all
                        // skipped. Any other value, null included, completes the login.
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
                            goMain();
                            activity.finish();
                        }
                    }

                    @Override
                    public void onFail(String response) {
                        toast(response);
                    }
                });
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity in the task, so
     * the login screens are not stacked under a second main screen.
     */
    private void goMain() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
