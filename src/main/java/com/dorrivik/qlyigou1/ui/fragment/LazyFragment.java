package com.dorrivik.qlyigou1.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A page of a pager that makes its view once and loads its data the first time it is shown
 * (when the pager makes it the current page).
 */
public abstract class LazyFragment extends Fragment {
    private View rootView;
    private boolean loaded;
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = initViews(inflater, container, savedInstanceState);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            initData();
        }
    }

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * The page's title (e.g. its tab text).
     */
    protected void setDefaultFragmentTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    protected abstract void initData();
}
