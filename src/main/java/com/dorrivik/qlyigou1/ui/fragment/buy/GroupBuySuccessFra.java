/*
 * Shows the shared result layout after a group-buy payment, with a fixed message and one button.
 * The button opens ComOrderDetailFra for the paid order and then closes the current screen. The
 * only input read is the "orderId" argument, which is passed on in the new bundle when the button
 * is tapped.
 */
package com.dorrivik.qlyigou1.ui.fragment.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.ui.fragment.order.ComOrderDetailFra;

/**
 * A group-buy order is paid ("orderId"); the button shows the order.
 */
public class GroupBuySuccessFra extends TitleFragment {

    @Override
    public String getTitleName() {
        return "拼团";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mall_fra_result, container, false);
        ((TextView) rootView.findViewById(R.id.tv_result_text)).setText("支付成功\n拼团人数满后即可成团发货");
        TextView button = rootView.findViewById(R.id.tv_result_btn);
        button.setText("查看订单");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Arguments are read at click time, so the fragment must have been started with a
                // Bundle, or getArguments() returns null and this line throws
                // NullPointerException.
                bundle.putString("orderId", getArguments().getString("orderId"));
                bundle.putString("type", "2");
                ActivitySwitcher.startFragment(act, ComOrderDetailFra.class, bundle);
                act.finishSelf();
            }
        });
        return rootView;
    }
}
