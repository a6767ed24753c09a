/*
 * Shows the common-questions list in an XRecyclerView under a toolbar, using a QAListAdapter built
 * from this activity. The layout, presenter and status-bar colour come from the BaseActivity hooks
 * below.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.QAListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.QAListPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.QAListView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

/**
 * 常见问题列表
 */
public class QAListActivity extends BaseActivity<QAListPresenter> implements QAListView {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    private QAListAdapter adapter;
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qalist;
    }

    @Override
    protected QAListPresenter getPresenter() {
        return new QAListPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title comes from a settings label string resource.
        initToolbar(tool_bar, R.string.setting_lable_3);
        // Vertical and not reversed, so items run from top to bottom.
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
         adapter = new QAListAdapter(this);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void ToastMessage(String msg) {
        // Messages from the presenter are shown as a toast.
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }
}
