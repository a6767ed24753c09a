/*
 * Validates and submits a shop sign-up form. Three required fields are checked in order, and the
 * first empty one stops the submit with a toast; the values then go as a form map through an
 * enqueued Retrofit call. Result "0" shows the server note in a dialog, while any other result, an
 * empty body or a connection failure shows a toast.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShopSignUpView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopSignUpPresenter extends BasePresenter<ShopSignUpView> {
    private BaseResultBean.DataListBean bean;
    private Context context;
    public ShopSignUpPresenter(ShopSignUpView view,Context context) {
        super(view);
        this.context=context;
    }

    public void submitShopInfo(String describe, String phone, String name, String shop_name) {

        if (TextUtils.isEmpty(describe)){
            toast(getStr(R.string.sign_up_name_hint));
            return;
        }
        if (TextUtils.isEmpty(phone)){
            toast(getStr(R.string.sign_up_phone_hint));
            return;
        }
        if (TextUtils.isEmpty(name)){
            toast(getStr(R.string.sign_up_shop_name_hint));
            return;
        }

        Map<String, String> map = new HashMap<>();
        // Key mapping: describe goes under "name" and name under "shopName"; shop_name becomes
        // "remark" only when non-empty, so the request has no remark key otherwise.
        map.put("name", describe);
        map.put("phone", phone);
        map.put("shopName", name);
        if (!TextUtils.isEmpty(shop_name)) {
            map.put("remark", shop_name);
        }

        // A plain Retrofit Callback with no lifecycle binding; on Android, Retrofit delivers these
        // callbacks on the main thread.
        RetrofitUtil.getInstance().getFoodsApi().submitShopuSignUpInfo(map).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                BaseResultBean body = response.body();
                // A null body, as on a non-success HTTP response, is reported as a failed request.
                if (body==null){
                    toast("请求失败");
                    return;
                }
                // Any result other than "0" shows the server's note instead of the dialog.
                if (!"0".equals(body.getResult())){
                    toast(body.getResultNote());
                    return;
                }
                view.get().showDialog("提交信息",body.getResultNote());

            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                toast("连接失败");
            }
        });
    }

}
