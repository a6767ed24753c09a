/*
 * Lists the user's forum posts in a paged XRecyclerView and routes taps on posts and on the add
 * button to the presenter. initViews installs the adapter and a loading listener that maps
 * pull-to-refresh to getList(true) and load-more to getList(false), then calls refresh() to load
 * the first page. The presenter replies through setListData, setLoadMoreEnable and
 * refreshorLoadMoreComplete. A result arriving with request code 100 and result code 168 reloads
 * the list from the top.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.ForumListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.MyForumPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MyForumView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

public class MyForumActivity extends BaseActivity<MyForumPresenter> implements MyForumView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;

    @BindView(R.id.tv_add)
    TextView tv_add;

    /**
     * Package-visible and assigned only in initViews, which must run before any callback that uses
     * it.
     */
    ForumListAdapter adapter;

    @Override
    protected MyForumPresenter getPresenter() {
        return new MyForumPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        initToolbar(tool_bar,R.string.mine_lable7);

        adapter = new ForumListAdapter(MyForumActivity.this);
        recycler_view.setLayoutManager(new LinearLayoutManager(MyForumActivity.this,LinearLayoutManager.VERTICAL,false));
        recycler_view.setAdapter(adapter);
        tv_add.setOnClickListener(this);

        // Set before the refresh() at the end of initViews so that call triggers the first
        // getList(true).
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
            public void onItemClick(View view, int position, BaseResultBean.DataListBean value) {
                presenter.onItemClick(value);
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
        return R.layout.activity_my_forum;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View v) {
        // tv_add is the only view given this listener, so a single case covers every click.
        switch (v.getId()){
            case R.id.tv_add:
                presenter.add();
                break;
        }
    }

    @Override
    public void setListData(ArrayList<BaseResultBean.DataListBean> list) {
        adapter.refresh(list);
    }

    @Override
    public void setLoadMoreEnable(boolean b) {
        recycler_view.setLoadingMoreEnabled(b);
    }

    @Override
    public void refreshorLoadMoreComplete(boolean b) {
        // The flag must echo the request: true ends the pull-down header, false ends the load-more
        // footer.
        if(b){
            recycler_view.refreshComplete();
        }else{
            recycler_view.loadMoreComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result, such as a cancelled one with code 0, leaves the
        // list as it is.
        if(requestCode == 100 && resultCode == 168){
            // Scrolls to the top only when there are rows, then refresh() goes back through
            // onRefresh to reload the first page.
            if(adapter.getItemCount()!=0){
                recycler_view.scrollToPosition(0);
            }
            recycler_view.refresh();
        }
    }
}
