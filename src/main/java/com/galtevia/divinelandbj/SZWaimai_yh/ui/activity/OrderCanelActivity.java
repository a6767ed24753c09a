/*
 * Shows the reasons a user can give for cancelling an order and sends the cancellation. The
 * activity passes its launching intent to the presenter and asks it for the reason list, which
 * comes back through setListData into the adapter. Tapping a row marks that position as checked in
 * the adapter and stores the row's reason id in the presenter. The submit button then asks the
 * presenter to cancel, and the presenter holds the chosen id between these calls.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.OrderCancelAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.OrderCanelPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderCanelView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * Acts as the view for OrderCanelPresenter and handles clicks on the submit button itself.
 */
public class OrderCanelActivity extends BaseActivity<OrderCanelPresenter> implements OrderCanelView, View.OnClickListener {
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Created in initViews and filled later through setListData.
     */
    private OrderCancelAdapter adapter;

    @Override
    protected OrderCanelPresenter getPresenter() {
        return new OrderCanelPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_canel;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.cancel_order_reason);
        tv_submit.setOnClickListener(this);
        // The intent goes to the presenter before the list request, so its extras are already
        // stored when the reason list is fetched.
        presenter.getIntent(getIntent());
        presenter.getList();
        adapter = new OrderCancelAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Turns off nested scrolling so the list scrolls together with any scrolling parent in the
        // layout rather than on its own.
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<BaseResultBean.DataListBean>() {
            @Override
            public void onItemClick(View view, int position, BaseResultBean.DataListBean data) {
                // The adapter tracks which row is checked, while the presenter keeps the id that
                // cancelOrder will send; both are updated on every tap, so a second tap replaces
                // the first choice.
                adapter.setCheckposition(position);
                presenter.setCheckID(data.getReasionid());
            }
        });
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener, so any other id falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.tv_submit:
                presenter.cancelOrder();
                break;
        }
    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> beans) {
        // Hands the whole list to the adapter, which replaces what it showed before.
        adapter.refresh(beans);
    }
}
