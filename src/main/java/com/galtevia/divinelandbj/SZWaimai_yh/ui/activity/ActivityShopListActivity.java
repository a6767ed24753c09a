/*
 * Shows a pull-to-refresh list of entries that its presenter fetches, with a toolbar button that
 * asks the presenter to show a QR code. During setup, the launching Intent goes to the presenter
 * before the first query, so the query runs after the presenter has seen it. The presenter returns
 * results through setDataView, which appends them to the list shared with the adapter. A refresh
 * clears that list and queries again. Messages from the presenter appear as toasts.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.ActivityShopListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ActivityShopListPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ActivityShopListView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivityShopListActivity extends BaseActivity<ActivityShopListPresenter> implements ActivityShopListView {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xRecyclerView;
    ActivityShopListAdapter adapter;
    /**
     * Backing list handed to the adapter by reference. This class only changes it in place,
     * through addAll and clear, and then notifies the adapter, so the adapter always draws this
     * same list.
     */
    List<BaseResultBean.DataListBean> dataListBeans = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private ViewStub viewStub;
    private ImageView iv_qr_code;

    @Override
    protected ActivityShopListPresenter getPresenter() {
        return new ActivityShopListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_activity_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.title_shop_list);
        // Takes the ViewStub that getViewStub returns for the toolbar and fills it with the
        // QR-code header layout. The cast assumes the root of that layout is a LinearLayout.
        viewStub = getViewStub(tool_bar);
        viewStub.setLayoutResource(R.layout.header_img_qrcode);
        // A ViewStub can be inflated only once, because inflating removes it from its parent, so
        // this setup must not run twice on the same toolbar.
        LinearLayout inflate = (LinearLayout) viewStub.inflate();
        iv_qr_code = inflate.findViewById(R.id.iv_qr_code);
        iv_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.goToShowQRCode();
            }
        });
        // The Intent goes to the presenter before the first queryUserActDetails call below, which
        // keeps this order of calls.
        presenter.getIntent(getIntent());
        linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setRefreshProgressStyle(9);
        adapter = new ActivityShopListAdapter(dataListBeans, this);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing first stops setDataView's append from stacking new rows onto old ones.
                // Notifying right away redraws the emptied list, and the refresh indicator is
                // closed here, not in setDataView.
                dataListBeans.clear();
                presenter.queryUserActDetails();
                adapter.notifyDataSetChanged();
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Load-more only ends the loading state and requests no further page.
                xRecyclerView.loadMoreComplete();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<BaseResultBean.DataListBean>() {
            @Override
            public void onItemClick(View view, int position, BaseResultBean.DataListBean data) {
            }
        });
        // Initial fetch. Its rows reach the list through setDataView.
        presenter.queryUserActDetails();

    }

    @Override
    public void ToastMessage(String s) {
        toast(s);
    }

    @Override
    protected void setStatusBar() {
        // Tints the status bar with the accent color through StatusBarUtil.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void setDataView(BaseResultBean data) {
        // A null or empty result returns without touching the list or the adapter. After a refresh
        // has cleared 10 rows, an empty reply leaves 0 rows on screen.
        if (data.getDatalist() == null || data.getDatalist().size() == 0) return;
        // Appends and does not replace: 5 rows plus 3 received gives 8. A fresh list therefore
        // depends on onRefresh clearing it first.
        dataListBeans.addAll(data.getDatalist());
        adapter.notifyDataSetChanged();
    }

}
