/*
 * Lists the user's refund orders in a pull-to-refresh, load-more list, fetched page by page with
 * the server's getRefundList command. page and totalPage are shared by the loading listener, the
 * event handler and the request callback. Refresh and EVT_REFRESHORDER reset page to 1, load-more
 * advances it until it reaches totalPage, a page-1 reply replaces the list, and later replies
 * append. The fragment registers for EVT_REFRESHORDER when its view is set up and unregisters in
 * onDestroy, so another screen can make this list reload.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 退款/售后: the user's orders with a refund asked, made or refused; a tapped one opens its refund
 * detail with the refund's state as "type".
 */
public class TuikuanOrderFra extends TitleFragment {
    private XRecyclerView mRecyclerView;
    private OrderListAdapter adapter;
    /**
     * The adapter is built on this same list object. Rows change by filling this list in place and
     * then calling notifyDataSetChanged.
     */
    private List<ResultBean.DataListBean> listBeans;
    /**
     * The 1-based page that was last requested.
     */
    private int page = 1;
    /**
     * Starts at 1, so load-more stops after the first page unless a reply reports more pages.
     */
    private int totalPage = 1;

    @Override
    public String getTitleName() {
        return "退款/售后";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_recyclerview_nomargin, container, false);
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        initView();
        return rootView;
    }

    private void initView() {
        // This registration pairs with the unregister in onDestroy.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_REFRESHORDER);
        listBeans = new ArrayList<>();
        adapter = new OrderListAdapter(getContext(), listBeans);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A grid with one column, which lays rows out as a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getRefundList();
                // Load-more is turned back on because reaching the last page in an earlier run
                // switched it off.
                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3 and page 3, load-more is disabled and no request is
                // sent. With page 2, page becomes 3 and that page is requested.
                if (page >= totalPage) {
                    mRecyclerView.setLoadingMoreEnabled(false);
                    return;
                }
                page++;
                getRefundList();
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", listBeans.get(position).getOrderId());
                // The order's status string is passed on unchanged as the detail screen's "type".
                bundle.putString("type", listBeans.get(position).getStatus());
                ActivitySwitcher.startFragment(getActivity(), TuiKuanOrderDetailFra.class, bundle);
            }
        });
        getRefundList();
    }

    /**
     * 退款订单列表
     */
    private void getRefundList() {
        Map<String, Object> param = new HashMap<>();
        param.put("cmd", "getRefundList");
        param.put("uid", userId);
        param.put("page", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, param, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both indicators are stopped whichever gesture started the request.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // A page-1 reply clears the list first, so a refresh replaces rows instead of
                // adding duplicates.
                if (page == 1) {
                    listBeans.clear();
                }
                // An empty totalPage in the reply keeps the previous value.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                if (resultBean.getDataList() != null) {
                    listBeans.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // This rolls back the page that load-more advanced, so the next load-more asks for
                // the same page again. Example: a failed request for page 2 leaves page at 1.
                if (page > 1) {
                    page--;
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                ToastUtil.show(e.getMessage());
            }
        });
    }

    @Override
    public void onEvent(EventCenter.HcbEvent hcbEvent) {
        super.onEvent(hcbEvent);
        switch (hcbEvent.type) {
            // This event reloads from page 1 and re-enables load-more, the same as a
            // pull-to-refresh.
            case EVT_REFRESHORDER:
                page = 1;
                mRecyclerView.setLoadingMoreEnabled(true);
                getRefundList();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_REFRESHORDER);
    }
}
