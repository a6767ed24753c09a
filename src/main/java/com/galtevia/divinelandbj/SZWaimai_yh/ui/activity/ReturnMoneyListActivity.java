package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.api.WebUrl;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.ReturnMoneyListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ReturnMoneyListPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ReturnMoneyListView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The wallet's cash-back record: each purchase that pays money back (goods, amount returned so
 * far, total, start time, state), paged, with the rules page behind the toolbar's right text.
 * The presenter has no list work, so the screen loads the pages itself, as KaBaoActivity does:
 * the cash-back query (queryReturnMoney) with type "2" ("1" is the invite earnings).
 */
public class ReturnMoneyListActivity extends BaseActivity<ReturnMoneyListPresenter> implements ReturnMoneyListView {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    XRecyclerView xRecyclerView;
    @BindView(R.id.title_right)
    TextView rule;

    private final ArrayList<BaseResultBean.DataListBean> list = new ArrayList<>();
    private ReturnMoneyListAdapter adapter;
    /** The next page to ask for, from 1. */
    private int page = 1;
    private final int pageCount = 10;

    @Override
    protected ReturnMoneyListPresenter getPresenter() {
        return new ReturnMoneyListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_money_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(toolBar, R.string.lbl_menu_return_money);
        rule.setText(R.string.scanr_return_money_rule);
        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.goWeb(ReturnMoneyListActivity.this, getString(R.string.scanr_return_money_rule),
                        WebUrl.SCANR_RETURN_MONEY_RULE);
            }
        });
        adapter = new ReturnMoneyListAdapter(list, this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getList(true);
            }

            @Override
            public void onLoadMore() {
                getList(false);
            }
        });
        xRecyclerView.refresh();
    }

    /**
     * A refresh starts again at page 1 and replaces the rows; a load-more appends the next page.
     * A page shorter than pageCount is the last one.
     */
    private void getList(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", AppConfig.UID);
        map.put("type", "2");
        map.put("index", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageCount));
        RetrofitUtil.getInstance().getFoodsApi().queryReturnMoney(map).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                // The call is not bound to the screen's lifecycle.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                complete(isRefresh);
                BaseResultBean bean = response.body();
                if (bean == null) {
                    toast(getString(R.string.error_net_data));
                    return;
                }
                if (!"0".equals(bean.getResult())) {
                    toast(bean.getResultNote());
                    return;
                }
                if (isRefresh) {
                    list.clear();
                }
                ArrayList<BaseResultBean.DataListBean> rows = bean.getDatalist();
                if (rows != null) {
                    list.addAll(rows);
                }
                adapter.notifyDataSetChanged();
                boolean more = rows != null && rows.size() >= pageCount;
                xRecyclerView.setLoadingMoreEnabled(more);
                if (more) {
                    page++;
                }
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                complete(isRefresh);
                toast(getString(R.string.net_connect_failed));
            }
        });
    }

    private void complete(boolean isRefresh) {
        if (isRefresh) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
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
}
