package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.type.OrderType;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.OrderListTypeAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.OrderListTypePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderListTypeView;

import java.util.ArrayList;

/**
 * One tab of the food orders: the user's orders of one kind (all, to pay, in progress, to
 * comment, refund), paged. A row opens the order; its button pays or comments. Those screens are
 * started from this page (request 100), and the list reloads when one of them returns.
 */
public class OrderListTypeFragment extends BaseFragment<OrderListTypePresenter> implements OrderListTypeView {

    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;

    private OrderListTypeAdapter adapter;

    /**
     * @param type the kind of orders, kept under "type" for OrderListTypePresenter.getArgments
     */
    public static OrderListTypeFragment newInstance(OrderType type) {
        OrderListTypeFragment fragment = new OrderListTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list_type;
    }

    @Override
    protected OrderListTypePresenter getPresenter() {
        // The presenter starts the order screens from this fragment, so the results come back here.
        return new OrderListTypePresenter(this, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter.getArgments(getArguments());
        adapter = new OrderListTypeAdapter(getActivity());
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
                presenter.goDetail(data);
            }
        });
        adapter.setListener(new OrderListTypeAdapter.OrderListClickListener() {
            @Override
            public void onPay(BaseResultBean.DataListBean bean) {
                presenter.goToPay(bean);
            }

            @Override
            public void onComment(BaseResultBean.DataListBean bean) {
                presenter.goToComment(bean);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        recycler_view.refresh();
    }

    /**
     * Detail, payment and comment may all change the order's state, whatever they answer: the
     * list is reloaded from the first page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && recycler_view != null) {
            recycler_view.scrollToPosition(0);
            recycler_view.refresh();
        }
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
