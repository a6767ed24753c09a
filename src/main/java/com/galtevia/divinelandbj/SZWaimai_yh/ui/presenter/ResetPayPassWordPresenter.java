/*
 * Changes the pay password using the old one received through the intent, so this screen only
 * takes the new password twice. It sends one edit request with all three values hashed, then
 * returns to the safety settings screen.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ResetPayPassWordView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class ResetPayPassWordPresenter extends BasePresenter<ResetPayPassWordView> {

    /**
     * Filled only by getIntent from the "password" extra. If it is null or empty, the reset is
     * blocked.
     */
    private String old_pas;

    public ResetPayPassWordPresenter(ResetPayPassWordView view) {
        super(view);
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            old_pas = intent.getStringExtra("password");
        }
    }

    /**
     * getIntent must run first. Without the old password, the reset stops with its own tip before
     * the new fields are checked.
     */
    public void resetPayPassword(String newpassword1, String newpassword2) {
        if (TextUtils.isEmpty(old_pas)) {
            toast(R.string.tip_string_81);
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

        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("editUserPayPassword");
        baseReq.setUid(AppConfig.UID);
        // The old password from the intent is hashed here, at send time, just like the two new
        // ones.
        baseReq.setOldpayPassword(AppUtil.getMd5Value(old_pas));
        baseReq.setNewpayPassword1(AppUtil.getMd5Value(newpassword1));
        baseReq.setNewpayPassword2(AppUtil.getMd5Value(newpassword2));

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
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // With CLEAR_TOP, an existing settings screen comes back to the top and
                        // this form above it is closed.
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }
}
