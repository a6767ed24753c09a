/*
 * Reads a ResultBean from the "user" argument when the view is created and puts its level text in
 * tvLv.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;

/**
 * Shows the level of the user passed in the arguments ("user", MineFra's getUserInfo reply).
 */
public class UserLvFra extends TitleFragment {

    @BindView(R.id.tv_lv)
    TextView tvLv;

    Unbinder unbinder;
    /**
     * Read from the arguments in initView and not used anywhere else in this class.
     */
    private ResultBean user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_lv, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getSerializable returns null when there is no "user" entry, and the check below handles
        // that case.
        user = (ResultBean) getArguments().getSerializable("user");
        // With no user or no level, the text view keeps whatever text the layout gives it.
        if (user != null && user.getExpLevel() != null) {
            tvLv.setText(user.getExpLevel());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "我的等级";
    }
}
