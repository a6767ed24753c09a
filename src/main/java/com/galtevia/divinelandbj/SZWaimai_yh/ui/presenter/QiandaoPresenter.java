/*
 * Backs the older check-in screen with one request. The request sends the "getSignsLog" command
 * for the current UID, and a toast shows the server's note from the reply.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.QiandaoView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class QiandaoPresenter extends BasePresenter<QiandaoView> {
    public QiandaoPresenter(QiandaoView v) {
        super(v);
    }

    //签到
    public void toqiandao() {
        BaseReq req = new BaseReq();
        // The method is named toqiandao, but the command it sends is "getSignsLog".
        req.setCmd("getSignsLog");
        req.setUid(AppConfig.UID);
        String s = new Gson().toJson(req, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(s)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        // Only for this exact note is it joined after the sign value with a space
                        // and split again. With sign "5", "5 签到成功，优惠券已奖励" splits into two parts
                        // and result[1] is the note. If sign itself contains a space, result[1] is
                        // part of sign instead.
                        if (bean.getResultNote().equals("签到成功，优惠券已奖励")) {
                            String s = bean.getSign() + " " + bean.getResultNote();
                            String[] result = s.split(" ");
                            toast(result[1]);
                        }
                        else
                        {
                            toast(bean.getResultNote());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }
}
