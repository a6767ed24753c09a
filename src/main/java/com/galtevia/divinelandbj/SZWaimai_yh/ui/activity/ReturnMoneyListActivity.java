/*
 * Sets up the screen once in initViews: the toolbar title, a right-hand text that opens the rules
 * in WebActivity, and a vertical list whose adapter is built over the list field. The presenter is
 * made in getPresenter and gets this activity as its view.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.api.WebUrl;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.ReturnMoneyListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ReturnMoneyListPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ReturnMoneyListView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;

/**
 * The wallet's cash-back record: its list (ReturnMoneyListAdapter rows) and the rules page behind
 * the toolbar's right text. Neither ReturnMoneyListPresenter nor ReturnMoneyListView has list
 * work, so nothing is requested and the list stays as built.
 */
public class ReturnMoneyListActivity extends BaseActivity<ReturnMoneyListPresenter> implements ReturnMoneyListView {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.recycler_view)
    XRecyclerView xRecyclerView;
    /**
     * The toolbar's right-hand title view, used here as the rules link.
     */
    @BindView(R.id.title_right)
    TextView rule;

    private final ArrayList<BaseResultBean.DataListBean> list = new ArrayList<>();

    @Override
    protected ReturnMoneyListPresenter getPresenter() {
        return new ReturnMoneyListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_money_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(toolBar, R.string.lbl_menu_return_money);
        rule.setText(R.string.scanr_return_money_rule);
        rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link text doubles as the web page's title, and
                // WebUrl.SCANR_RETURN_MONEY_RULE is passed as the page to open.
                WebActivity.goWeb(ReturnMoneyListActivity.this, getString(R.string.scanr_return_money_rule),
                        WebUrl.SCANR_RETURN_MONEY_RULE);
            }
        });
        // Rows stack top to bottom in list order.
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setAdapter(new ReturnMoneyListAdapter(list, this));
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }
}
