/*
 * Hosts pages in a ViewPager and keeps three tab labels in step with them. A tap on a label moves
 * the pager, and each page change runs selectTab. MainPresenter builds the page list and hands it
 * back through setFragments. It also receives every intent, both the launch one and any later one.
 * The agreement flag lives in SpUtil under "agreement"; it is read in initViews and written only
 * by agree.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.dialog.AgreementDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.MainPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MainView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * The start screen: the pages MainPresenter gives (points, "mine", home) with a tab bar below.
 * An intent carrying an order "id" opens that order; the version check runs at start. Until the
 * user agreement is accepted, each start asks for it; declining it closes the app.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    @BindView(R.id.main_pager)
    ViewPager main_pager;
    @BindView(R.id.tv_tab_integral)
    TextView tv_tab_integral;
    @BindView(R.id.tv_tab_mine)
    TextView tv_tab_mine;
    @BindView(R.id.tv_tab_home)
    TextView tv_tab_home;

    @Override
    protected MainPresenter getPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Tab indexes 0, 1 and 2 must match the order of the list MainPresenter passes to
        // setFragments. A tap only moves the pager; the highlight is left to the page listener
        // below.
        tv_tab_integral.setOnClickListener(v -> main_pager.setCurrentItem(0));
        tv_tab_mine.setOnClickListener(v -> main_pager.setCurrentItem(1));
        tv_tab_home.setOnClickListener(v -> main_pager.setCurrentItem(2));
        main_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        presenter.initFragments();
        // The launch intent takes the same path as later ones in onNewIntent, so an order "id" is
        // handled on a cold start too.
        presenter.onNewIntent(getIntent());
        presenter.upData();
        // SpUtil.get returns an Object, hence the cast. The default false means a fresh install,
        // or any install whose flag was never written, shows the dialog.
        if (!(boolean) SpUtil.get("agreement", false)) {
            AgreementDialog.showDialog(this, new AgreementDialog.onAgreementDialogListen() {
                @Override
                public void agree() {
                    SpUtil.put("agreement", true);
                }

                @Override
                public void disagree() {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, whether or not the dialog was shown on this start.
        AgreementDialog.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see this one rather than the launch
        // intent.
        setIntent(intent);
        presenter.onNewIntent(intent);
    }

    /**
     * The pages ask for permissions through this activity; their answers go back to the pages.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every attached fragment gets every result, so each fragment must check requestCode
        // itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void setFragments(ArrayList<Fragment> fragments) {
        // With this behaviour only the shown page reaches the resumed state; the others stop at
        // started.
        main_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // A limit equal to the page count keeps every page alive, so switching tabs never rebuilds
        // one. With three pages the limit is 3.
        main_pager.setOffscreenPageLimit(fragments.size());
        // Setting the adapter does not fire onPageSelected, so the first highlight is set here;
        // for example, tab 0 on a fresh start.
        selectTab(main_pager.getCurrentItem());
    }

    /**
     * Exactly one label is selected for a position from 0 to 2; any other position clears all
     * three.
     */
    private void selectTab(int position) {
        tv_tab_integral.setSelected(position == 0);
        tv_tab_mine.setSelected(position == 1);
        tv_tab_home.setSelected(position == 2);
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }
}
