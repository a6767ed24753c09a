/*
 * Earnings tab page over EarningPresent. newInstance stores the identity type in the arguments.
 * initViews hands the arguments to the presenter and sets up the list. The first resume starts a
 * refresh. XRecyclerView's refresh and load-more callbacks ask the presenter for the first or the
 * next page. The presenter answers through setListData, setLoadMoreEnable and
 * refreshorLoadMoreComplete.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MarningsBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.EarningItemAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.EarningPresent;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.EarningView;

import java.util.ArrayList;

/**
 * One tab of the invite earnings: the invited users of one identity with their spending and
 * cash-back, paged, with pull-to-refresh.
 */
public class EarningFragment extends BaseFragment<EarningPresent> implements EarningView {

    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;

    private EarningItemAdapter adapter;

    /**
     * @param type user identity the page lists ("2" users, "1" shops, "3" agents), kept under
     *             "type" for EarningPresent.getArguments
     */
    public static EarningFragment newInstance(String type) {
        EarningFragment fragment = new EarningFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_earning;
    }

    @Override
    protected EarningPresent getPresenter() {
        return new EarningPresent(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The arguments reach the presenter first, because every list request comes later, from
        // the loading listener.
        presenter.getArguments(getArguments());
        adapter = new EarningItemAdapter(getActivity());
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
    }

    @Override
    protected void lazyLoad() {
        // refresh() shows the pull header and fires the listener's onRefresh, so the first page
        // takes the same path as a user pull.
        recycler_view.refresh();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    public void setListData(ArrayList<MarningsBean> list) {
        // Replaces every row. A list holding only a newly loaded page would drop the earlier rows.
        adapter.refresh(list);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // false turns off load-more, so scrolling to the end no longer requests pages.
        recycler_view.setLoadingMoreEnabled(enable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        // Ends only the indicator of the request kind that finished, pull header or load-more
        // footer.
        if (isRefresh) {
            recycler_view.refreshComplete();
        } else {
            recycler_view.loadMoreComplete();
        }
    }
}
