/*
 * Shows the result screen after an in-store payment; tapping the details link broadcasts
 * EVT_ENTERPAY and then closes the screen.
 */
package com.dorrivik.qlyigou1.ui.fragment.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;

/**
 * 支付成功（进店支付）
 */
public class EnterPaySuccessFra extends TitleFragment {
    @BindView(R.id.tv_seeDetail)
    TextView tvSeeDetail;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pay_success_enter, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvSeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is sent before finishSelf so listeners are notified even though this
                // screen then goes away.
                eventCenter.sendType(EventCenter.EventType.EVT_ENTERPAY);
                act.finishSelf();
            }
        });
    }


    @Override
    public String getTitleName() {
        return "结果";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }
}
