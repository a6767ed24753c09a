/*
 * Shows the user's prize records in a paged pull-to-refresh list. Pull-to-refresh resets page to 1
 * and re-enables load-more, while load-more increments page until it reaches totalPage from the
 * last response. Each page is fetched by getPrizeList, which replaces the list on page 1 and
 * appends on later pages. On error it steps page back so the same page is retried next time.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.recyclerview.CjjlAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 我的抽奖记录
 */
public class MyCjjlFra extends TitleFragment {

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    Unbinder unbinder;
    private List<ResultBean.DataListBean> dataListBeans;
    CjjlAdapter adapter;

    /**
     * page is the page most recently requested and totalPage comes from the last response. Both
     * start at 1, so before the first response load-more stops at once.
     */
    private int page = 1;
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_cjjl, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    private void initView() {
        dataListBeans = new ArrayList<>();
        adapter = new CjjlAdapter(getContext(), dataListBeans);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A one-column grid lays the records out as a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getPrizeList();

                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, load-more at pages 1 and 2 fetches pages 2 and 3. At
                // page 3 it just turns load-more off until the next refresh turns it back on.
                if (page >= totalPage) {
                    mRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    page++;
                    getPrizeList();
                }

            }
        });

        mRecyclerView.setAdapter(adapter);

        getPrizeList();
    }


    /**
     * 获取抽奖记录
     */
    private void getPrizeList() {

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getPrizeList");
        map.put("uid", userId);
        // The page number is sent as text while pageCount is sent as the integer 15, the page size
        // requested.
        map.put("page", page + "");
        map.put("pageCount", 15);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Both indicators are stopped whichever gesture started the request, since the
                // response does not say which one did.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();

                // On page 1 the old rows are dropped before the new ones are added, so a refresh
                // replaces the list instead of appending to it.
                if (page == 1) {
                    dataListBeans.clear();
                    adapter.notifyDataSetChanged();
                }


                // totalPage keeps its previous value when the response has no total page count.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }

                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    dataListBeans.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Stepping back undoes the increment from onLoadMore. For example, a failed page 2
                // leaves page at 1, so the next load-more asks for page 2 again; page 1 is never
                // lowered.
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
        return "我的抽奖记录";
    }
}
