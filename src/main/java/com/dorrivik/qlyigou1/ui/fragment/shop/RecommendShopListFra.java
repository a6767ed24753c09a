/*
 * A paged list of recommended shops, fetched with getNearHotShopList. Each request sends the user
 * id, a fixed type "0", the inherited coordinates and the page number. Refresh resets page to 1
 * and re-enables load-more, and load-more advances page until it reaches totalPage. A page-1 reply
 * replaces the list, later replies append, and a failed later page steps page back. Tapping a shop
 * starts ShopDetailActivity with the shop id under "id".
 */
package com.dorrivik.qlyigou1.ui.fragment.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.recyclerview.ShopListAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.activity.ShopDetailActivity;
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
 * All recommended shops (the home page's "门店推荐" section), paged; a shop opens its page.
 */
public class RecommendShopListFra extends TitleFragment {
    private XRecyclerView mRecyclerView;
    private ShopListAdapter adapter;
    /**
     * Final and shared with the adapter. It is only cleared and refilled, never replaced, so the
     * adapter always sees current data.
     */
    private final List<ResultBean.DataListBean> shopList = new ArrayList<>();
    /**
     * page is the 1-based page last requested. totalPage stays 1 until a reply reports more, so
     * load-more stops after the first page unless the first reply says otherwise.
     */
    private int page = 1, totalPage = 1;

    @Override
    public String getTitleName() {
        return "门店推荐";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_recyclerview, container, false);
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShopListAdapter(getContext(), shopList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getShopList();
                // Load-more is turned back on because hitting the last page in an earlier run had
                // switched it off.
                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // Example: if the reply said totalPage "2" and page is already 2, load-more is
                // switched off and nothing is requested.
                if (page >= totalPage) {
                    mRecyclerView.setLoadingMoreEnabled(false);
                    return;
                }
                page++;
                getShopList();
            }
        });
        adapter.setOnItemClickListener(new ShopListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", shopList.get(position).getShopId());
                ActivitySwitcher.start(act, ShopDetailActivity.class, bundle);
            }
        });
        getShopList();
        return rootView;
    }

    private void getShopList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getNearHotShopList");
        params.put("uid", userId);
        params.put("type", "0");
        // The lng and lat values from the base fragment are sent unchanged as "lon" and "lat".
        params.put("lon", lng);
        params.put("lat", lat);
        params.put("page", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // totalPage is updated before the list is touched. An empty value keeps the
                // previous count.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                if (page == 1) {
                    shopList.clear();
                }
                if (resultBean.getDataList() != null) {
                    shopList.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Example: a failed request for page 3 sets page back to 2, so the next load-more
                // asks for page 3 again.
                if (page > 1) {
                    page--;
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                ToastUtil.show(e.getMessage());
            }
        });
    }
}
