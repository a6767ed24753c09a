package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.express;

import android.os.Bundle;
import android.view.View;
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ExpressOrderListPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ExpressOrderListView;

import java.util.ArrayList;

/**
 * The errand (express) orders page shown by MyFragementActivity: a toolbar, then one tab per order
 * state (ExpressOrderListTypeFragment). A user who is not logged in is sent to log in first.
 */
public class ExpressOrderListFragment extends BaseFragment<ExpressOrderListPresenter> implements ExpressOrderListView {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    public static ExpressOrderListFragment newInstance() {
        return new ExpressOrderListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_express_order_list;
    }

    @Override
    protected ExpressOrderListPresenter getPresenter() {
        return new ExpressOrderListPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The host activity has no toolbar of its own: the page's toolbar titles it and goes back.
        TextView title = tool_bar.findViewById(R.id.toolbar_title);
        title.setText(R.string.title_express_order_list);
        tool_bar.setNavigationIcon(R.drawable.ic_back);
        tool_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        presenter.getTabs();
    }

    @Override
    protected void lazyLoad() {
        if (!AppConfig.isLogin()) {
            presenter.goLogin();
        }
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    public void setTabs(ArrayList<String> listTitles, ArrayList<Fragment> fragments) {
        // The tab pages live inside this page, so they belong to its child fragment manager.
        view_pager.setAdapter(new MyTicketAdapter(getChildFragmentManager(), fragments, listTitles));
        view_pager.setOffscreenPageLimit(2);
        tab_layout.setupWithViewPager(view_pager);
    }
}
