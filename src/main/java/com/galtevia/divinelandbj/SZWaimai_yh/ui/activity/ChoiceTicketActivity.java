/*
 * Shows a paged list of tickets the user can pick for an order, driven by ChoiceTicketPresenter
 * through the ChoiceTicketView callbacks. initViews reads a shop id and an order price from the
 * launching intent and gives them to TicketAdapter. It routes pull-to-refresh and load-more to
 * presenter.getList, and item taps to presenter.onItemClick. The presenter answers through
 * setListData, setLoadMoreEnable and refreshorLoadMoreComplete. After each getList it must call
 * refreshorLoadMoreComplete, or the list's loading indicator keeps spinning.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.TicketAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ChoiceTicketPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ChoiceTicketView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

public class ChoiceTicketActivity extends BaseActivity<ChoiceTicketPresenter> implements ChoiceTicketView {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;
    private String shopid;
    private double order_price;
    private TicketAdapter adapter;

    @Override
    protected ChoiceTicketPresenter getPresenter() {
        return new ChoiceTicketPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_ticket;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.tip_string_15);

        // The adapter takes these values only once, when it is built below, so they must be read
        // first; a missing "price" extra gives 0 and a missing "id" leaves shopid null.
        if (getIntent() != null) {
            shopid = getIntent().getStringExtra("id");
            order_price = getIntent().getDoubleExtra("price", 0);
        }

        adapter = new TicketAdapter(this, order_price, shopid, true);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        // Both callbacks go through the same getList; the boolean tells the presenter whether to
        // start over (true) or fetch the next page (false).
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
            public void onItemClick(View view, int position, BaseResultBean.DataListBean bean) {
                presenter.onItemClick(bean);
            }
        });

        // The presenter must have the intent before the first load, because refresh() starts that
        // load through the onRefresh listener above.
        presenter.getIntent(getIntent());
        recycler_view.refresh();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> data) {
        // The adapter receives the whole list the presenter built for this refresh or page.
        adapter.refresh(data);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        recycler_view.setLoadingMoreEnabled(enable);
    }

    /**
     * The flag must match the one passed to getList: true stops the pull-to-refresh header, false
     * stops the load-more footer.
     */
    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        if (isRefresh) {
            recycler_view.refreshComplete();
        } else {
            recycler_view.loadMoreComplete();
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(ChoiceTicketActivity.this,
                ContextCompat.getColor(ChoiceTicketActivity.this, R.color.colorAccent), 0);
    }
}
