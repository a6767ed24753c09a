/*
 * Shows a tabbed list whose titles and pages come from the presenter. initViews sets the toolbar
 * and calls getTabs, and the presenter answers through setTabs. setTabs installs the pages in the
 * pager and ties the tab strip to it.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.FootPrintPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.FootPrintView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * 我的足迹 (mine menu): the hotels and the shops the user looked at, one tab each. The pages come
 * from the presenter through setTabs.
 */
public class FootPrintActivity extends BaseActivity<FootPrintPresenter> implements FootPrintView {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @Override
    protected FootPrintPresenter getPresenter() {
        return new FootPrintPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foot_print;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.title_foot_print);
        // The toolbar is set first; the pager stays empty until setTabs is called back.
        presenter.getTabs();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void setTabs(ArrayList<String> listTitles, ArrayList<Fragment> fragments) {
        view_pager.setAdapter(new MyTicketAdapter(getSupportFragmentManager(), fragments, listTitles));
        // Using the page count as the limit keeps every page alive, so switching tabs never
        // recreates a fragment. An empty list gives 0, which ViewPager raises to its minimum of 1.
        view_pager.setOffscreenPageLimit(fragments.size());
        // Must follow setAdapter so the tabs take the adapter's titles immediately.
        tab_layout.setupWithViewPager(view_pager);
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }
}
