/*
 * Shows the shop footprint list in a vertical XRecyclerView and routes each action to
 * ShopPrintPresenter: a pull calls getList(true), reaching the end calls getList(false), the
 * adapter's delete callback calls onDelete and a tap calls goShopDetail. Results come back through
 * the ShopPrintView methods below, which set the rows, allow or stop paging and end the matching
 * loading indicator.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.ShopPrintAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ShopPrintPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShopPrintView;

import java.util.ArrayList;

/**
 * Footprint tab 店铺: the shops the user looked at, paged, with swipe-to-delete; a tap opens the
 * shop. Loads when first shown.
 */
public class ShopPrintFragment extends BaseFragment<ShopPrintPresenter> implements ShopPrintView {

    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;

    /**
     * Built in initViews and read by refreshListData and setListData afterwards.
     */
    private ShopPrintAdapter adapter;

    public static ShopPrintFragment newInstance() {
        return new ShopPrintFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_print;
    }

    @Override
    protected ShopPrintPresenter getPresenter() {
        return new ShopPrintPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new ShopPrintAdapter(getActivity());
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        adapter.setListener(bean -> presenter.onDelete(bean));
        adapter.setBeanOnItemClickListener((view, position, bean) -> presenter.goShopDetail(bean));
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
    }

    @Override
    protected void lazyLoad() {
        // The first load is a programmatic pull: refresh() fires onRefresh and so getList(true).
        recycler_view.refresh();
    }

    @Override
    public void refreshListData() {
        // On an empty list there is nothing to scroll; otherwise the view jumps to the top so the
        // reloaded first page is what the user sees.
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
        // With false, reaching the end of the list no longer fires onLoadMore.
        recycler_view.setLoadingMoreEnabled(enable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        // The flag must be the one the finished getList call received; a mismatch leaves the
        // running indicator visible.
        if (isRefresh) {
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
