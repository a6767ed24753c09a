/*
 * Lists the products the user has collected, page by page, and opens a product's detail when a row
 * is tapped. initView creates the adapter over dataListBeans, installs the refresh and load-more
 * handlers and fetches page 1. Both handlers end in collectProductList, which posts cmd
 * collectProductList with uid and page. The success callback rebuilds the list on page 1, appends
 * on later pages and stores the server's page total in totalPage, which onLoadMore checks before
 * asking for another page.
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
import com.dorrivik.qlyigou1.adapter.recyclerview.GoodsCollectedAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.ui.fragment.goods.ComGoodsDetailFra;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/*
 * 商品收藏
 * */

public class MyGoodsCollectFra extends TitleFragment {

    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;

    Unbinder unbinder;
    GoodsCollectedAdapter adapter;
    private List<ResultBean.DataListBean> dataListBeans;
    private int page = 1;
    /**
     * Starts at 1 so that, before any reply, onLoadMore sees page < totalPage as false and does
     * not request page 2.
     */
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
        adapter = new GoodsCollectedAdapter(getContext(), dataListBeans);
        mRecyclerView.setRefreshProgressStyle(22);//设置刷新样式
        mRecyclerView.setLoadingMoreProgressStyle(4);
        XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and turns load-more back on, since onLoadMore may
                // have switched it off after reaching the last page.
                page = 1;
                collectProductList();
                mRecyclerView.setLoadingMoreEnabled(true);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 4 and page 4, the check fails and load-more is disabled instead
                // of asking for page 5.
                if (page < totalPage) {
                    page++;
                    collectProductList();
                } else {
                    mRecyclerView.setLoadingMoreEnabled(false);
                }
            }
        };
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//设置是否显示上次刷新的时间
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setLoadingListener(loadingListener);
        mRecyclerView.setAdapter(adapter);

        collectProductList();

        // The tapped position is used directly as an index into dataListBeans, and the product id
        // from that row goes under key id in the Bundle for ComGoodsDetailFra.
        adapter.setOnItemClickListener(new GoodsCollectedAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle=new Bundle();
                bundle.putString("id",  dataListBeans.get(position).getProductId());
                ActivitySwitcher.startFragment(act, ComGoodsDetailFra.class,bundle);
            }
        });
    }

    /*
     * 收藏的商品列表
     * */
    private void collectProductList() {
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "collectProductList");
        map.put("uid", userId);
        map.put("page", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both indicators are stopped whichever action started the request, since one call
                // serves both refresh and load-more.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();

                // dataListBeans is changed in place and never replaced, and each change is
                // followed by notifyDataSetChanged; on page 1 the old rows are removed first so a
                // refresh does not duplicate them.
                if (page == 1) {
                    dataListBeans.clear();
                    adapter.notifyDataSetChanged();
                }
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
                // On failure the indicators are ended and the data is left unchanged; a failed
                // later page is asked again on the next load-more.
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
        return "商品收藏";
    }
}
