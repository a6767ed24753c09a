/*
 * Lists one state of errand orders: newInstance puts the ExpressOrderType into the arguments,
 * initViews hands them to ExpressOrderListTypePresenter, wires the XRecyclerView's refresh and
 * load-more to getList(true) and getList(false), and routes row taps and the pay and comment
 * callbacks to the presenter. The presenter answers through setListData, setLoadMoreEnable and
 * refreshorLoadMoreComplete; the first load starts in lazyLoad, and a return from a screen started
 * with request code 100 reloads the list.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.express;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.type.ExpressOrderType;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.ExpressOrderListTypeAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ExpressOrderListTypePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ExpressOrderListTypeView;

import java.util.ArrayList;

/**
 * One tab of the errand (express) orders: the user's orders in one state, paged. A row opens the
 * order (request 100 from this page), and the list reloads when the order screen returns.
 */
public class ExpressOrderListTypeFragment extends BaseFragment<ExpressOrderListTypePresenter> implements ExpressOrderListTypeView {

    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;

    /**
     * Created in initViews; setListData relies on that having happened.
     */
    private ExpressOrderListTypeAdapter adapter;

    /**
     * @param type the order state, kept under "type" for ExpressOrderListTypePresenter.getArgments
     */
    public static ExpressOrderListTypeFragment newInstance(ExpressOrderType type) {
        ExpressOrderListTypeFragment fragment = new ExpressOrderListTypeFragment();
        Bundle bundle = new Bundle();
        // Stored as Serializable, so the enum value survives if the system recreates the fragment
        // from its arguments.
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_express_order_list_type;
    }

    @Override
    protected ExpressOrderListTypePresenter getPresenter() {
        // Both arguments are this fragment; if the presenter starts screens for a result through
        // the second one, Android delivers their results to onActivityResult below.
        return new ExpressOrderListTypePresenter(this, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Runs before the loading listener is set, so the order state is known before any getList
        // call.
        presenter.getArgments(getArguments());
        adapter = new ExpressOrderListTypeAdapter(getActivity());
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        // true on a pull, false when the end of the list is reached.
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
        adapter.setListener(new ExpressOrderListTypeAdapter.OrderListClickListener() {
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
        // refresh() shows the header and fires onRefresh, so the first load is getList(true).
        recycler_view.refresh();
    }

    /**
     * The order screen may have paid, cancelled or commented the order: reload from page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored: any return from request 100, even a cancel, reloads.
        // The null check covers a result arriving after unbind has cleared the view field.
        if (requestCode == 100 && recycler_view != null) {
            // Scrolled to the top first so the reloaded first page is in view rather than a stale
            // offset.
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
        // With false, scrolling to the end stops firing onLoadMore.
        recycler_view.setLoadingMoreEnabled(enable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        // isRefresh has to equal the flag the finished getList call got; otherwise the wrong
        // indicator stops and the other keeps spinning.
        if (isRefresh) {
            recycler_view.refreshComplete();
        } else {
            recycler_view.loadMoreComplete();
        }
    }
}
