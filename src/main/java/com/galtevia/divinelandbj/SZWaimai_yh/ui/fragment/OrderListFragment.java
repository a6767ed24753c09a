/*
 * Sets up a titled toolbar with a back arrow, then asks OrderListPresenter for the tabs; the
 * presenter replies through setTabs with titles and pages, which go into the pager and are
 * mirrored by the tab row. The login check is done in lazyLoad, when the page is first shown, not
 * while the views are built.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.pager.MyTicketAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.OrderListPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderListView;

import java.util.ArrayList;

/**
 * The food orders page shown by MyFragementActivity: a toolbar, then one tab per kind of order
 * (OrderListTypeFragment). A user who is not logged in is sent to log in first.
 */
public class OrderListFragment extends BaseFragment<OrderListPresenter> implements OrderListView {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    @Override
    protected int getLayoutId() {
        // The same page as the errand orders: toolbar, tabs and pager.
        return R.layout.fragment_express_order_list;
    }

    @Override
    protected OrderListPresenter getPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((TextView) tool_bar.findViewById(R.id.toolbar_title)).setText(R.string.main_menu_3);
        tool_bar.setNavigationIcon(R.drawable.ic_back);
        // The back arrow behaves like the system back key of the host activity.
        tool_bar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        presenter.getTabs();
    }

    @Override
    protected void lazyLoad() {
        // A logged-in user sees the tabs as built in initViews; otherwise the presenter's goLogin
        // is the only action taken here.
        if (!AppConfig.isLogin()) {
            presenter.goLogin();
        }
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    public void setTabs(ArrayList<String> titles, ArrayList<Fragment> fragments) {
        view_pager.setAdapter(new MyTicketAdapter(getChildFragmentManager(), fragments, titles));
        // Pages up to two positions from the current one stay created: on tab 0, tabs 1 and 2 are
        // kept, and tab 3 is only built when it comes within range.
        view_pager.setOffscreenPageLimit(2);
        tab_layout.setupWithViewPager(view_pager);
    }
}
