/*
 * Shows a paged list of coupons through GetShopTicketPresenter, which reads the intent first. It
 * answers each page through setListData, setLoadMoreEnable and refreshorLoadMoreComplete. A tap on
 * a row's get button hands that row's bean to presenter.onGetTicket, and the presenter calls
 * refreshListData when the list should be reloaded.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.GetTicketAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.GetShopTicketPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.GetShopTicketView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * Coupons the user can claim: those of one shop (extra "id", from the shop page) or, without it,
 * all offered coupons (from the home page). Each row's get button claims the coupon, then the list
 * reloads.
 */
public class GetShopTicketActivity extends BaseActivity<GetShopTicketPresenter> implements GetShopTicketView {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;

    private GetTicketAdapter adapter;

    @Override
    protected GetShopTicketPresenter getPresenter() {
        return new GetShopTicketPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_shop_ticket;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.title_get_ticket);
        // Runs before the list is set up and before the first refresh below, so the extras are
        // read before any page is requested.
        presenter.getIntent(getIntent());
        adapter = new GetTicketAdapter(this);
        // The adapter reports the tapped row's bean; the claim itself and any resulting reload are
        // left to the presenter.
        adapter.setTicketListener(new GetTicketAdapter.GetTicketListener() {
            @Override
            public void OnGetTicketClick(BaseResultBean.DataListBean bean) {
                presenter.onGetTicket(bean);
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        // true asks for the first page again, false for the next one.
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
        // Triggers onRefresh above, so the first page is requested only after the listener and
        // adapter are in place.
        recycler_view.refresh();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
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
    public void setLoadMoreEnable(boolean enable) {
        recycler_view.setLoadingMoreEnabled(enable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        // Ends whichever spinner belongs to the request that just finished.
        if (isRefresh) {
            recycler_view.refreshComplete();
        } else {
            recycler_view.loadMoreComplete();
        }
    }

    /**
     * After a claim: back to the top and reload, so every coupon shows its state from the server.
     */
    @Override
    public void refreshListData() {
        // Scrolling is skipped on an empty list; refresh runs either way.
        if (adapter.getItemCount() != 0) {
            recycler_view.scrollToPosition(0);
        }
        recycler_view.refresh();
    }
}
