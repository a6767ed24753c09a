/*
 * Lists the user's orders one page at a time for the state chosen by a tab. Tabs are added with
 * the one at the "position" argument selected, and that index becomes type. Choosing another tab,
 * pulling to refresh or an EVT_REFRESHORDER event restarts at page 1, while loading more moves
 * page forward until totalPage. Every load goes through getOrderList: its reply replaces the list
 * on page 1, appends to it otherwise, and is dropped if the tab changed while the request was in
 * flight. Tapping an order opens ComOrderDetailFra with its id and status.
 */
package com.dorrivik.qlyigou1.ui.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.recyclerview.OrderListAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 我的订单: the user's orders by state, tabs 全部 / 待付款 / 待发货 / 待收货 / 待评价; the tab shown
 * first is the "position" (0..4) MineFra's order entry passes. A tapped order opens its detail.
 */
public class MyOrderFra extends TitleFragment {
    private TabLayout tabOrder;
    private XRecyclerView mRecyclerView;
    private OrderListAdapter adapter;
    private List<ResultBean.DataListBean> listBeans;
    /**
     * The tab's order state sent as the list's type: "0" all, else "1".."4".
     */
    private String type = "0";
    /**
     * page is the last page asked for, counting from 1. totalPage is the count the server last
     * reported, kept as it was when a reply leaves it empty.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public String getTitleName() {
        return "我的订单";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mallorders_fra_my_order, container, false);
        tabOrder = rootView.findViewById(R.id.tab_order);
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        initView();
        return rootView;
    }

    private void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_REFRESHORDER);
        listBeans = new ArrayList<>();
        adapter = new OrderListAdapter(getContext(), listBeans);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A one-column grid, so the orders stack as a single list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and turns loading more back on, since reaching the
                // last page may have turned it off.
                page = 1;
                getOrderList();
                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, pulls load pages 2 and 3; the next pull finds 3 >= 3,
                // turns loading more off and sends nothing.
                if (page >= totalPage) {
                    mRecyclerView.setLoadingMoreEnabled(false);
                    return;
                }
                page++;
                getOrderList();
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The order's status is passed as the detail page's "type", which sets the actions
                // it shows first.
                bundle.putString("orderId", listBeans.get(position).getOrderId());
                bundle.putString("type", listBeans.get(position).getStatus());
                ActivitySwitcher.startFragment(getActivity(), ComOrderDetailFra.class, bundle);
            }
        });

        String[] tabs = {"全部", "待付款", "待发货", "待收货", "待评价"};
        int position = getArguments().getInt("position", 0);
        for (int i = 0; i < tabs.length; i++) {
            // The tab is selected while being added, before the listener below is attached, so
            // this triggers no load; the explicit call at the end of initView does the first load.
            tabOrder.addTab(tabOrder.newTab().setText(tabs[i]), i == position);
        }
        // Tab index and type coincide: position 2 sends type "2".
        type = String.valueOf(position);
        tabOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = String.valueOf(tab.getPosition());
                page = 1;
                mRecyclerView.setLoadingMoreEnabled(true);
                getOrderList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        getOrderList();
    }

    /**
     * 订单列表
     */
    private void getOrderList() {
        Map<String, Object> param = new HashMap<>();
        param.put("cmd", "getOrderList");
        param.put("uid", userId);
        param.put("type", type);
        param.put("page", page + "");
        // The tab and page at request time, compared with the current values when the reply
        // arrives.
        final String asked = type;
        final int askedPage = page;
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, param, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                mRecyclerView.refreshComplete();
                // Both spinners are stopped for every reply, including one dropped by the tab
                // check.
                mRecyclerView.loadMoreComplete();
                // A reply for a tab left meanwhile is dropped.
                if (!asked.equals(type)) {
                    return;
                }
                // Page 1 replaces the list; any later page appends to it.
                if (page == 1) {
                    listBeans.clear();
                }
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                listBeans.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // A failed load-more gives its page back so the next pull asks for it again: a
                // request for page 3 that fails returns page from 3 to 2. The rollback is skipped
                // for page 1, after a tab change, or if page has moved since the request.
                if (asked.equals(type) && askedPage > 1 && page == askedPage) {
                    page--;
                }
                ToastUtil.show(e.getMessage());
            }
        });
    }

    @Override
    public void onEvent(EventCenter.HcbEvent hcbEvent) {
        super.onEvent(hcbEvent);
        switch (hcbEvent.type) {
            case EVT_REFRESHORDER:
                // Restarts at page 1 after an order changes, for example after a cancel or confirm
                // in ComOrderDetailFra.
                page = 1;
                mRecyclerView.setLoadingMoreEnabled(true);
                getOrderList();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_REFRESHORDER);
    }
}
