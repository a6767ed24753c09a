package com.dorrivik.qlyigou1.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.fragment.main.HomeFrg;
import com.dorrivik.qlyigou1.ui.fragment.main.MineFra;
import com.dorrivik.qlyigou1.ui.fragment.main.ShoppingCartFra;

import java.util.ArrayList;
import java.util.List;

/**
 * The mall's start screen (opened from the app's home page): its tab pages above a bottom tab
 * bar. Each tab view of ll_mall_tabs shows the page at the same position; pages are made once and
 * kept while others are shown.
 */
public class MainActivity extends BaseFragAct implements View.OnClickListener {
    private static final String TAB_TAG = "mall_tab_";
    private final List<Fragment> fragments = new ArrayList<>();
    private ViewGroup tabs;
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_main);
        tabs = findViewById(R.id.ll_mall_tabs);
        fragments.add(new HomeFrg());
        fragments.add(new ShoppingCartFra());
        fragments.add(new MineFra());
        FragmentTransaction restore = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment saved = getSupportFragmentManager().findFragmentByTag(TAB_TAG + i);
            if (saved != null) {
                fragments.set(i, saved);
                restore.hide(saved);
            }
        }
        restore.commitNow();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        showTab(tabs.indexOfChild(v));
    }

    /**
     * Shows the tab's page (adding it the first time) and hides the one shown before.
     */
    public void showTab(int position) {
        if (position == current || position < 0 || position >= fragments.size()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments.get(current));
        }
        Fragment fragment = fragments.get(position);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_mall_tab_content, fragment, TAB_TAG + position);
        }
        transaction.commitNow();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
        current = position;
    }
}
