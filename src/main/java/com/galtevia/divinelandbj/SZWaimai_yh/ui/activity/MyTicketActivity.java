/*
 * Shows tabbed pages in a ViewPager whose titles and fragments come from the presenter. initViews
 * asks presenter.getTabs(), and the answer arrives through setTabs. Only at that point are the
 * pager adapter, the pager and the TabLayout linked.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.pager.MyTicketAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.MyTicketPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MyTicketView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

public class MyTicketActivity extends BaseActivity<MyTicketPresenter> implements MyTicketView {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    private MyTicketAdapter adapter;

    @Override
    protected MyTicketPresenter getPresenter() {
        return new MyTicketPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.order_check_lable_6);
        // The pager has no adapter until the presenter answers this call through setTabs.
        presenter.getTabs();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_ticket;
    }

    @Override
    public void setTabs(ArrayList<String> tabs, ArrayList<Fragment> list) {
        adapter = new MyTicketAdapter(getSupportFragmentManager(), list, tabs);
        view_pager.setAdapter(adapter);
        // A limit of 2 keeps up to two pages on each side of the current page alive; with three
        // tabs, no page is rebuilt when switching.
        view_pager.setOffscreenPageLimit(2);
        // Must come after setAdapter, because setupWithViewPager builds the tabs from the
        // adapter's page titles.
        tab_layout.setupWithViewPager(view_pager);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(MyTicketActivity.this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }
}
