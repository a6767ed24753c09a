/*
 * Lists exchange entries in a list with pull-to-refresh and load-more; tapping an entry asks the
 * presenter to exchange it. initViews shows a right-hand toolbar button that opens the rules page
 * in WebActivity. It maps refresh and load-more to getList(true) and getList(false), sends item
 * taps to getExchange, and passes the launch Intent to the presenter before the first list
 * request. The IntegralExchangeView callbacks at the end pass list data to the adapter, switch
 * load-more, stop spinners and forward a conversion value to the adapter.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.IntegralExchangeListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.IntegralExchangePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.IntegralExchangeView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegralExchangeActivity extends BaseActivity<IntegralExchangePresenter> implements IntegralExchangeView {
    @BindView(R.id.xrecyclerview)
    XRecyclerView recycler_view;
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.title_right)
    TextView title_right;
    List<BaseResultBean.DataListBean> dataListBeans = new ArrayList<>();

    IntegralExchangeListAdapter adapter;

    @Override
    protected IntegralExchangePresenter getPresenter() {
        return new IntegralExchangePresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.title_integral_exchange_list);
        // The right-hand title view is made visible and labelled only here; its click opens the
        // rules page.
        title_right.setVisibility(View.VISIBLE);
        title_right.setText(getString(R.string.scanr_return_money_rule));
        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WebActivity with the rules title from resources and a fixed agreement
                // address.
                WebActivity.goWeb(IntegralExchangeActivity.this, getResources().getString(R.string.title_scanr_exchange_money_rule), "https://app.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=11");
            }
        });
        adapter = new IntegralExchangeListAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.getList(true);
            }

            @Override
            public void onLoadMore() {
                presenter.getList(false);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<BaseResultBean.DataListBean>() {
            @Override
            public void onItemClick(View view, int position, BaseResultBean.DataListBean itemData) {
                // Passes the whole tapped entry to the presenter; the position argument is not
                // used.
                presenter.getExchange(itemData);
            }
        });
        // Called before getList(true), so whatever the presenter takes from the Intent is in place
        // before the first request goes out.
        presenter.getIntent(getIntent());
        presenter.getList(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_exchange;
    }

    @Override
    public void ToastMessage(String message) {
        toast(message);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> list) {
        // Hands the received page to the adapter's refresh method.
        adapter.refresh(list);
    }

    @Override
    public void setLoadMoreEnable(boolean isEnable) {
        // false stops reaching the list's end from triggering onLoadMore.
        recycler_view.setLoadingMoreEnabled(isEnable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        // true ends the pull-down spinner, false the load-more footer spinner.
        if (isRefresh) {
            recycler_view.refreshComplete();
        } else {
            recycler_view.loadMoreComplete();
        }
    }

    @Override
    public void setConvert(String convert) {
        // Forwards the value to the adapter unchanged.
        adapter.setConvert(convert);
    }
}
