/*
 * A single-container screen: initViews adds one list fragment chosen from the launch intent, and
 * the other overrides give the base class its layout, status bar colour and toast relay.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.ForumListFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.OrderListFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.express.ExpressOrderListFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.MyFragmentActivityPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MyFragmentActivityView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

/**
 * Hosts ExpressOrderListFragment in the R.id.fragment container, or the page its "page" extra
 * names: "orders" (OrderListFragment) or "forum" (ForumListFragment); the presenter only serves
 * toast messages.
 */
public class MyFragementActivity extends BaseActivity<MyFragmentActivityPresenter> implements MyFragmentActivityView {

    @Override
    protected MyFragmentActivityPresenter getPresenter() {
        return new MyFragmentActivityPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment that was added before, so
        // adding again here would stack a second list in the same container.
        if (savedInstanceState != null) return;
        // String.valueOf turns a missing extra into the text "null", so the equals checks below
        // cannot throw.
        String page = String.valueOf(getIntent().getStringExtra("page"));
        // Any value other than "orders" or "forum" picks the express list, including a missing
        // extra; for example page "forum" gives ForumListFragment and page "null" gives
        // ExpressOrderListFragment.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, page.equals("orders") ? OrderListFragment.newInstance()
                : page.equals("forum") ? ForumListFragment.newInstance() : ExpressOrderListFragment.newInstance()).commit();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(MyFragementActivity.this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }
}
