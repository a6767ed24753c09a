/*
 * Drives the sign-up screen: it sends the SMS code, counts down on the code button, validates the
 * form and submits the registration. It also opens the download link and the agreement page. The
 * form is submitted only after setCheck(true). getIntent decides how success ends: with an "id"
 * extra, the new account is logged in at once and the main screen opens; without one, the screen
 * simply closes.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MainActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WebActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.RegisterView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.LanguageChoiceDialog;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * Stays false until setCheck(true) is called, and next refuses to submit while it is false.
     */
    private boolean isCheck = false;
    /**
     * Set only from the "id" intent extra. When present, it is sent as the uid and switches the
     * success path to logging in.
     */
    private String Third_Uid;

    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own tip: phone, SMS
     * code, both passwords present, equal and at least 6 characters, the same three checks for the
     * pay password, then the check flag. A 5-character password that matches its confirmation is
     * still rejected.
     */
    public void next(String code, String username, String password1, String password2, String payPassword, String payPasswordConfirm, String areaCode, String uCode) {
        if (TextUtils.isEmpty(username)) {
            toast(R.string.tip_string_5);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            toast(R.string.tip_string_65);
            return;
        }

        if (TextUtils.isEmpty(password1)) {
            toast(R.string.tip_string_37);
            return;
        }

        if (TextUtils.isEmpty(password2)) {
            toast(R.string.tip_string_28);
            return;
        }

        if (!password1.equals(password2)) {
            toast(R.string.tip_string_71);
            return;
        }

        if (password1.length() < 6) {
            toast(R.string.tip_string_72);
            return;
        }

        if (TextUtils.isEmpty(payPassword)) {
            toast(R.string.tip_string_73);
            return;
        }

        if (TextUtils.isEmpty(payPasswordConfirm)) {
            toast(R.string.tip_string_74);
            return;
        }

        if (!payPassword.equals(payPasswordConfirm)) {
            toast(R.string.tip_string_75);
            return;
        }

        if (payPassword.length() < 6) {
            toast(R.string.tip_string_76);
            return;
        }

        if (!isCheck) {
            toast(R.string.tip_string_77);
            return;
        }

        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("userRegister");
        // The login and pay passwords go through getMd5Value before being placed in the request.
        // The confirmations are only compared locally and never sent.
        baseReq.setPassword(AppUtil.getMd5Value(password1));
        baseReq.setPhone(username);
        baseReq.setQuhao(areaCode);
        baseReq.setCode(code);
        baseReq.setUserCode(uCode);
        baseReq.setPaypassword(AppUtil.getMd5Value(payPassword));
        if (!TextUtils.isEmpty(Third_Uid))
            baseReq.setUid(Third_Uid);
        // The device's push registration ID is sent as the token.
        baseReq.setToken(JPushInterface.getRegistrationID(activity));

        Gson gson = new Gson();
        String json = gson.toJson(baseReq, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean data) {
                        toast(data.getResultNote());
                        // Without an id, the user just returns to the previous screen.
                        if (TextUtils.isEmpty(Third_Uid))
                            activity.finish();
                        else {
                            // The login steps run in order: set the push alias, store the uid,
                            // reload user data and post a Refresh event. MainActivity then opens
                            // with CLEAR_TOP, so screens above an existing main screen are closed.
                            String registrationID = JPushInterface.getRegistrationID(activity);
                            JPushInterface.setAlias(App.getInstance(), AppConfig.sequence, registrationID);
                            SpUtil.put("uid", Third_Uid);
                            App.getInstance().initUserData();
                            EventBus.getDefault().post(new Refresh());
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });

    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * The second parameter is the area code, sent as quhao. Only the phone number is checked for
     * emptiness.
     */
    public void sendCode(String username, String code) {
        if (TextUtils.isEmpty(username)) {
            toast(R.string.tip_string_5);
            return;
        }

        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("sendSms");
        baseReq.setPhone(username);
        baseReq.setQuhao(code);

        Gson gson = new Gson();
        String json = gson.toJson(baseReq, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean data) {
                        // The countdown starts only after the server accepts the SMS request, so a
                        // failed send leaves the button text unchanged.
                        initInterValRange();
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }

    private void initInterValRange() {
        // Emits 0 through 60, one value per second after a 1-second delay. The label runs from
        // (60)s when aLong is 0 down to (0)s when aLong is 60.
        Observable.intervalRange(0, 60 + 1, 1, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.compose())
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // false goes with each tick, and true only on completion together with the
                        // original button text.
                        view.get().setCodeText("(" + (60 - aLong) + ")s", false);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.get().setCodeText(getStr(R.string.get_code), true);
                    }
                })
                .subscribe();
    }

    /**
     * Must run before next for the login path to apply. A null intent leaves Third_Uid unset.
     */
    public void getIntent(Intent intent) {
        if (intent != null) {
            Third_Uid = intent.getStringExtra("id");
        }
    }

    public void showBusinessDialog() {
        view.get().showDownloadDialog(getStr(R.string.download_tip_1), getStr(R.string.go_download));
    }

    public void onDownLoadClick() {
        // Opens a fixed download address with ACTION_VIEW and leaves the choice of handling app to
        // the system.
        Uri uri = Uri.parse("https://app.example/apk/app-shop.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void goContract() {
        // The stored language falls back to Chinese when none has been saved.
        Integer language = (Integer) SpUtil.get("language", LanguageChoiceDialog.LANGUAGE_CHINESE);
        String webUrl;

        // Chinese gets one agreement page and every other language gets a second page that differs
        // only in its agreementClass query value.
        if (language == LanguageChoiceDialog.LANGUAGE_CHINESE)
            webUrl = "https://app.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=1";
        else
            webUrl = "https://app.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=5";

        WebActivity.goWeb(activity, getStr(R.string.register_contract2), webUrl);
    }
}
