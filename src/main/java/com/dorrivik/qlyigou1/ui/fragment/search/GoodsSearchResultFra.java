/*
 * Shows paged search results in a two-column grid and reloads them on search events. initViews
 * binds the view, reads the "searchKey" argument and registers for EVT_SEARCH. initData then
 * builds the list and adapter, wires pull-to-refresh and load-more, and fires the first request.
 * searchProduct posts the keywords and the current page. Its callback replaces the list for page 1
 * or appends to it for later pages, and the totalPage in the response bounds further loading.
 * page, totalPage, keywords and listBeans are shared between the listeners, the callback and
 * onEvent.
 */
package com.dorrivik.qlyigou1.ui.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.GlobalBeans;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.recyclerview.SearchGoodAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.OkHttpHelper;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.LazyFragment;
import com.dorrivik.qlyigou1.ui.fragment.goods.ComGoodsDetailFra;
import com.dorrivik.qlyigou1.ui.fragment.goods.GroupGoodsDetailFra;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GoodsSearchResultFra extends LazyFragment implements EventCenter.EventListener {
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * page is the last requested page, starting at 1; totalPage stays 1 until a response reports a
     * count.
     */
    private int page = 1, totalPage = 1;
    private SearchGoodAdapter adapter;
    private String keywords;
    /**
     * The item click listener indexes this list by adapter position, so it must hold the rows in
     * the order shown.
     */
    private List<ResultBean.DataListBean> listBeans;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_recyclerview, container, false);
        ButterKnife.bind(this, view);
        keywords = getArguments().getString("searchKey");
        GlobalBeans.getSelf().getEventCenter().registEvent(this, EventCenter.EventType.EVT_SEARCH);
        return view;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected void initData() {
        listBeans = new ArrayList<>();
        adapter = new SearchGoodAdapter(getContext(), listBeans);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and re-enables load-more, which onLoadMore turns
                // off once the last page is reached.
                page = 1;
                searchProduct();
                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3, pages 2 and 3 are fetched by successive load-more calls; once
                // page is 3, the next call only disables load-more.
                if (page >= totalPage) {
                    mRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    page++;
                    searchProduct();
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchGoodAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", listBeans.get(position).getProductId());
                // Type "5" opens the group-goods detail. Type "3" opens the common detail only
                // when the "isvip" preference is true and otherwise shows a toast. Every other
                // type opens the common detail.
                switch (listBeans.get(position).getProductType()) {
                    case "5":
                        ActivitySwitcher.startFragment(getContext(), GroupGoodsDetailFra.class, bundle);
                        break;
                    case "3":
                        if (SharePrefUtil.getBoolean(getContext(), "isvip", false)) {
                            ActivitySwitcher.startFragment(getContext(), ComGoodsDetailFra.class, bundle);
                        } else {
                            ToastUtil.show("只有会员才能购买该商品");
                        }
                        break;
                    default:
                        ActivitySwitcher.startFragment(getContext(), ComGoodsDetailFra.class, bundle);
                }
            }
        });
        searchProduct();
    }

    private void searchProduct() {
        Map map = new HashMap();
        map.put("cmd", "searchProduct");
        map.put("keywords", keywords);
        // The page number is sent as a string.
        map.put("page", page + "");
        // Captured so onError can tell whether page still belongs to this request.
        final int requestPage = page;
        OkHttpHelper.getInstance().post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    // An empty totalPage keeps the previous value; a non-numeric one makes
                    // parseInt throw NumberFormatException.
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Page 1 means a fresh search or refresh, so old results are cleared before the
                // new ones are appended.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                listBeans.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Rolls back the load-more increment so the same page is retried. If page goes
                // from 2 to 3 and that request fails, 3 equals requestPage and page returns to 2.
                // Nothing is undone for a page-1 request, or if page changed in the meantime, for
                // example when a refresh reset it to 1.
                if (requestPage > 1 && page == requestPage) {
                    page--;
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initViews.
        GlobalBeans.getSelf().getEventCenter().unregistEvent(this, EventCenter.EventType.EVT_SEARCH);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_SEARCH:
                // The new keywords come from the "keyword" preference, defaulting to empty, not
                // from the arguments; the search restarts at page 1.
                keywords = SharePrefUtil.getString(getContext(), "keyword", "");
                page = 1;
                searchProduct();
                break;
        }
    }
}
