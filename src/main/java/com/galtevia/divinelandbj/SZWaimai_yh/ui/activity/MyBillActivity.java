/*
 * Drives an XRecyclerView from MyBillPresenter. Its two loading callbacks become getList calls.
 * The presenter answers through setListData, setLoadMoreEnable and refreshorLoadMoreComplete. The
 * refresh flag is carried through to that last call, so the matching spinner is stopped.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.MyBillAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.MyBillPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MyBillView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * The wallet's bill: every account movement (recharge, withdrawal, transfer, cash-back...), paged,
 * with pull-to-refresh. The presenter loads the pages and calls back through MyBillView.
 */
public class MyBillActivity extends BaseActivity<MyBillPresenter> implements MyBillView {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;

    private MyBillAdapter adapter;

    @Override
    protected MyBillPresenter getPresenter() {
        return new MyBillPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.lbl_menu_bill);
        // Rows reach this adapter only through setListData.
        adapter = new MyBillAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        // getList(true) runs for a pull-down refresh and getList(false) for the next page at the
        // end of the list.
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
        // Must follow setLoadingListener: the first load goes through onRefresh.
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
        // Passing false stops onLoadMore from firing when the end of the list is reached.
        recycler_view.setLoadingMoreEnabled(enable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        // The flag must match the call that started the load. refreshComplete stops the header
        // spinner and loadMoreComplete stops the footer; calling the wrong one leaves the right
        // spinner turning.
        if (isRefresh) {
            recycler_view.refreshComplete();
        } else {
            recycler_view.loadMoreComplete();
        }
    }
}
