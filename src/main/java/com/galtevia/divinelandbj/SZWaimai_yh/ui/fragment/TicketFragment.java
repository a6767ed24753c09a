package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.TicketAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.TicketPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.TicketView;

import java.util.ArrayList;

/**
 * One tab of "my coupons": the user's coupons of one status ("1" unused, "2" used, "3" expired),
 * paged, with pull-to-refresh. Tapping an unused shop coupon opens that shop.
 */
public class TicketFragment extends BaseFragment<TicketPresenter> implements TicketView {

    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;

    private TicketAdapter adapter;

    /**
     * @param type coupon status the page lists, kept under "type" for TicketPresenter.getArguments
     */
    public static TicketFragment newInstance(String type) {
        TicketFragment fragment = new TicketFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ticket;
    }

    @Override
    protected TicketPresenter getPresenter() {
        return new TicketPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter.getArguments(getArguments());
        // Not a choice for an order: no order price or shop to check the coupons against.
        adapter = new TicketAdapter(getActivity(), 0, "", false);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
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
            public void onItemClick(View view, int position, BaseResultBean.DataListBean data) {
                // Platform coupons have no shop, and used or expired ones lead nowhere.
                if ("1".equals(data.getStatus()) && !TextUtils.isEmpty(data.getShopid())) {
                    presenter.goShop(data);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first load goes through onRefresh, like a pull-to-refresh.
        recycler_view.refresh();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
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
        if (isRefresh) {
            recycler_view.refreshComplete();
        } else {
            recycler_view.loadMoreComplete();
        }
    }
}
