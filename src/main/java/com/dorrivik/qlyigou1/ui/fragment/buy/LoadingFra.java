/*
 * Shows a waiting message for an offline payment and a refresh button, and each tap posts a
 * getOfflineOrderStatus request for the "orderId" argument. Whenever that call succeeds, the
 * returned ResultBean goes to PaySuccessFra together with the order id and tag "SM", and this
 * screen is closed. On error only a toast appears, so the user can tap again. Nothing is polled
 * automatically, so each check needs a tap.
 */
package com.dorrivik.qlyigou1.ui.fragment.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Waits for the shop to confirm an offline payment of the order ("orderId"); the button asks the
 * server (getOfflineOrderStatus) and, once confirmed, shows the payment result as PayFra does.
 */
public class LoadingFra extends TitleFragment {

    @Override
    public String getTitleName() {
        return "等待确认";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mall_fra_result, container, false);
        ((TextView) rootView.findViewById(R.id.tv_result_text)).setText("等待商家确认收款");
        TextView button = rootView.findViewById(R.id.tv_result_btn);
        button.setText("刷新");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOfflineOrderStatus();
            }
        });
        return rootView;
    }

    private void getOfflineOrderStatus() {
        // orderId is final so the anonymous callback below can put it into the next page's bundle.
        final String orderId = getArguments().getString("orderId");
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getOfflineOrderStatus");
        params.put("orderId", orderId);
        // This code does not inspect the bean: any success callback moves on to PaySuccessFra, so
        // the server decides by success or error whether the payment counts as confirmed.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putSerializable("data", resultBean);
                bundle.putString("tag", "SM");
                ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failure leaves the page unchanged, and the toast text comes straight from the
                // exception.
                ToastUtil.show(e.getMessage());
            }
        });
    }
}
