/*
 * Builds a tabbed pager of group-buy order lists. Each type code gets one PinTuanListFra, which is
 * told its code through a "type" argument. The pages go into a MyPagerAdapter on the child
 * fragment manager, which is tied to the tab strip, and the tab titles come from
 * PingTuanOrderListAdapter.state.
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
import com.dorrivik.qlyigou1.adapter.recyclerview.PingTuanOrderListAdapter;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.ui.fragment.order.PinTuanListFra;

import java.util.ArrayList;

/**
 * 我的拼团: the user's group-buy orders, one PinTuanListFra page per list type ("0" open, "1"
 * filled up, "2" failed).
 */
public class TuanPinFra extends TitleFragment {

    @BindView(R.id.tab_order)
    TabLayout tabOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_tuan_pin, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The order of this array sets the page order, the tab order and the tab titles; adding a
        // code here adds both a page and a tab.
        String[] types = {"0", "1", "2"};
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        for (String type : types) {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            PinTuanListFra fragment = new PinTuanListFra();
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // The child fragment manager keeps the pages owned by this fragment rather than by its
        // activity.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragmentList);
        vpOrder.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter, so the titles are set afterwards;
        // set earlier, they would be replaced.
        tabOrder.setupWithViewPager(vpOrder);
        for (int i = 0; i < types.length; i++) {
            // Index i matches page i because both come from the same order over types.
            tabOrder.getTabAt(i).setText(PingTuanOrderListAdapter.state(types[i]));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "我的拼团";
    }
}
