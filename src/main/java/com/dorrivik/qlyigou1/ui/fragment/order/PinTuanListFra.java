/*
 * Shows a paged, pull-to-refresh list of group-buy orders for the user and the type passed in the
 * arguments, and opens an order's detail screen on tap. initView registers for EVT_REFRESHORDER,
 * builds the adapter over the shared listBeans list and loads page 1. Refresh, load-more and the
 * refresh event each set page and then call getGrouponList, whose callback clears the list on page
 * 1 and otherwise appends. totalPage comes from each response and stops load-more at the last
 * page, and onDestroy drops the event registration made in initView.
 */
package com.dorrivik.qlyigou1.ui.fragment.order;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.recyclerview.OrderListAdapter;
import com.dorrivik.qlyigou1.adapter.recyclerview.PingTuanOrderListAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.main.CachableFrg;
import com.dorrivik.qlyigou1.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 拼团列表
 */
public class PinTuanListFra extends CachableFrg implements EventCenter.EventListener {


    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    Unbinder unbinder;
    /**
     * The adapter reads listBeans directly, so the list is changed in place and never replaced.
     */
    PingTuanOrderListAdapter adapter;
    private List<ResultBean.DataListBean> listBeans;
    /**
     * Order type from the arguments; it is sent with every request and forwarded to the adapter
     * and to the detail screen.
     */
    String type;
    /**
     * 1-based page of the last request; load-more advances it and a failed request steps it back.
     */
    private int page = 1;
    /**
     * Last page count the server reported; it starts at 1, so load-more stops until a response
     * says otherwise.
     */
    private int totalPage = 1;


    @Override
    protected int rootLayout() {
        return R.layout.fra_recyclerview_nomargin;
    }


    @Override
    protected void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_REFRESHORDER);

        type = getArguments().getString("type");

        listBeans = new ArrayList<>();
        adapter = new PingTuanOrderListAdapter(getContext(), listBeans, type);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 so the callback clears old rows, and re-enables load-more,
                // which the last-page check may have turned off.
                page = 1;
                getGrouponList();
                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // At or past the last page nothing is requested: with totalPage 3 and page 3,
                // load-more is switched off instead of asking for page 4.
                if (page >= totalPage) {
                    mRecyclerView.setLoadingMoreEnabled(false);
                    return;
                }
                page++;
                getGrouponList();
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                // The position indexes listBeans, the same list the adapter shows.
                bundle.putString("orderId", listBeans.get(position).getOrderId());
                // Delivery code and number are passed only when present, so the detail screen gets
                // no key for an empty value.
                if (!StringUtil.isEmpty(listBeans.get(position).getDeliveryCode())) {
                    bundle.putString("orderCode", listBeans.get(position).getDeliveryCode());
                }
                if (!StringUtil.isEmpty(listBeans.get(position).getDeliveryNo())) {
                    bundle.putString("orderNum", listBeans.get(position).getDeliveryNo());
                }
                ActivitySwitcher.startFragment(getActivity(), PinOrderDetailFra.class, bundle);
            }
        });
        getGrouponList();
    }

    /**
     * 获取拼团列表
     */
    private void getGrouponList() {
        Map<String, Object> param = new HashMap();
        param.put("cmd", "getGrouponList");
        param.put("uid", userId);
        param.put("type", type);
        param.put("page", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, param, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both spinners are stopped, whichever gesture started the request.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if (page == 1) {
                    adapter.notifyDataSetChanged();
                    listBeans.clear();
                }
                // An empty total keeps the previous value.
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
                // Steps back a failed load-more so the next attempt asks for the same page: if
                // page 2 fails it returns to 1, and the next load-more asks for 2 again.
                if (page > 1) {
                    page--;
                }

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_REFRESHORDER);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent hcbEvent) {
        switch (hcbEvent.type) {
            case EVT_REFRESHORDER:
                // Reloads from page 1, which clears the list first.
                page = 1;
                getGrouponList();
                mRecyclerView.setLoadingMoreEnabled(true);
                break;
        }
    }
}
