/*
 * Loads one activity's details for the current user, hands them to the view, and opens the QR-code
 * screen for the same activity. getIntent must run first, because both goToShowQRCode and
 * queryUserActDetails read the activityId it stores; without it they send a null id. The query
 * uses a Retrofit Callback instead of the Rx chain used by the other presenters here, so it shows
 * no progress indicator and is not bound to the activity's lifecycle.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShowActivityQRCodeActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ActivityShopListView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter：活动详情(参与活动的店铺列表)
 */
public class ActivityShopListPresenter extends BasePresenter<ActivityShopListView> {

    /**
     * Set only by getIntent; stays null if there was no intent or no extra.
     */
    private String activityId;

    public ActivityShopListPresenter(ActivityShopListView view) {
        super(view);
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            activityId = intent.getStringExtra("activityId");
        }
    }

    //展示分享二维码
    public void goToShowQRCode() {
        Intent intent = new Intent(activity, ShowActivityQRCodeActivity.class);
        intent.putExtra("activityId", activityId);
        activity.startActivity(intent);
    }

    //请求后台数据：活动详情
    public void queryUserActDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("activityId", activityId);
        map.put("userPhone", AppConfig.User_Phone);
        RetrofitUtil.getInstance().getFoodsApi().queryUserActDetails(map).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                BaseResultBean bean = response.body();
                if (bean != null) {
                    // A result of "0" means success; any other value shows the server's note
                    // instead.
                    if ("0".equals(bean.getResult())) {
                        view.get().setDataView(bean);
                    } else {
                        toast(bean.getResultNote());
                    }
                } else {
                    // Retrofit gives a null body for non-2xx responses, which are reported here as
                    // a generic failure.
                    toast("请求失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                // Network and conversion errors arrive here, not in onResponse.
                toast("连接失败");
            }
        });
    }

}
