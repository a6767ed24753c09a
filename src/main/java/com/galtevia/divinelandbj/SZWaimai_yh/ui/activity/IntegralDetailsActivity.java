/*
 * Shows integral records in a list with pull-to-refresh and load-more. initViews sets up the
 * toolbar and adapter, maps a pull-down to getList(true) and reaching the end to getList(false),
 * then requests the first page. The IntegralDetailsView callbacks below hand a list to the
 * adapter, turn load-more on or off, and stop whichever spinner matches the kind of request.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.IntegralDetailsListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.IntegralDetailsPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.IntegralDetailsView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailsActivity extends BaseActivity<IntegralDetailsPresenter> implements IntegralDetailsView, View.OnClickListener {
    @BindView(R.id.xrecyclerview)
    XRecyclerView recycler_view;
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    List<BaseResultBean.DataListBean> dataListBeans = new ArrayList<>();
    private IntegralDetailsListAdapter adapter;

    @Override
    protected IntegralDetailsPresenter getPresenter() {
        return new IntegralDetailsPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Relies on view binding having already filled tool_bar.
        initToolbar(tool_bar, R.string.title_integral_list);
        adapter = new IntegralDetailsListAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // true asks the presenter for a fresh first page; onLoadMore below passes false
                // for the following page.
                presenter.getList(true);
            }

            @Override
            public void onLoadMore() {
                presenter.getList(false);
            }
        });
        // The initial load uses the same refresh flag as a pull-down.
        presenter.getList(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    public void ToastMessage(String message) {
        toast(message);
    }

    @Override
    public void setData(BaseResultBean bean) {

    }

    @Override
    public void setRefreshData(boolean isClean) {
        // Shows the flag itself as text, e.g. "true" or "false".
        toast(isClean + "");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> list) {
        adapter.refresh(list);
    }

    @Override
    public void setLoadMoreEnable(boolean isEnable) {
        // Passing false stops reaching the end of the list from calling onLoadMore.
        recycler_view.setLoadingMoreEnabled(isEnable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        // true ends the pull-down spinner, false ends the footer spinner shown during load-more.
        if (isRefresh)
            recycler_view.refreshComplete();
        else
            recycler_view.loadMoreComplete();
    }

}
