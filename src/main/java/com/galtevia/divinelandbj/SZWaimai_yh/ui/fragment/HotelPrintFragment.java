/*
 * Shows the hotel footprint list in a vertical XRecyclerView and passes every user action to
 * HotelPrintPresenter: a pull calls getList(true), reaching the end calls getList(false), the
 * adapter's delete callback calls deleteItem and a row tap calls goHotelDetail. The presenter
 * answers through the view methods below, which fill the adapter, switch paging on or off and stop
 * the indicator of the request that finished.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.HotelPrintAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.HotelPrintPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.HotelPrintView;

import java.util.ArrayList;

/**
 * Footprint tab 酒店: the nearby shared shops (hotels) the user looked at, paged, with
 * swipe-to-delete; a tap opens the hotel. Loads when first shown.
 */
public class HotelPrintFragment extends BaseFragment<HotelPrintPresenter> implements HotelPrintView {

    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;

    /**
     * Created in initViews; setListData and refreshListData use it, so they rely on initViews
     * having run first.
     */
    private HotelPrintAdapter adapter;

    public static HotelPrintFragment newInstance() {
        return new HotelPrintFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotel_print;
    }

    @Override
    protected HotelPrintPresenter getPresenter() {
        return new HotelPrintPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new HotelPrintAdapter(getActivity());
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        adapter.setListener(bean -> presenter.deleteItem(bean));
        adapter.setBeanOnItemClickListener((view, position, bean) -> presenter.goHotelDetail(bean));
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
        // refresh() shows the header and fires onRefresh, so the first load follows the
        // pull-to-refresh path and calls getList(true).
        recycler_view.refresh();
    }

    @Override
    public void refreshListData() {
        // On an empty list there is nothing to scroll; with rows, the list goes back to the top so
        // the reloaded first page is in view.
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
        recycler_view.setLoadingMoreEnabled(enable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        // isRefresh must match the flag the finished getList call had, otherwise the other
        // indicator is stopped and the running one keeps spinning.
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
