/*
 * Shows one group-buy order as a single block of text on the shared result layout, with a button
 * that closes the screen. onCreateView inflates the layout, wires the button and starts
 * getOrderDetail right away. The request's success callback builds the text from two sources: the
 * order lines and total come from the server reply, while the state line and delivery fields come
 * from the fragment arguments. The arguments are read when the request is built and again inside
 * the callback, so they must hold "orderId" and "type" before the view is created.
 */
package com.dorrivik.qlyigou1.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.recyclerview.PingTuanOrderListAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * A group-buy order ("orderId") of a PinTuanListFra list ("type"): the group's state, the goods
 * lines and amount, and the delivery ("orderCode", "orderNum") when it has one.
 */
public class PinOrderDetailFra extends TitleFragment {
    /**
     * Receives the built text. It is set in onCreateView before the request starts, so the
     * callback finds it assigned.
     */
    private TextView text;

    @Override
    public String getTitleName() {
        return "拼团详情";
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
        // The request runs on every view creation, so a recreated view fetches the order again.
        getOrderDetail();
        return rootView;
    }

    private void getOrderDetail() {
        // Declared final so the anonymous callback can read the same arguments when the reply
        // arrives.
        final Bundle args = getArguments();
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getOrderDetail");
        params.put("uid", userId);
        params.put("orderId", args.getString("orderId"));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The state line is taken from the "type" argument rather than from the reply, so
                // it shows the state the list had when the item was tapped.
                StringBuilder sb = new StringBuilder(PingTuanOrderListAdapter.state(args.getString("type"))).append('\n');
                // When the reply has no order lines, the text holds only the state line and the
                // total.
                if (resultBean.getOrderItem() != null) {
                    for (ResultBean.DataListBean.OrderItem item : resultBean.getOrderItem()) {
                        // Each goods line reads as the product name, " ×" and the count, then "
                        // ¥" and the price as the server returned it, ending in a newline.
                        sb.append(item.getProductName()).append(" ×").append(item.getCount())
                                .append("  ¥").append(item.getPrice()).append('\n');
                    }
                }
                sb.append("合计 ¥").append(resultBean.getOrderAmount());
                // The delivery line is added only when the "orderNum" argument is present. Without
                // it the text ends at the total.
                if (args.getString("orderNum") != null) {
                    sb.append("\n快递 ").append(args.getString("orderCode")).append(" ").append(args.getString("orderNum"));
                }
                text.setText(sb.toString());
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failure only shows the exception message, and the text view stays empty.
                ToastUtil.show(e.getMessage());
            }
        });
    }
}
