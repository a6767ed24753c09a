/*
 * Builds the screen for promotion rewards: it opens the goods-delivery page with a reward's name
 * and quantity, opens the reward order list, and loads the user's promotion data. That data is
 * fetched asynchronously with the global AppConfig.UID and handed to the view only when the server
 * reports success.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderPopularizeRewardListActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderRewardDeliverGoodsActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.PopularizeRewardView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularizeRewardPresenter extends BasePresenter<PopularizeRewardView> {

    public PopularizeRewardPresenter(PopularizeRewardView view) {
        super(view);

    }

    /**
     * Puts the arguments into a Bundle under the keys "goodName" and "goodNum", which the delivery
     * activity reads. Because extras are needed, it builds the Intent itself instead of using the
     * plain startActivity(Class) helper used in goToOrder.
     */
    public void goReward(String goodName, String goodNum) {

        Intent intent = new Intent(activity, OrderRewardDeliverGoodsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("goodName", goodName);
        bundle.putString("goodNum", goodNum);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public void goToOrder() {

        startActivity(OrderPopularizeRewardListActivity.class);
    }

    /**
     * The callback runs after the request completes. A null body shows "请求失败". A result code other
     * than "0" shows the server's note. A network error shows "连接失败". Only a successful result
     * reaches setDataView.
     */
    public void getUserPopularizeInfo() {

        Map<String, String> mp = new HashMap<>();
        mp.put("uid", AppConfig.UID);
        RetrofitUtil.getInstance().getFoodsApi().getUserPopularizeInfo(mp).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                BaseResultBean bean = response.body();
                if (bean == null) {
                    toast("请求失败");
                    return;
                }
                if (!"0".equals(bean.getResult())) {
                    toast(bean.getResultNote());
                    return;
                }

                view.get().setDataView(bean);
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                toast("连接失败");
            }
        });
    }

}
