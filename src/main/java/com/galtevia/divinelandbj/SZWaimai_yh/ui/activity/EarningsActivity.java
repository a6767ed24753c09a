/*
 * Shows a tabbed earnings screen whose pages come from the presenter rather than being built here.
 * initViews sets the toolbar and asks the presenter for tabs, and the presenter answers through
 * setTabs, which wires the titles and fragments into the pager and the tab strip. ToastMessage
 * passes presenter messages to the base class's toast.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.EarningAdapater;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.pager.MyTicketAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MyTicketView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * Invite earnings in three tabs (user, shop and agent earnings), one EarningFragment each. The tabs
 * come from EarningAdapater, which despite its name is this screen's presenter.
 */
public class EarningsActivity extends BaseActivity<EarningAdapater> implements MyTicketView {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected EarningAdapater getPresenter() {
        return new EarningAdapater(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earnings;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(toolBar, R.string.mine_yqjl);
        // The toolbar is set up first. The pager stays empty until the presenter calls back into
        // setTabs.
        presenter.getTabs();
    }

    @Override
    public void setTabs(ArrayList<String> titles, ArrayList<Fragment> fragments) {
        viewPager.setAdapter(new MyTicketAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 2 keeps up to two pages alive on each side of the current one, so with three
        // tabs no page is torn down when switching.
        viewPager.setOffscreenPageLimit(2);
        // Runs after setAdapter so the tabs are created from the adapter's page titles straight
        // away.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }
}
