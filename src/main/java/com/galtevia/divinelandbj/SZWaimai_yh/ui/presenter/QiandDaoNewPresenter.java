/*
 * Backs the newer check-in screen with three server calls. Each call serializes a BaseReq carrying
 * a command name and AppConfig.UID to JSON and posts it through getData. Each call shows a
 * progress dialog and is bound to the activity's DESTROY event. The results go to the view:
 * check-in success, the consecutive check-in info, and the user's points.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.QianDaoNewView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class QiandDaoNewPresenter extends BasePresenter<QianDaoNewView> {
    public QiandDaoNewPresenter(QianDaoNewView v) {
        super(v);
    }

    //签到
    public void toqiandao() {
        // Sends the "userSign" command with the device's JPush registration ID as token. On
        // success it shows "签到成功" and then lets the view react.
        BaseReq req = new BaseReq();
        req.setCmd("userSign");
        req.setUid(AppConfig.UID);
        req.setToken(JPushInterface.getRegistrationID(activity));

        String s = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(s)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        toast("签到成功");
                        view.get().successSign();
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }

    //获取连续签到
    public void getSignInfo(){
        // Sends "signInfo" and passes the whole reply to the view without inspecting it. Unlike
        // getIntegralInfo, it does not check UID first.
        BaseReq req = new BaseReq();
        req.setCmd("signInfo");
        req.setUid(AppConfig.UID);

        String s = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(s)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        view.get().setSignsInfo(bean);

                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }

    //获取个人中心和可使用积分
    public void getIntegralInfo() {
        // Skips the "homeMain" request when no user is logged in.
        if ((TextUtils.isEmpty(AppConfig.UID)))
            return;

        BaseReq req = new BaseReq();
        req.setCmd("homeMain");
        req.setUid(AppConfig.UID);

        String s = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(s)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // A null bean shows "请求失败", and a result other than "0" shows the server's
                        // note. Only a successful reply reaches setUserIntegralInfo.
                        if (bean == null) {
                            toast("请求失败");
                            return;
                        }

                        if (!"0".equals(bean.getResult())) {
                            toast(bean.getResultNote());
                            return;
                        }
                        view.get().setUserIntegralInfo(bean);
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }
}
