/*
 * Shows the bank cards in a pull-to-refresh XRecyclerView and routes taps, deletions, adds and
 * page loads to BankCardListPresenter, which answers through the BankCardListView methods at the
 * end. The presenter gets the intent before the first load, so the tap mode is known before any
 * row can be tapped. Refresh and load-more call getList with true or false, and
 * refreshorLoadMoreComplete takes that same flag back to stop the right indicator.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.BankListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.BankCardListPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.BankCardListView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * The user's bank cards, paged. With extra "is_select" (from the withdrawal screen) a tap returns
 * the card (result 168, "bean"); otherwise a tap opens it for editing. A long press deletes a card
 * after confirming, and the button below adds one. Added or edited cards (result 168 of request
 * 100) reload the list.
 */
public class BankCardListActivity extends BaseActivity<BankCardListPresenter> implements BankCardListView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;
    @BindView(R.id.tv_add)
    TextView tv_add;

    /**
     * Created in initViews with the long-press hook; read by the list callbacks below.
     */
    private BankListAdapter adapter;

    @Override
    protected BankCardListPresenter getPresenter() {
        return new BankCardListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.mine_lable11);
        presenter.getIntent(getIntent());

        // The anonymous subclass sets a long-press listener on every bind, so a recycled row
        // always deletes the card it currently shows, not the one it held before.
        adapter = new BankListAdapter(this) {
            @Override
            protected void bindData(BaseViewHolder holder, int position, final BaseResultBean.DataListBean bean) {
                super.bindData(holder, position, bean);
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showDeleteDialog(bean);
                        // Returning true consumes the long press, so the row's tap listener does
                        // not also fire.
                        return true;
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<BaseResultBean.DataListBean>() {
            @Override
            public void onItemClick(View view, int position, BaseResultBean.DataListBean data) {
                presenter.onItemClick(data);
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // true refreshes, false asks for another page; the flag comes back through
                // refreshorLoadMoreComplete.
                presenter.getList(true);
            }

            @Override
            public void onLoadMore() {
                presenter.getList(false);
            }
        });
        tv_add.setOnClickListener(this);
        // Triggers onRefresh, so the first load runs the same path as a pull-down.
        recycler_view.refresh();
    }

    private void showDeleteDialog(final BaseResultBean.DataListBean bean) {
        // Cancel has no listener and only closes the dialog; nothing is deleted unless confirm is
        // pressed.
        new AlertDialog.Builder(this)
                .setMessage(R.string.tip_delete_bank_card)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.delete(bean);
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            presenter.addCard();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 168 of request 100 reloads; a backed-out add or edit leaves the list as it
        // is.
        if (requestCode == 100 && resultCode == 168) {
            refreshListData();
        }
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
        // false stops the footer from calling onLoadMore.
        recycler_view.setLoadingMoreEnabled(enable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        // The flag picks which indicator to stop; ending the wrong one leaves the other spinning.
        if (isRefresh) {
            recycler_view.refreshComplete();
        } else {
            recycler_view.loadMoreComplete();
        }
    }

    @Override
    public void refreshListData() {
        // An empty adapter has nothing to scroll; otherwise the list returns to its first row
        // before refresh() reloads it.
        if (adapter.getItemCount() != 0) {
            recycler_view.scrollToPosition(0);
        }
        recycler_view.refresh();
    }
}
