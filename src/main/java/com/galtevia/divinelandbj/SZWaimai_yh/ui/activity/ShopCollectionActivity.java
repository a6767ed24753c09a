/*
 * Runs a pull-to-refresh list whose rows come from ShopCollectionPresenter. The activity asks for
 * data with getList(true) on refresh and getList(false) on load-more. The presenter answers
 * through setListData, setLoadMoreEnable and refreshorLoadMoreComplete. Row deletes and taps are
 * passed to the presenter as the row's bean; the list changes only when the presenter calls back.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.ShopCollectionAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ShopCollectionPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShopCollectionView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * The user's favourite shops (mine menu 店铺收藏), paged, with swipe-to-delete. A tap opens the shop
 * for result 100; the shop screen answers 168 when its favourite state changed.
 */
public class ShopCollectionActivity extends BaseActivity<ShopCollectionPresenter> implements ShopCollectionView {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;

    private ShopCollectionAdapter adapter;

    @Override
    protected ShopCollectionPresenter getPresenter() {
        return new ShopCollectionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_collection;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.title_shop_collection);
        adapter = new ShopCollectionAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        // Swipe-delete and row taps hand only the bean on, so removing a row is left to the
        // presenter's later callback.
        adapter.setListener(bean -> presenter.deleteCollection(bean));
        adapter.setBeanOnItemClickListener((view, position, bean) -> presenter.onItemClick(bean));
        // The flag given to getList is true for a refresh and false for the next page; the same
        // flag must come back in refreshorLoadMoreComplete.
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
        // refresh() starts the header spinner and calls onRefresh, so the first load takes the
        // same path as a pull by the user.
        recycler_view.refresh();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: a shop screen closed without a favourite change returns another
        // code and the list stays as it is.
        if (requestCode == 100 && resultCode == 168) {
            refreshListData();
        }
    }

    @Override
    public void refreshListData() {
        // With rows present the list first jumps to the top, so the refresh header is in view; an
        // empty list skips the scroll.
        if (adapter.getItemCount() != 0) {
            recycler_view.scrollToPosition(0);
        }
        recycler_view.refresh();
    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> list) {
        adapter.refresh(list);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // The presenter decides whether another page is offered.
        recycler_view.setLoadingMoreEnabled(enable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        // The wrong branch would stop the other indicator and leave the running one spinning.
        if (isRefresh) {
            recycler_view.refreshComplete();
        } else {
            recycler_view.loadMoreComplete();
        }
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }
}
