/*
 * Checks a phone number with an SMS code before opening the password screen. sendCode asks the
 * server to send an SMS to the phone and area code, and on success it runs a 60-second countdown
 * on the send button. goNext submits the phone, area code and code for checking, and on success
 * opens ForgetPasswordActivity with the phone and the origin value that getIntent read. Each
 * request shows a progress dialog and is bound to the activity's DESTROY event.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ForgetPasswordActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ValidateIdentityView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ValidateIdentityPresenter extends BasePresenter<ValidateIdentityView> {

    /**
     * Stays null when there is no Intent or no "origin" extra, and is passed on to the next screen
     * unchanged.
     */
    String origin;

    public ValidateIdentityPresenter(ValidateIdentityView _view) {
        super(_view);
    }

    public void getIntent(Intent intent){
        if (intent!=null){
            origin = intent.getStringExtra("origin");
        }
        // Only origin "1" changes the phone field; any other value, or none, leaves the view as it
        // is.
        if (!TextUtils.isEmpty(origin) && "1".equals(origin)){
            view.get().setPhoneText(false);
        }
    }
    public void goNext(String code,final String phone,String areaCode){
        // Only the phone is checked on the device; an empty code or area code goes to the server
        // as it is.
        if (TextUtils.isEmpty(phone)){
            toast(R.string.tip_string_5);
            return;
        }

        BaseReq req = new BaseReq();
        req.setCmd("checkSms");
        req.setPhone(phone);
        req.setQuhao(areaCode);
        req.setCode(code);


        // The command "checkSms" tells the server to verify the code for this phone and area code.
        String json = new Gson().toJson(req,BaseReq.class);

        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.<BaseResultBean>compose())
                .compose(RxProgress.<BaseResultBean>compose(activity))
                .compose(provider_activity.<BaseResultBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // The phone is passed on so the next screen acts on the number that was
                        // just verified.
                        Intent intent = new Intent(activity,ForgetPasswordActivity.class);
                        intent.putExtra("phone",phone);
                        intent.putExtra("origin",origin);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });

    }

    public void sendCode(String phone,String areaCode){
        if (TextUtils.isEmpty(phone)){
            toast(R.string.tip_string_5);
            return;
        }

        BaseReq req = new BaseReq();
        req.setCmd("sendSms");
        req.setPhone(phone);
        req.setQuhao(areaCode);

        String json = new Gson().toJson(req,BaseReq.class);

        RetrofitUtil.getInstance().getFoodsApi().getData(json)
                .compose(RxSchedulers.<BaseResultBean>compose())
                .compose(RxProgress.<BaseResultBean>compose(activity))
                .compose(provider_activity.<BaseResultBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // The countdown starts only after the server confirms the send, so a
                        // failed send leaves the button usable.
                        initInterValRange();
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }
    /**
     * intervalRange(0, 61, 1, 1, SECONDS) emits 0 through 60, one value per second after a
     * one-second delay, and then completes; the timer is bound to the activity's DESTROY event.
     */
    private void initInterValRange() {

        Observable.intervalRange(0, 61, 1, 1,
                TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>compose())
                .compose(provider_activity.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Example: the value 0 shows "(60)s" and the value 60 shows "(0)s";
                        // passing false keeps the button disabled while the count runs.
                        view.get().setCodeText("(" + (60 - aLong) + ")s", false);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // On completion, the button text goes back to the get_code string and the
                        // button is enabled again.
                        view.get().setCodeText(getStr(R.string.get_code), true);
                    }
                }).subscribe();
    }
}
