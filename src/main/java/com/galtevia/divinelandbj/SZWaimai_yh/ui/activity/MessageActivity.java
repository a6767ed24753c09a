/*
 * Shows a paged list of messages in an XRecyclerView and forwards each user action to the
 * presenter, which sends results back through the MessageView callbacks. initViews wires the
 * adapter, swipe-delete, item taps and the refresh/load-more listener, then calls refresh() to
 * start the first load. A refresh asks for getList(true) and a load-more for getList(false). The
 * presenter answers with setListData, setLoadMoreEnable and refreshorLoadMoreComplete, whose flag
 * must match the request so the right spinner stops.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.MessageAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnSwipListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.MessagePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MessageView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageView {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;

    /**
     * Created in initViews, so the view callbacks that use it assume initViews has already run.
     */
    private MessageAdapter adapter;

    @Override
    protected MessagePresenter getPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        initToolbar(tool_bar,R.string.message);

        adapter = new MessageAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recycler_view.setAdapter(adapter);

        // A swipe-delete only hands the row's bean to the presenter; the list is not changed here,
        // so the row leaves the screen only through what the presenter sends back.
        adapter.setListener(new OnSwipListener() {
            @Override
            public void onDelete(BaseResultBean.DataListBean data) {
                presenter.delete(data);
            }
        });

        // Registered before the refresh() call at the end of initViews, so that first refresh
        // reaches presenter.getList(true).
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

        adapter.setBeanOnItemClickListener(new OnItemClickListener<BaseResultBean.DataListBean>() {
            @Override
            public void onItemClick(View view, int position, BaseResultBean.DataListBean value) {
                presenter.goToDetail(value);
            }
        });

        recycler_view.refresh();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> list) {
        // Passes the presenter's list straight to the adapter; how earlier pages are kept is
        // decided between those two.
        adapter.refresh(list);
    }

    @Override
    public void setLoadMoreEnable(boolean b) {
        recycler_view.setLoadingMoreEnabled(b);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean isRefresh) {
        // true stops the pull-down header and false stops the load-more footer, so a wrong flag
        // ends the wrong indicator.
        if(isRefresh){
            recycler_view.refreshComplete();
        }else{
            recycler_view.loadMoreComplete();
        }
    }

    @Override
    public void refeshListData() {
        // The scroll to position 0 is skipped when the adapter is empty; refresh() then reloads
        // from the first page through the listener's onRefresh.
        if(adapter.getItemCount()!=0){
            recycler_view.scrollToPosition(0);
        }
        recycler_view.refresh();
    }
}
