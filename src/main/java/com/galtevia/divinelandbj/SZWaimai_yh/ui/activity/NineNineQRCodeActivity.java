/*
 * Shows the entries returned by presenter.queryUserPayActivity in an XRecyclerView, and opens
 * ActivityShopListActivity with the id of the tapped entry. The activity and the adapter share one
 * dataListBeans list: setData appends presenter results to it and notifies the adapter, and
 * pull-to-refresh clears it before querying again. The toolbar's right-hand text is made visible
 * here, and a tap on it goes to presenter.goToSubordinate. Load-more is wired up but only ends its
 * own indicator.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.UserBuyActivityListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.NineNineQRCodePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.NineNineQRCodeView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class NineNineQRCodeActivity extends BaseActivity<NineNineQRCodePresenter> implements NineNineQRCodeView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.title_right)
    TextView popularize_subordinate;
    UserBuyActivityListAdapter adapter;
    /**
     * The adapter is given this same list instance, so clearing or adding here changes what it
     * shows after notifyDataSetChanged.
     */
    List<BaseResultBean.DataListBean> dataListBeans = new ArrayList<>();

    @Override
    protected NineNineQRCodePresenter getPresenter() {
        return new NineNineQRCodePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attend_activity_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.title_activity_list);

        // The right-hand title view is made visible and labelled here, and its clicks are handled
        // in onClick.
        popularize_subordinate.setVisibility(View.VISIBLE);
        popularize_subordinate.setText("推广");
        popularize_subordinate.setOnClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        // 设置下拉刷新
        xRecyclerView.setPullRefreshEnabled(true);
        // 设置刷新样式
        xRecyclerView.setRefreshProgressStyle(9);

        adapter = new UserBuyActivityListAdapter(dataListBeans, this);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clears the shared list first, so the new query's results, which setData appends,
                // do not follow the old ones.
                dataListBeans.clear();
                presenter.queryUserPayActivity();
                adapter.notifyDataSetChanged();
                // The refresh indicator is ended here, right after the query starts, not from
                // setData.
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {

                // No further page is requested here; the load-more indicator is simply ended.
                xRecyclerView.loadMoreComplete();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<BaseResultBean.DataListBean>() {
            @Override
            public void onItemClick(View view, int position, BaseResultBean.DataListBean dataBean) {
                Intent intent = new Intent(NineNineQRCodeActivity.this, ActivityShopListActivity.class);
                // Only the entry's id is passed on, under the "activityId" extra key.
                intent.putExtra("activityId", dataBean.getId());
                startActivity(intent);
            }
        });
        presenter.queryUserPayActivity();
    }

    @Override
    public void setData(BaseResultBean bean) {
        // A null datalist leaves the list unchanged. Otherwise the entries are appended, never
        // replaced.
        if (bean.getDatalist() != null) {
            dataListBeans.addAll(bean.getDatalist());
            adapter.notifyDataSetChanged();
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                presenter.goToSubordinate();
                break;
        }
    }
}
