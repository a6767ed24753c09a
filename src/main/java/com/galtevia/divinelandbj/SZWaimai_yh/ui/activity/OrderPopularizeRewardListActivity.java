/*
 * Shows a paged list of reward orders in an XRecyclerView and opens a detail screen when an item
 * is tapped. Pages come from the presenter's queryRewardOrder, which is given true for the first
 * load or a pull-to-refresh and false for the next page. The presenter answers through the view
 * methods: setDataView appends a page to dataListBeans, which the adapter was built over,
 * setLoadMoreEnable switches paging on or off, and refreshorLoadMoreComplete stops the matching
 * spinner. initViews uses the bound tool_bar and xRecyclerView fields, so those must be bound
 * before it runs.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.PopularizeRewardOrderListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.OrderPopularizeRewardListPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderPopularizeRewardListView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderPopularizeRewardListActivity extends BaseActivity<OrderPopularizeRewardListPresenter> implements OrderPopularizeRewardListView {


    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.xrecyclerview)
    XRecyclerView xRecyclerView;


    private LinearLayoutManager linearLayoutManager;

    /**
     * The adapter is constructed over this list. The list is emptied only on pull-to-refresh and
     * filled only by setDataView.
     */
    List<BaseResultBean.DataListBean> dataListBeans = new ArrayList<>();
    PopularizeRewardOrderListAdapter adapter;

    @Override
    protected OrderPopularizeRewardListPresenter getPresenter() {
        return new OrderPopularizeRewardListPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        initToolbar(tool_bar, R.string.main_menu_3);

        linearLayoutManager = new LinearLayoutManager(this,
                OrientationHelper.VERTICAL, false);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(9);
        xRecyclerView.setLoadingMoreProgressStyle(9);
        adapter = new PopularizeRewardOrderListAdapter(dataListBeans, this);

        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before the request so the refreshed first page replaces the
                // old rows instead of being appended. The immediate notify shows an empty list
                // until the response arrives through setDataView.
                dataListBeans.clear();
                presenter.queryRewardOrder(true);
                adapter.notifyDataSetChanged();
                
            }

            @Override
            public void onLoadMore() {
                // Passing false asks for the following page, and setDataView appends its rows
                // after the existing ones.
                presenter.queryRewardOrder(false);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener<BaseResultBean.DataListBean>() {
            @Override
            public void onItemClick(View view, int postion, BaseResultBean.DataListBean listBeanX) {


                Intent intent = new Intent(OrderPopularizeRewardListActivity.this, PopularizeRewardOrderDetailsActivity.class);
                // The receiving activity must read the order number under this exact key.
                intent.putExtra("orderNum", listBeanX.getOrderNum());
                startActivity(intent);

            }
        });

        // The first load is requested in refresh mode, so completion is reported through
        // refreshComplete.
        presenter.queryRewardOrder(true);


    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popularize_order_list;
    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> data) {

    }

    @Override
    public void setDataView(BaseResultBean list) {
        // A null or empty page leaves both the list and the adapter unchanged. Stopping the
        // spinner is still left to refreshorLoadMoreComplete.
        if (list.getDatalist() == null || list.getDatalist().size() == 0) {
            return;
        }

        dataListBeans.addAll(list.getDatalist());
        adapter.notifyDataSetChanged();

    }

    @Override
    public void setLoadMoreEnable(boolean loadingMoreEnabled) {
        // While this is false, onLoadMore no longer fires, so no further pages are requested.
        xRecyclerView.setLoadingMoreEnabled(loadingMoreEnabled);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        // The flag must match the kind of request that just finished. Calling the other completion
        // method would leave the active spinner running.
        if (isRefresh) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
    }
}
