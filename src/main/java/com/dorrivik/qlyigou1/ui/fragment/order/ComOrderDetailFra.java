package com.dorrivik.qlyigou1.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * An order of the mall ("orderId"): its goods lines and amount.
 */
public class ComOrderDetailFra extends TitleFragment {
    private TextView text;

    @Override
    public String getTitleName() {
        return "订单详情";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mall_fra_result, container, false);
        text = rootView.findViewById(R.id.tv_result_text);
        TextView button = rootView.findViewById(R.id.tv_result_btn);
        button.setText("返回");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finishSelf();
            }
        });
        getOrderDetail();
        return rootView;
    }

    private void getOrderDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getOrderDetail");
        params.put("uid", userId);
        params.put("orderId", getArguments().getString("orderId"));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                StringBuilder sb = new StringBuilder();
                if (resultBean.getOrderItem() != null) {
                    for (ResultBean.DataListBean.OrderItem item : resultBean.getOrderItem()) {
                        sb.append(item.getProductName()).append(" ").append(item.getSkuName() == null ? "" : item.getSkuName())
                                .append(" ×").append(item.getCount()).append("  ¥").append(item.getPrice()).append('\n');
                    }
                }
                sb.append("合计 ¥").append(resultBean.getOrderAmount());
                text.setText(sb.toString());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(e.getMessage());
            }
        });
    }
}
