/*
 * Subclasses supply the title, their request in putParams and optionally a mayOpen gate; the list,
 * paging and click handling all live here. putParams runs on every request before page is added,
 * so a subclass value under "page" is overwritten. The loading listener and the request callback
 * share page, totalPage and listBeans, and onCreateView sends the first request itself.
 */
package com.dorrivik.qlyigou1.ui.fragment.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.recyclerview.ComGoodsAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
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
 * The "more" pages of the home sections: a two-column goods list paged from the server (page 1
 * replaces, later pages append, totalPage stops load-more); a tap opens the goods detail.
 */
public abstract class GoodsListPageFra extends TitleFragment {
    private XRecyclerView mRecyclerView;
    private ComGoodsAdapter adapter;
    /**
     * Only changed in place; the item click reads a row's productId from it by position.
     */
    private final List<ResultBean.DataListBean> listBeans = new ArrayList<>();
    /**
     * Both start at 1, so before any response sets totalPage, a load-more finds page >= totalPage
     * and only switches itself off.
     */
    private int page = 1, totalPage = 1;

    /**
     * The request of this list (its "cmd" and filters); the page is added.
     */
    protected abstract void putParams(Map<String, Object> params);

    /**
     * Whether a goods of this list may be opened; a page may refuse with a toast.
     */
    protected boolean mayOpen() {
        // By default every item opens; a subclass that returns false stops the tap before any
        // bundle is built.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_recyclerview, container, false);
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        adapter = new ComGoodsAdapter(getContext(), listBeans);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getGoods();
                // Re-enables load-more, which onLoadMore turns off once the last page has been
                // reached.
                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 2, the first load-more fetches page 2, and the next one
                // turns loading off without a request.
                if (page >= totalPage) {
                    mRecyclerView.setLoadingMoreEnabled(false);
                    return;
                }
                page++;
                getGoods();
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ComGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Checked on every tap, so a gate that reads stored state sees its current value.
                if (!mayOpen()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", listBeans.get(position).getProductId());
                ActivitySwitcher.startFragment(act, ComGoodsDetailFra.class, bundle);
            }
        });
        getGoods();
        return rootView;
    }

    private void getGoods() {
        Map<String, Object> params = new HashMap<>();
        // putParams runs first so "page" always holds this class's counter.
        putParams(params);
        params.put("page", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // A blank totalPage keeps the previous value; parseInt throws on a non-numeric
                // one.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Page 1 means a first load or a refresh, so the old rows are dropped; any later
                // page appends.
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
                // Undoes onLoadMore's page++, so the next attempt asks for the same page; page 1
                // stays at 1.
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
