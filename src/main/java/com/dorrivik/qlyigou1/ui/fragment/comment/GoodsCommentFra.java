/*
 * Lists a goods' comments in an XRecyclerView, fetching them page by page with the
 * productCommentList command. The loading listener and the request callback share page, totalPage
 * and listBeans. Pull-to-refresh resets page to 1, and load-more advances it until totalPage is
 * reached. The callback replaces the rows for page 1 and appends them for later pages. A failed
 * request steps page back, so the same page is requested again next time.
 */
package com.dorrivik.qlyigou1.ui.fragment.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.recyclerview.GoodsCommentAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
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
 * All comments on a goods ("id"), paged.
 */
public class GoodsCommentFra extends TitleFragment {
    private XRecyclerView mRecyclerView;
    private GoodsCommentAdapter adapter;
    /**
     * Final and only changed in place (clear, addAll); this is the list the adapter was built with
     * before notifyDataSetChanged is called.
     */
    private final List<ResultBean.DataListBean> listBeans = new ArrayList<>();
    /**
     * Both start at 1, so until a response reports totalPage, load-more finds page >= totalPage
     * and only switches itself off.
     */
    private int page = 1, totalPage = 1;
    private String productId;

    @Override
    public String getTitleName() {
        return "商品评价";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_recyclerview, container, false);
        productId = getArguments().getString("id");
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GoodsCommentAdapter(getContext(), listBeans);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getComments();
                // Re-enables load-more, because an earlier onLoadMore may have turned it off at
                // the last page.
                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, the first two load-mores fetch pages 2 and 3; the
                // third finds 3 >= 3, turns loading off and sends nothing.
                if (page >= totalPage) {
                    mRecyclerView.setLoadingMoreEnabled(false);
                    return;
                }
                page++;
                getComments();
            }
        });
        getComments();
        return rootView;
    }

    private void getComments() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "productCommentList");
        // uid is added only when a user is signed in; without it the request carries only the
        // product and page.
        if (userId != null) {
            params.put("uid", userId);
        }
        params.put("productId", productId);
        params.put("page", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // A blank totalPage keeps the last known value; parseInt throws
                // NumberFormatException on a non-numeric one.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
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
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // Undoes the page++ from onLoadMore, so the next load-more asks for the same page
                // again; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                ToastUtil.show(e.getMessage());
            }
        });
    }
}
