/*
 * Loads one rider's details for a detail screen. getInent reads the rider id from the launching
 * intent into a field. getDetail then turns a getShopRider request carrying that id into JSON,
 * sends it through the shared foods API with a progress indicator, and passes the result bean to
 * the view. If getInent was not called first, or the intent had no "id" extra, getDetail only
 * shows a tip and sends nothing.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.RiderDetailView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class RiderDetailPresenter extends BasePresenter<RiderDetailView> {

    /**
     * Set only by getInent. It stays null when the intent is null or lacks the "id" extra, and
     * getDetail checks for that.
     */
    private String riderid;

    public RiderDetailPresenter(RiderDetailView view) {
        super(view);
    }

    public void getInent(Intent intent) {
        if (intent != null) {
            riderid = intent.getStringExtra("id");
        }
    }

    public void getDetail(){
        if(TextUtils.isEmpty(riderid)){
            toast(R.string.tip_string_83);
            return;
        }

        BaseReq req=new BaseReq();
        req.setCmd("getShopRider");
        req.setRiderid(riderid);
        String json=new Gson().toJson(req,BaseReq.class);
        // The request is unsubscribed when the activity is destroyed, so neither callback runs
        // against a destroyed screen.
        RetrofitUtil.getInstance()
                .getFoodsApi()
                .getData(json)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        view.get().setRiderInfo(bean);
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }
}
