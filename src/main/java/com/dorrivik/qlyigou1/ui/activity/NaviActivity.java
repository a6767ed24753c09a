package com.dorrivik.qlyigou1.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.actlink.NaviRightListener;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.KeyboardUtil;

/**
 * Shows one mall page (the fragment ActivitySwitcher names, with its arguments) under a title
 * bar: the page's title, a back arrow, and a right button when the page is a NaviRightListener.
 * Results of activities started from here go to the page.
 */
public class NaviActivity extends BaseFragAct implements View.OnClickListener {
    /** The page's class (a Class, Serializable). */
    public static final String EXTRA_FRAGMENT = "fragment";
    /** The page's arguments (a Bundle). */
    public static final String EXTRA_ARGS = "args";

    public TextView titleTv;
    public TextView right;
    private View naviBar;
    private View back;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_navi);
        naviBar = findViewById(R.id.rl_navi_bar);
        back = findViewById(R.id.iv_navi_back);
        titleTv = findViewById(R.id.tv_navi_title);
        right = findViewById(R.id.tv_navi_right);
        back.setOnClickListener(this);
        right.setOnClickListener(this);

        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentById(R.id.fl_navi_content);
        } else {
            Class<?> cls = (Class<?>) getIntent().getSerializableExtra(EXTRA_FRAGMENT);
            Bundle args = getIntent().getBundleExtra(EXTRA_ARGS);
            fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), cls.getName());
            fragment.setArguments(args != null ? args : new Bundle());
        }
        if (fragment instanceof TitleFragment) {
            TitleFragment page = (TitleFragment) fragment;
            page.setActivity(this);
            String title = page.getTitleName();
            if (title == null && page.getTitleId() != 0) {
                title = getString(page.getTitleId());
            }
            titleTv.setText(title);
            back.setVisibility(page.hideLeftArrow() ? View.INVISIBLE : View.VISIBLE);
        }
        if (fragment instanceof NaviRightListener) {
            right.setText(getString(((NaviRightListener) fragment).rightText()));
            right.setVisibility(View.VISIBLE);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_navi_content, fragment).commitNow();
        }
    }

    /**
     * Hides the title bar (pages that draw their own top bar).
     */
    public void hindNaviBar() {
        naviBar.setVisibility(View.GONE);
    }

    /**
     * Closes the page (and its activity).
     */
    public void finishSelf() {
        KeyboardUtil.hideKeyboard(this);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finishSelf();
        } else if (v == right && fragment instanceof NaviRightListener) {
            ((NaviRightListener) fragment).onRightClicked(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
