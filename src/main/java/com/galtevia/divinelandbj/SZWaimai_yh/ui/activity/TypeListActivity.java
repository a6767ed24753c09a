/*
 * Shows a list of entries filtered by type tabs and acts as the passive view for
 * TypeListPresenter, which fetches types and list pages and calls back into setTypes, setListData,
 * setViewTitle and the loading-state methods. initViews wires the adapter and the pull-to-refresh
 * callbacks to the presenter, then asks it for the types. Once tabs exist, selecting one makes the
 * presenter refresh the list for that tab's position. The activity stays registered on the default
 * EventBus from initViews until onDestroy, so posted String events can force a refresh.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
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
import com.galtevia.divinelandbj.SZWaimai_yh.service.BaiDuLocationService;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.TypeListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.TypeListPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.TypeListView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TypeListActivity extends BaseActivity<TypeListPresenter> implements TypeListView {


    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;



    private TypeListAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_type_list;
    }

    @Override
    protected TypeListPresenter getPresenter() {
        return new TypeListPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registered first so that a String event posted while the screen is live reaches onEvent;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(TypeListActivity.this);
        startService(new Intent(this, BaiDuLocationService.class));
        // The intent goes to the presenter before getTypes is called, so anything it takes from
        // the intent is available to that request.
        presenter.getIntent(getIntent());

        adapter = new TypeListAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<BaseResultBean.DataListBean>() {
            @Override
            public void onItemClick(View view, int position, BaseResultBean.DataListBean bean) {
                presenter.onItemClick(bean);
            }
        });
        // The boolean passed to getList separates a pull-down refresh (true) from loading the next
        // page (false).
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

        presenter.getTypes();

    }
    /**
     * Any String posted on the default bus triggers a full refresh; the payload itself is ignored.
     */
    @Subscribe
    public void onEvent(String data){
                presenter.getList(true);
    }
    @Override
    public void ToastMessage(String message) {
        toast(message);
    }

    @Override
    public void setTypes(String[] str) {
        // A null or empty array leaves the tab bar empty and adds no listener, so no list refresh
        // starts from here.
        if (str != null && str.length != 0) {
            // The listener is added before the tabs so that selecting the first tab during
            // insertion already fires onTabSelected and loads its list; for types {A, B} the first
            // refresh uses "0".
            tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    presenter.refreshList("" + tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            int len = str.length;
            for (int i = 0; i < len; i++) {
                // Only index 0 is added as selected and later tabs are added unselected, so adding
                // the tabs starts one load.
                if (i == 0)
                    tab_layout.addTab(tab_layout.newTab().setText(str[i]), true);
                else
                    tab_layout.addTab(tab_layout.newTab().setText(str[i]));
            }
        }
    }

    @Override
    public void setViewTitle(String typename) {
        initToolbar(tool_bar, typename);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(TypeListActivity.this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> list) {
        adapter.refresh(list);
    }

    @Override
    public void setLoadMoreEnable(boolean able) {
        recycler_view.setLoadingMoreEnabled(able);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean load) {
        // true ends the pull-down refresh indicator, false ends the load-more footer.
        if (load)
            recycler_view.refreshComplete();
        else
            recycler_view.loadMoreComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
