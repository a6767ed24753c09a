/*
 * Shows a user's coupons of one type as a pull-to-refresh, paged list, and opens the coupon's shop
 * when a row is tapped. initView builds the adapter over a list the fragment owns and fires the
 * first request. getCouponList posts the current page; its callback replaces the list on page 1
 * and appends to it otherwise. The refresh and load-more listeners move the shared page counter,
 * which the callback reads when the response arrives.
 */
package com.dorrivik.qlyigou1.ui.fragment.ticket;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.recyclerview.ShopTicketsAdapter;
import com.dorrivik.qlyigou1.adapter.recyclerview.UserTicketAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.activity.ShopDetailActivity;
import com.dorrivik.qlyigou1.ui.fragment.main.CachableFrg;
import com.dorrivik.qlyigou1.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class UserTicketFra extends CachableFrg {
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    UserTicketAdapter adapter;
    private List<ResultBean.DataListBean> listBeans;
    private int page = 1;
    private int totalPage = 1;
    String type;

    @Override
    protected int rootLayout() {
        return R.layout.fra_recyclerview_nomargin;
    }

    @Override
    protected void initView() {
        // The fragment must be created with an arguments bundle carrying "type"; the same value
        // goes to the adapter and into every request.
        type = getArguments().getString("type");
        listBeans = new ArrayList<>();
        adapter = new UserTicketAdapter(getContext(), listBeans, type);


        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and turns load-more back on, since onLoadMore
                // switches it off once the last page is reached.
                page = 1;
                getCouponList();
                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3, successive load-mores fetch pages 2 and 3; the next call sees
                // 3 >= 3, disables loading and fetches nothing.
                if (page >= totalPage) {
                    mRecyclerView.setLoadingMoreEnabled(false);
                    return;
                }
                page++;
                getCouponList();
            }
        });
        mRecyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new ShopTicketsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                //优惠卷点击事件
                Bundle bundle1 = new Bundle();
                // position is used as an index into listBeans, the list the adapter was built
                // with.
                bundle1.putString("id", listBeans.get(position).getShopId());
                ActivitySwitcher.start(getContext(), ShopDetailActivity.class, bundle1);
            }
        });

        getCouponList();
    }

    private void getCouponList() {

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getCouponList");
        params.put("uid", userId);
        params.put("type", type);
        params.put("page", "" + page);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Page 1 means a first load or a refresh, so the old rows are dropped before the
                // new page is appended.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // An empty totalPage keeps the previous value, so the load-more limit stays as
                // last reported.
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
                // Undoes the increment made by onLoadMore so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });

    }
}
