/*
 * Shows rows fetched by the presenter in a pull-to-refresh XRecyclerView whose adapter is built on
 * dataListBeans. queryMySubordinateDetail(true) runs at start and on each pull. Its reply comes
 * back through setData, which appends rows, and through refreshorLoadMoreComplete, which stops the
 * spinner. Loading more ends at once, and tapping a row opens ActivityShopListActivity for that
 * row's id.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.MyPopularizeSubordinateAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.MyPopularizeSubordinatePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MyPopularizeSubordinateView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPopularizeSubordinateActivity extends BaseActivity <MyPopularizeSubordinatePresenter> implements MyPopularizeSubordinateView {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xRecyclerView;

    /**
     * Row store owned by this activity: the adapter is built on it, and each change here is
     * followed by notifyDataSetChanged.
     */
    List<BaseResultBean.DataListBean> dataListBeans = new ArrayList<>();

    MyPopularizeSubordinateAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected MyPopularizeSubordinatePresenter getPresenter() {
        return new MyPopularizeSubordinatePresenter(this, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.title_popularize_subordinate);

        linearLayoutManager = new LinearLayoutManager(MyPopularizeSubordinateActivity.this, LinearLayoutManager.VERTICAL, false);
        xRecyclerView.setLayoutManager(linearLayoutManager);

        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setRefreshProgressStyle(9);
        this.adapter = new MyPopularizeSubordinateAdapter(dataListBeans, this);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared first because setData only appends, so without this a pull
                // would show the old rows twice.
                dataListBeans.clear();
                presenter.queryMySubordinateDetail(true);
                // The list is redrawn empty at once; the spinner stops when the reply arrives,
                // through refreshorLoadMoreComplete.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadMore() {
                // No further pages are fetched here, so the footer is closed at once rather than
                // left spinning.
                xRecyclerView.loadMoreComplete();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener<BaseResultBean.DataListBean>() {
            // Passes the tapped row's id to ActivityShopListActivity as the "activityId" extra.
            @Override
            public void onItemClick(View view, int pos, BaseResultBean.DataListBean baseResultBean) {
                //去到此活动的店家列表
                startActivity(new Intent(MyPopularizeSubordinateActivity.this, ActivityShopListActivity.class).
                        putExtra("activityId", baseResultBean.getId()));


            }
        });
        // First load, sent after the adapter and listeners are set, so the reply has a list and an
        // adapter to fill.
        presenter.queryMySubordinateDetail(true);

    }

    @Override
    public void setData(BaseResultBean baseResultBean) {
        // A reply with a null datalist leaves the rows as they are; otherwise its rows are added
        // after any already held.
        if (baseResultBean.getDatalist()!=null){
            dataListBeans.addAll(baseResultBean.getDatalist());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> list) {

    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popularize_subordinate_list;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(MyPopularizeSubordinateActivity.this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    /**
     * Switches the XRecyclerView's load-more footer on or off, as the presenter asks.
     */
    @Override
    public void setLoadMoreEnable(boolean enable) {
        xRecyclerView.setLoadingMoreEnabled(enable);
    }

    /**
     * The flag picks which indicator to stop: true ends the pull-to-refresh header, false ends the
     * load-more footer.
     */
    @Override
    public void refreshorLoadMoreComplete(boolean isfresh) {
        if (isfresh) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
    }
}
