/*
 * Loads the details of one reward order. getIntent reads its number from the orderNum extra, and
 * queryRewardOrder sends it with the user id and paging values through a Retrofit callback. The
 * body reaches the view only when the server reports result "0".
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.PopularizeRewardOrderDetailsView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularizeRewardOrderDetailsPresenter extends BasePresenter<PopularizeRewardOrderDetailsView> {

    private String orderNum;

    /**
     * Paging values sent as curPage and pageSize. Nothing here changes them, so each query asks
     * for page 1 with 10 rows.
     */
    private int page=1;
    private int pageSize=10;


    public PopularizeRewardOrderDetailsPresenter(PopularizeRewardOrderDetailsView view) {
        super(view);
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            orderNum = intent.getStringExtra("orderNum");
        }
    }

    public void queryRewardOrder(){
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppConfig.UID);
        params.put("orderNum", orderNum);
        params.put("curPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        RetrofitUtil.getInstance().getFoodsApi().queryRewardOrder(params).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                BaseResultBean body = response.body();
                // A null body, which Retrofit gives for a non-success HTTP status, shows a
                // request-failed tip. Network errors go to onFailure instead.
                if (body == null) {
                    toast("请求失败");
                    return;
                }

                // Any result other than "0" shows the server's note and leaves the view unchanged.
                if (!"0".equals(body.getResult())) {
                    toast(body.getResultNote());
                    return;
                }
                view.get().setDataView(body);
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                toast("连接失败");
            }
        });
    }

}
