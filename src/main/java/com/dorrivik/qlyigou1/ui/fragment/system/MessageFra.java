/*
 * Shows the user's messages in a paged pull-to-refresh list, and the title bar's right-hand button
 * clears them on the server. onCreateView binds the layout, then initView sets up the list,
 * adapter and loading listener and fetches page 1. listBeans is shared with the adapter, so every
 * change is made to that one list and followed by notifyDataSetChanged. page and totalPage hold
 * the paging state: refresh resets page to 1, load-more advances it only while it is below
 * totalPage, and a failed request steps it back.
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
import com.dorrivik.qlyigou1.actlink.NaviRightListener;
import com.dorrivik.qlyigou1.adapter.recyclerview.MessageAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 消息
 */

public class MessageFra extends TitleFragment implements NaviRightListener {

    /**
     * Set during ButterKnife.bind and set back to null by unbind, which is why the network
     * callbacks check it for null.
     */
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    Unbinder unbinder;

    MessageAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so it is changed in place and never
     * replaced.
     */
    private List<ResultBean.DataListBean> listBeans;
    /**
     * Page number sent with the next request; it starts at 1 and pull-to-refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Last page reported by the server; it stays 1 until a response carries a non-empty total, so
     * load-more stops after the first page until then.
     */
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_recyclerview_nomargin, container, false);
        // Binding must come before initView, because initView uses mRecyclerView.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    @Override
    public String getTitleName() {
        return "消息";
    }

    @Override
    public int rightText() {
        // String resource for the right-hand title button; tapping it calls onRightClicked.
        return R.string.clear;
    }

    @Override
    public void onRightClicked(View v) {
        // The server is asked to clear only when at least one message is shown; an empty list only
        // shows a toast.
        if (listBeans.size() > 0)
            clearMsg();
        else
            ToastUtil.show("暂无消息可清");
    }

    public void initView() {
        // The list is created before the adapter so both share the same instance.
        listBeans = new ArrayList<>();
        adapter = new MessageAdapter(getContext(), listBeans);

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);

        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1, and the response handler clears old rows
                // before adding new ones; load-more is re-enabled in case the last page had turned
                // it off.
                page = 1;
                getMsgList();
                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, load-more fetches pages 2 and 3; at page 3 it stops
                // and load-more stays off until the next refresh.
                if (page >= totalPage) {
                    ToastUtil.show("没有更多了");
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.setLoadingMoreEnabled(false);
                    return;
                }
                // page is advanced before the request so getMsgList sends the next page number;
                // onError steps it back on failure.
                page++;
                getMsgList();
            }
        });
        mRecyclerView.setAdapter(adapter);
        getMsgList();
    }

    // 获取消息列表
    private void getMsgList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getMsgList");
        map.put("uid", userId);
        map.put("page", page);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean errResult) {
                // The view may be gone before the response arrives, and unbind sets mRecyclerView
                // to null, so the handler stops here.
                if (mRecyclerView == null) return;
                // Both spinners are ended because the same handler serves refresh and load-more.
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();

                // totalPage keeps its old value when the response has no total.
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
                // Undoes the increment from onLoadMore so the next load-more retries the same
                // page; page never drops below 1.
                if (page > 1) page--;
                if (mRecyclerView == null) return;
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }
        });
    }

    //清除消息
    private void clearMsg() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "clearMsg");
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean errResult) {
                // After the server clears the messages, the local list is emptied to match.
                listBeans.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view so callbacks that arrive later can see the view is gone.
        unbinder.unbind();
    }
}
