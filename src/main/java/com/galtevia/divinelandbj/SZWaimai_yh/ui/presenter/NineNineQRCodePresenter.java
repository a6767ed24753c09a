/*
 * Looks up the logged-in user's nine-yuan-nine activity data by phone number, using a plain
 * Retrofit Callback instead of the Rx pipeline, and passes a successful response to the view;
 * goToSubordinate opens the subordinate list screen.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Context;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MyPopularizeSubordinateActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.NineNineQRCodeView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NineNineQRCodePresenter extends BasePresenter<NineNineQRCodeView> {
    /**
     * Used only to read resource strings inside the callback.
     */
    private Context context;

    public NineNineQRCodePresenter(NineNineQRCodeView view,Context context) {
        super(view);
        this.context = context;
    }

    public void goToSubordinate(){
        startActivity(MyPopularizeSubordinateActivity.class);
    }

    //用户九块九的信息
    public void queryUserPayActivity() {
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", AppConfig.User_Phone);

        RetrofitUtil.getInstance().getFoodsApi().queryUserPayActivity(map).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, which shows the
                // generic bad-data message.
                if (response.body() == null) {
                    toast(context.getResources().getString(R.string.error_net_data));
                    return;
                }

                // Only a result of "0" counts as success; any other code shows the server's
                // resultNote.
                if (!"0".equals(response.body().getResult())) {
                    toast(response.body().getResultNote());
                    return;
                }

                view.get().setData(response.body());
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                // Runs for transport failures, such as no connection or a timeout.
                toast("连接失败");
            }
        });
    }
}
