/*
 * Stops an empty entry with a toast; otherwise it sends the MD5 of the typed pay password as cmd
 * checkPayPassword. Only a successful reply opens ResetPayPassWordActivity. The request runs
 * behind a progress dialog and is bound to the activity's DESTROY event, so its callbacks stop
 * once the screen is gone.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ResetPayPassWordActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.SetPasswordValidateView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.AppUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Checks the current pay password with the server before it may be changed.
 */
public class SetPasswordValidatePresenter extends BasePresenter<SetPasswordValidateView> {

    public SetPasswordValidatePresenter(SetPasswordValidateView view) {
        super(view);
    }

    /**
     * Sends cmd checkPayPassword (uid, paypassword as MD5). When the server accepts it, the reset
     * form opens with the plain password, which that form hashes itself.
     */
    public void onNext(final String password) {
        // TextUtils.isEmpty treats null and "" alike, so neither one reaches the network.
        if (TextUtils.isEmpty(password)) {
            toast(R.string.tip_string_73);
            return;
        }
        BaseReq req = new BaseReq();
        req.setCmd("checkPayPassword");
        req.setUid(AppConfig.UID);
        // Only the hash goes into the request; the plain text stays in the final parameter for the
        // extra below.
        req.setPaypassword(AppUtil.getMd5Value(password));
        String json = new Gson().toJson(req, BaseReq.class);
        // RxSchedulers sets the threads, RxProgress shows the dialog for the call's duration, and
        // bindUntilEvent ends the subscription when the activity is destroyed.
        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        Intent intent = new Intent(activity, ResetPayPassWordActivity.class);
                        // The plain entry goes under the key "password", which is the key the
                        // reset screen has to read.
                        intent.putExtra("password", password);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }
}
