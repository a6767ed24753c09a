/*
 * Shows the user's coupons in three tabs backed by a ViewPager, where each page is a UserTicketFra
 * that receives a type string in its arguments. initView builds the tab labels and the page list
 * in matching order, puts the pages into a MyPagerAdapter owned by the child fragment manager, and
 * links the TabLayout to the pager.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.MyPagerAdapter;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.ui.fragment.ticket.UserTicketFra;

import java.util.ArrayList;
import java.util.List;

public class MyTicketFra extends TitleFragment {

    @BindView(R.id.tab_order)
    TabLayout tabOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;


    Unbinder unbinder;
    /**
     * Holds only the last page created, the one with type "1", because initView reuses this field
     * for all three pages.
     */
    UserTicketFra fragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_yhq_user, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        List<String> list = new ArrayList<>();
        list.add("未使用");
        list.add("已过期");
        list.add("已使用");



        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Label index and page index must stay aligned: tab 0 未使用 gets type "0", tab 1 已过期 gets
        // "2" and tab 2 已使用 gets "1", so the type values do not follow tab order.
        Bundle weizhong = new Bundle();
        weizhong.putString("type", "0");
        fragment = new UserTicketFra();
        fragment.setArguments(weizhong);
        fragmentList.add(fragment);

        Bundle yiguoqi = new Bundle();
        yiguoqi.putString("type", "2");
        fragment = new UserTicketFra();
        fragment.setArguments(yiguoqi);
        fragmentList.add(fragment);

        Bundle yishiyong = new Bundle();
        yishiyong.putString("type", "1");
        fragment = new UserTicketFra();
        fragment.setArguments(yishiyong);
        fragmentList.add(fragment);


        MyPagerAdapter orderViewPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        orderViewPagerAdapter.setFragments(fragmentList);
        vpOrder.setAdapter(orderViewPagerAdapter);
        for (int i = 0; i < list.size(); i++) {
            tabOrder.addTab(tabOrder.newTab().setText(list.get(i)));
        }

        // setupWithViewPager rebuilds the tabs from the pager adapter, so the labels are set again
        // afterwards; getTabAt(i) needs at least as many pages as there are labels.
        tabOrder.setupWithViewPager(vpOrder);
        for (int i = 0; i < list.size(); i++) {
            tabOrder.getTabAt(i).setText(list.get(i));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "优惠券";
    }
}
