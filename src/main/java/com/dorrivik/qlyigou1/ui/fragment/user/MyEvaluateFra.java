/*
 * Shows the user's own comments as a paged, pull-to-refresh list. onCreateView inflates the
 * layout, binds mRecyclerView and runs initView, which puts an adapter over dataListBeans and
 * requests page 1 at once. Refresh and load-more both go through userCommentList, which posts the
 * cmd, uid and page fields and, on success, replaces or extends dataListBeans and updates
 * totalPage. The listener and the callbacks share page and totalPage: page is the page last asked
 * for, and totalPage is the count the server last reported.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.recyclerview.MyEvaluateAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/*
 * 我的评价
 * */

public class MyEvaluateFra extends TitleFragment {

    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;

    Unbinder unbinder;
    MyEvaluateAdapter adapter;
    private List<ResultBean.DataListBean> dataListBeans;
    /**
     * Pages count from 1; page is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;
    private int totalPage = 1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_recyclerview_nomargin, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        dataListBeans = new ArrayList<>();
        adapter = new MyEvaluateAdapter(getContext(), dataListBeans);
        mRecyclerView.setRefreshProgressStyle(22);//设置刷新样式
        mRecyclerView.setLoadingMoreProgressStyle(4);
        // Example with totalPage 3: load-more takes page from 1 to 2 and then to 3; a further
        // load-more finds 3 < 3 false and turns load-more off until the next refresh turns it back
        // on.
        XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                userCommentList();
                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                if (page < totalPage) {
                    page++;
                    userCommentList();
                } else {
                    mRecyclerView.setLoadingMoreEnabled(false);
                }
            }
        };
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//设置是否显示上次刷新的时间
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setLoadingListener(loadingListener);
        mRecyclerView.setAdapter(adapter);

        // The first load runs with page 1 and the default totalPage 1, so a load-more before the
        // first reply finds 1 < 1 false and disables loading more.
        userCommentList();

    }

    /*
     * 我的评论列表
     * */
    private void userCommentList() {
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "userCommentList");
        map.put("uid", userId);
        map.put("page", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                try {
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();

                    // Page 1 means a fresh load or a refresh, so the old rows are dropped before
                    // the reply is added; later pages are appended after what is already shown.
                    if (page == 1) {
                        dataListBeans.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // When the reply's total is reported empty, totalPage keeps its earlier value.
                    if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                        totalPage = Integer.parseInt(resultBean.getTotalPage());
                    }
                    if (!ListUtil.isEmpty(resultBean.getDataList())) {
                        dataListBeans.addAll(resultBean.getDataList());
                    }
                    adapter.notifyDataSetChanged();

                    // The empty notice appears only when page 1 came back with no rows.
                    if (page==1&&dataListBeans.size()==0){
                        ToastUtil.show("暂无评价");
                    }

                } catch (IndexOutOfBoundsException e) {

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the indicators are ended and a failed later page is asked again on
                // the next load-more. The list and totalPage stay as they were.
                if (page > 1) {
                    page--;
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "我的评价";
    }
}
