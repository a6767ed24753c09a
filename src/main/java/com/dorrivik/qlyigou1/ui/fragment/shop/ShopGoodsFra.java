/*
 * A paged two-column grid of one shop's goods, loaded with shopProductList using the "id" and
 * "type" arguments. CachableFrg drives the setup: rootLayout names the layout, and initView reads
 * the arguments, wires the grid and starts the first request. initView uses rootView, so it relies
 * on that layout already being inflated. Refresh and load-more share page and totalPage: page 1
 * replaces the list, later pages append, and a failed later page steps page back. Tapping an item
 * opens ComGoodsDetailFra with the product id.
 */
package com.dorrivik.qlyigou1.ui.fragment.shop;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.recyclerview.ComGoodsAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.goods.ComGoodsDetailFra;
import com.dorrivik.qlyigou1.ui.fragment.main.CachableFrg;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * A goods tab of the shop page: the shop's ("id") goods, type "1" its new ones, "0" all, paged;
 * a goods opens its detail with the shop's type ("shopType") as the detail's "type".
 */
public class ShopGoodsFra extends CachableFrg {
    private XRecyclerView mRecyclerView;
    private ComGoodsAdapter adapter;
    private final List<ResultBean.DataListBean> listBeans = new ArrayList<>();
    private int page = 1, totalPage = 1;
    /**
     * All three are read once in initView. type is sent in every request, while shopType is only
     * forwarded to the detail screen.
     */
    private String shopId, type, shopType;

    @Override
    protected int rootLayout() {
        return R.layout.fra_recyclerview;
    }

    @Override
    protected void initView() {
        shopId = getArguments().getString("id");
        type = getArguments().getString("type");
        shopType = getArguments().getString("shopType");
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        // Two columns, so each row holds two goods.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new ComGoodsAdapter(getContext(), listBeans);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getGoods();
                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 4 and page 4, load-more is switched off and nothing is
                // requested.
                if (page >= totalPage) {
                    mRecyclerView.setLoadingMoreEnabled(false);
                    return;
                }
                page++;
                getGoods();
            }
        });
        adapter.setOnItemClickListener(new ComGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", listBeans.get(position).getProductId());
                // Without "shopType", the detail screen receives no "type" key at all.
                if (shopType != null) {
                    bundle.putString("type", shopType);
                }
                ActivitySwitcher.startFragment(getActivity(), ComGoodsDetailFra.class, bundle);
            }
        });
        getGoods();
    }

    private void getGoods() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "shopProductList");
        params.put("shopId", shopId);
        params.put("type", type);
        params.put("page", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // An empty totalPage keeps the previous count.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // A page-1 reply clears the list first, so a refresh replaces rows instead of
                // duplicating them.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.getDataList() != null) {
                    listBeans.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The user sees nothing on failure. The indicators stop, and a failed later page
                // steps page back so the next load-more retries it.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if (page > 1) {
                    page--;
                }
            }
        });
    }
}
