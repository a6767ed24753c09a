/*
 * Resets a user's password. getIntent takes the phone number and an origin code from the launching
 * intent. submit checks the two entered passwords and sends them with that phone number to the
 * server. On success it shows the server's note and returns the user to one of two screens, chosen
 * by the origin code.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.SafeSettingActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ForgetPasswordView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

/**
 * 说明：忘记密码
 */
public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {
    /**
     * Filled only by getIntent; submit sends it as it is, so getIntent must run before submit.
     */
    private String phone;
    private String origin;//来源

    public ForgetPasswordPresenter(ForgetPasswordView view) {
        super(view);
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            phone = intent.getStringExtra("phone");
            origin = intent.getStringExtra("origin");
        }
    }

    /**
     * 提交
     *
     * @param pwd
     * @param pwd2
     */
    public void submit(String pwd, String pwd2) {
        // The checks run in order: empty first password, empty second password, then mismatch. The
        // first check that fails shows its message and stops the request.
        if (TextUtils.isEmpty(pwd)) {
            toast(R.string.tip_string_27);
            return;
        }

        if (TextUtils.isEmpty(pwd2)) {
            toast(R.string.tip_string_28);
            return;
        }

        if (!pwd.equals(pwd2)) {
            toast(R.string.tip_string_29);
            return;
        }

        BaseReq register = new BaseReq();
        register.setCmd("findUserPassword");
        register.setPhone(phone);
        // Both passwords pass through AppUtil.getMd5Value, so only the hashed forms are sent,
        // never the typed text.
        register.setPassword1(AppUtil.getMd5Value(pwd));
        register.setPassword2(AppUtil.getMd5Value(pwd2));

        Gson gson = new Gson();
        String json = gson.toJson(register, BaseReq.class);
        Observable<BaseResultBean> observable = RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose());
        observable.compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        toast(baseResultBean.getResultNote());

                        // An origin of exactly "1" reopens SafeSettingActivity; any other value,
                        // including null, opens LoginActivity. FLAG_ACTIVITY_CLEAR_TOP removes the
                        // activities above the target when it is already in the task.
                        if (!TextUtils.isEmpty(origin) && "1".equals(origin)) {//来源为1：回到安全设置页面
                            Intent intent = new Intent(activity, SafeSettingActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }
}
