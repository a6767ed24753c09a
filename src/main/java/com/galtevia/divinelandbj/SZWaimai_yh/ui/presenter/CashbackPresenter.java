/*
 * Requests a scan-code cashback for one activity and user phone, on behalf of the shop identified
 * by AppConfig.UID. getIntent stores activityId and userPhone from the Intent. ScanQRCodeCashback
 * then sends these two values and the shop id as a string map through a Retrofit Call. A result of
 * "0" passes the response to the view. Any other result, an empty body or a network failure ends
 * in a toast.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Context;
import android.content.Intent;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.CashbackView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashbackPresenter extends BasePresenter<CashbackView> {

    private String activityId;
    private String userPhone;
    private int nowPage = 0;
    private int pageCount = 10;
    private Context context;

    public CashbackPresenter(CashbackView view, Context context) {
        super(view);
        this.context = context;
    }

    public void getIntent(Intent intent) {
        activityId = intent.getStringExtra("activityId");
        userPhone = intent.getStringExtra("userPhone");
    }

    //扫码返现
    public void ScanQRCodeCashback() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", AppConfig.UID);
        map.put("activityId", activityId);
        map.put("userPhone", userPhone);

        // This is a plain enqueued Retrofit Call rather than the Rx chain, so no
        // activity-lifecycle binding is applied.
        RetrofitUtil.getInstance().getFoodsApi().ScanQRCodeCashback(map)
                .enqueue(new Callback<BaseResultBean>() {
                    @Override
                    public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                        // An empty body gets the generic net-data error message; Retrofit leaves
                        // the body null, for example, on a non-2xx response.
                        if (response.body() == null) {
                            toast(context.getResources().getString(R.string.error_net_data));
                            return;
                        }
                        // Only result "0" counts as success. For anything else the server's
                        // resultNote is shown.
                        if ("0".equals(response.body().getResult())) {
                            view.get().setData(response.body());
                        } else {
                            toast(response.body().getResultNote());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResultBean> call, Throwable t) {
                        toast("连接失败");
                    }
                });
    }
}
