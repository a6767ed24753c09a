/*
 * Changes the login password in two server steps. The old password is first checked on its own,
 * and only if that succeeds is the edit request sent with the old and both new passwords. Local
 * checks cover only emptiness. Every password is hashed with getMd5Value before it is sent, and
 * success returns to the safety settings screen.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.SafeSettingActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ResetPasswordView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> {

    public ResetPasswordPresenter(ResetPasswordView view) {
        super(view);
    }

    /**
     * Stops at the first empty field, in the order old, new, confirmation, each with its own tip.
     */
    public void submit(String oldpassword, String newpassword1, String newpassword2) {
        if (TextUtils.isEmpty(oldpassword)) {
            toast(R.string.tip_string_80);
            return;
        }

        if (TextUtils.isEmpty(newpassword1)) {
            toast(R.string.tip_string_37);
            return;
        }

        if (TextUtils.isEmpty(newpassword2)) {
            toast(R.string.tip_string_28);
            return;
        }

        // All three values are passed along unchanged, because the second request needs them after
        // the first one answers.
        checkPassWord(oldpassword, newpassword1, newpassword2);
    }

    private void checkPassWord(String oldpassword, String newpassword1, String newpassword2) {
        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("checkPassword");
        baseReq.setUid(AppConfig.UID);
        baseReq.setType("2");
        baseReq.setPassword(AppUtil.getMd5Value(oldpassword));
        Gson gson = new Gson();
        String req = gson.toJson(baseReq, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(req)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean data) {
                        // The edit request is started only from this success callback, so it is
                        // never sent when the old-password check fails. The failure message is
                        // shown instead.
                        resetPassWord(oldpassword, newpassword1, newpassword2);
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }

    private void resetPassWord(String oldpassword, String newpassword1, String newpassword2) {
        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("editUserPassword");
        baseReq.setUid(AppConfig.UID);
        // Each of the three passwords is hashed separately, and both newPassword1 and newPassword2
        // go to the server.
        baseReq.setOldPassword(AppUtil.getMd5Value(oldpassword));
        baseReq.setNewPassword1(AppUtil.getMd5Value(newpassword1));
        baseReq.setNewPassword2(AppUtil.getMd5Value(newpassword2));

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
                        Intent intent=new Intent(activity,SafeSettingActivity.class);
                        // If the settings screen is already in the task, CLEAR_TOP closes the
                        // screens above it, including this form, so back does not lead here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }
}
