/*
 * Forum page over ForumListPresenter. initViews sets up the toolbar, the list and the listeners,
 * and the first resume starts a refresh. Pull and scroll-to-end ask the presenter for the first or
 * the next page. A row click passes its post to presenter.onItemClick. The presenter answers
 * through the ListView callbacks.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.ForumListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ForumListPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ForumListView;

import java.util.ArrayList;

/**
 * The forum page shown by MyFragementActivity: everyone's posts, newest first, with
 * pull-to-refresh and paged load-more; a row opens its post.
 */
public class ForumListFragment extends BaseFragment<ForumListPresenter> implements ForumListView {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;

    private ForumListAdapter adapter;

    public static ForumListFragment newInstance() {
        return new ForumListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_list;
    }

    @Override
    protected ForumListPresenter getPresenter() {
        return new ForumListPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((TextView) tool_bar.findViewById(R.id.toolbar_title)).setText(R.string.mine_forum);
        // Set by hand, since initToolbar belongs to BaseActivity; this toolbar is not made the
        // action bar.
        tool_bar.setNavigationIcon(R.drawable.ic_back);
        // Back goes to the host activity's back handling.
        tool_bar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        adapter = new ForumListAdapter(getActivity());
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        // onRefresh asks for the first page, onLoadMore for the next.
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
        // bean is the row item captured when the row was bound; position is not used.
        adapter.setOnItemClickListener((view, position, bean) -> presenter.onItemClick(bean));
    }

    @Override
    protected void lazyLoad() {
        // Fires onRefresh through the pull header, so the first load matches a user pull.
        recycler_view.refresh();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> list) {
        // Replaces every row. A list holding only a new page would drop the earlier rows.
        adapter.refresh(list);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // false stops load-more requests when the end of the list is reached.
        recycler_view.setLoadingMoreEnabled(enable);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        // Ends only the indicator of the request kind that finished.
        if (isRefresh) {
            recycler_view.refreshComplete();
        } else {
            recycler_view.loadMoreComplete();
        }
    }
}
