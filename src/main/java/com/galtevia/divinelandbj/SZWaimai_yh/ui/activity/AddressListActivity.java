/*
 * Shows the user's addresses in a pull-to-refresh XRecyclerView and hands every action to
 * AddressListPresenter, which answers through the AddressListView methods at the bottom. Refresh
 * and load-more call presenter.getList with true or false; rows arrive through setListData, paging
 * is switched by setLoadMoreEnable and the spinner is ended by refreshorLoadMoreComplete. The
 * intent reaches the presenter before the first load, and refreshData restarts a load from the
 * top.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.AddressListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.AddressListPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.AddressListView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * The user's delivery addresses: set the default, edit, delete and add. Started plainly from the
 * mine menu (a tap edits), or with "is_select"=true for result 100 by the order screens (a tap
 * returns the address, see AddressListPresenter.onItemClick; "code"=1 answers the mall module).
 */
public class AddressListActivity extends BaseActivity<AddressListPresenter> implements AddressListView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;
    @BindView(R.id.tv_add)
    TextView tv_add;

    private AddressListAdapter adapter;

    @Override
    protected AddressListPresenter getPresenter() {
        return new AddressListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.title_address_list);
        // Comes before the first refresh below, so the presenter already knows from the intent how
        // a tap should behave.
        presenter.getIntent(getIntent());
        tv_add.setOnClickListener(this);

        adapter = new AddressListAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        // The row's default, edit and delete controls each pass their address straight to the
        // presenter.
        adapter.setListener(new AddressListAdapter.OnAddressitemClickListener() {
            @Override
            public void onCheck(BaseResultBean.DataListBean bean) {
                presenter.setDefault(bean);
            }

            @Override
            public void onEdit(BaseResultBean.DataListBean bean) {
                presenter.goEdit(bean);
            }

            @Override
            public void onDelete(BaseResultBean.DataListBean bean) {
                presenter.delete(bean);
            }
        });
        adapter.setOnItemClickListener((view, position, bean) -> presenter.onItemClick(bean));
        recycler_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The flag says refresh (true) or another page (false); refreshorLoadMoreComplete
                // takes the same flag to stop the matching indicator.
                presenter.getList(true);
            }

            @Override
            public void onLoadMore() {
                presenter.getList(false);
            }
        });
        // The first load goes through onRefresh, like a pull-to-refresh.
        recycler_view.refresh();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            presenter.goAdd();
        }
    }

    /**
     * AddressAddActivity answers 168 after a save.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves the list unchanged.
        if (requestCode == 100 && resultCode == 168) {
            refreshData();
        }
    }

    @Override
    public void refreshData() {
        // An empty adapter has no row to scroll to; otherwise the list goes back to the first row
        // before reloading.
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
        // false stops the footer from calling onLoadMore.
        recycler_view.setLoadingMoreEnabled(enable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        if (isRefresh) {
            // Each refresh or load-more has to end with its matching call, or XRecyclerView keeps
            // showing its indicator.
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
