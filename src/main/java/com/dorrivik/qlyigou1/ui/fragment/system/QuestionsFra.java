/*
 * Lists frequently asked questions in a paged pull-to-refresh list and opens an entry's link in
 * WebFra when it is tapped. onCreateView binds the layout, initView sets up the adapter, loading
 * listener and click handler, then faqList loads page 1. The request sends only the page, with no
 * user id. listBeans is shared with the adapter, and page and totalPage track paging: refresh
 * resets page, load-more advances it, and errors step it back.
 */
package com.dorrivik.qlyigou1.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.recyclerview.QuestionsAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.ui.fragment.WebFra;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class QuestionsFra extends TitleFragment {
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    Unbinder unbinder;

    QuestionsAdapter adapter;
    /**
     * The adapter holds this same instance, so it is only changed in place.
     */
    private List<ResultBean.DataListBean> listBeans;
    private int page = 1;
    /**
     * Stays 1 until a response reports a total, so load-more stops after page 1 until then.
     */
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_recyclerview_nomargin, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    @Override
    public String getTitleName() {
        return "常见问题";
    }

    public void initView() {
        listBeans = new ArrayList<>();
        adapter = new QuestionsAdapter(getContext(), listBeans);

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);

        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Back to page 1; the success handler clears old rows, and load-more is re-enabled
                // after the last page turned it off.
                page = 1;
                faqList();
                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 2, one load-more fetches page 2; the next one shows a
                // toast and turns load-more off.
                if (page >= totalPage) {
                    ToastUtil.show("没有更多了");
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.setLoadingMoreEnabled(false);
                    return;
                }
                // Advanced before the request so faqList sends the new page; a failure steps it
                // back.
                page++;
                faqList();
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new QuestionsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Tapping an item with no URL does nothing; otherwise its URL and title go to
                // WebFra in a Bundle.
                if (!StringUtil.isEmpty(listBeans.get(position).getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", listBeans.get(position).getUrl());
                    bundle.putString("title", listBeans.get(position).getTitle());
                    ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                }
            }
        });

        faqList();
    }

    //常见问题列表
    private void faqList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "faqList");
        map.put("page", page);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean errResult) {
                // unbind nulls mRecyclerView when the view is destroyed, so late responses stop
                // here.
                if (mRecyclerView == null) return;
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();

                if (!StringUtil.isEmpty(errResult.getTotalPage()))
                    totalPage = Integer.parseInt(errResult.getTotalPage());

                // A first-page response replaces the list instead of adding to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                listBeans.addAll(errResult.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Retry the same page next time; page never drops below 1.
                if (page > 1) page--;
                if (mRecyclerView == null) return;
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mRecyclerView so callbacks arriving after this can detect it.
        unbinder.unbind();
    }
}
