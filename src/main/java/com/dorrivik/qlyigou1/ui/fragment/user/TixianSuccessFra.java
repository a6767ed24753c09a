/*
 * Confirms a finished cash-out. TiXianFra opens it after a successful request and then finishes
 * its own activity. The layout's single button, bound to tvSee, calls finishSelf on the hosting
 * activity to leave.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;

public class TixianSuccessFra extends TitleFragment {

    @BindView(R.id.tv_see)
    Button tvSee;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_tixian_success, container, false);
        ButterKnife.bind(this, rootView);
        // The click is wired here by hand, so the binding class only looks up tvSee.
        tvSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finishSelf();
            }
        });

        return rootView;
    }

    @Override
    public String getTitleName() {
        return "提现成功";
    }
}
