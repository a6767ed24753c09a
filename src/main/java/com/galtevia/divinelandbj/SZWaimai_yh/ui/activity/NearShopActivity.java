/*
 * Shows a paged, pull-to-refresh list under a row of type tabs, with the presenter doing the
 * fetching. initViews requests the type names, which come back through setTypes. It then wires the
 * list and starts a first refresh. A pull calls getList(true), scrolling calls getList(false), and
 * choosing a tab calls refreshList with the tab's position. Replies come back through setListData,
 * setLoadMoreEnable and refreshorLoadMoreComplete, and row taps go to presenter.onItemClick.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.NearShopAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.NearShopPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.NearShopView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

public class NearShopActivity extends BaseActivity<NearShopPresenter> implements NearShopView {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;

    private NearShopAdapter adapter;

    @Override
    protected NearShopPresenter getPresenter() {
        return new NearShopPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.tip_string_45);
        // Answered through setTypes, which builds the tab bar.
        presenter.getTypes();

        adapter = new NearShopAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<BaseResultBean.DataListBean>() {
            @Override
            public void onItemClick(View v, int pos, BaseResultBean.DataListBean object) {
                presenter.onItemClick(object);
            }
        });
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.getList(true);
            }

            @Override
            public void onLoadMore() {
                presenter.getList(false);
            }
        });
        // Starts the first load through the same refresh path a pull uses, so it arrives as
        // getList(true).
        recycler_view.refresh();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_shop;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(NearShopActivity.this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void setTypes(final String[] types) {
        // Null or empty types leave the tab bar empty and attach no listener, so refreshList is
        // never called from tabs.
        if (types == null || types.length == 0) return;
        // The listener is attached before any tab is added, so that selecting the first tab below
        // already fires onTabSelected.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The type is sent as the tab's position in text form; for example the third tab
                // sends "2".
                presenter.refreshList(tab.getPosition() + "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0, length = types.length; i < length; i++) {
            // Only the first tab is added as selected; for example types {a, b, c} give three tabs
            // with a selected, which requests list "0".
            if (i == 0) tab_layout.addTab(tab_layout.newTab().setText(types[i]), true);
            else tab_layout.addTab(tab_layout.newTab().setText(types[i]));
        }
    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> list) {
        adapter.refresh(list);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        recycler_view.setLoadingMoreEnabled(enable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isrefresh) {
        // True stops the pull-to-refresh header and false stops the load-more footer, matching
        // which request has just finished.
        if (isrefresh) recycler_view.refreshComplete();
        else recycler_view.loadMoreComplete();
    }
}
