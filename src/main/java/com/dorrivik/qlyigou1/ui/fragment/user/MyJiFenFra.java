/*
 * Shows the user's points in one text view under the title 积分等级, taking the value only from the
 * ResultBean passed in the arguments under key user, with no request of its own.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;

public class MyJiFenFra extends TitleFragment {

    @BindView(R.id.tv_jf)
    TextView tvJf;

    Unbinder unbinder;
    private ResultBean user;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_jifen_user, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Arguments must be set before the view is created, since getArguments() is used without a
        // check; a missing bean or a null point leaves the text as the layout defines it.
        user = (ResultBean) getArguments().getSerializable("user");
        if (user!=null&&user.getPoint()!=null){
            tvJf.setText(user.getPoint());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "积分等级";
    }
}
