/*
 * Base fragment that inflates its layout once and hands back the same root view whenever the view
 * is recreated, so subclasses keep their bound views while cached. onCreate fetches the shared
 * helpers, registers for login events and loads the stored user, city and location values;
 * onDestroy unregisters. Subclasses supply rootLayout and initView, and initView runs only on the
 * first inflation. A login event rereads the user id.
 */
package com.dorrivik.qlyigou1.ui.fragment.main;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.hss01248.dialog.StyledDialog;
import com.dorrivik.qlyigou1.GlobalBeans;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.OkHttpHelper;
import com.dorrivik.qlyigou1.utils.ScreenUtil;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;

/**
 * 可以放入缓存的fragment
 */
public abstract class CachableFrg extends Fragment implements EventCenter.EventListener {
    public OkHttpHelper mOkHttpHelper;
    protected View rootView;
    protected int screenWidth;
    ImmersionBar mImmersionBar;
    /**
     * Null when no uid is stored; HomeFrg treats null as logged out.
     */
    public String userId;
    public String cityId;
    public String lat;
    public String lng;
    protected EventCenter eventCenter;
    protected GlobalBeans beans;

    public CachableFrg() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册事件相应
        beans = GlobalBeans.getSelf();
        eventCenter = beans.getEventCenter();
        // Paired with unregistEvent in onDestroy. In between, onEvent refreshes userId on each
        // login event.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGIN);
        mOkHttpHelper = OkHttpHelper.getInstance();
        userId = SharePrefUtil.getString(getContext(), "uid", null);
        cityId = SharePrefUtil.getString(getContext(), "currentcityid", "defaultcityid");
        // The coordinates fall back to fixed default strings when none have been saved.
        lat = SharePrefUtil.getString(getContext(), "lat", "39.91095");
        lng = SharePrefUtil.getString(getContext(), "lng", "116.403981");
        StyledDialog.init(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and runs initView. Later calls reuse rootView with
        // its bound fields.
        if (rootView == null) {
            rootView = inflater.inflate(rootLayout(), container, false);
            ButterKnife.bind(this, rootView);
            initView();
        } else {
            // A cached view may still be attached to an earlier container. Android lets a view
            // have only one parent, so the view is detached before it is returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        screenWidth = ScreenUtil.getScreenWidth(getContext());
        return rootView;
    }

    protected abstract void initView();

    protected abstract int rootLayout();

    ProgressDialog dialog;

    protected void showProgressDialog(int title, int message) {
        showProgressDialog(getString(title), getString(message));
    }

    protected void showProgressDialog(String title, String message) {
        // One dialog is created lazily and then reused, with its title and message updated before
        // it is shown again.
        if (dialog == null)
            dialog = ProgressDialog.show(getActivity(), title, message);
        else {
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.show();
        }
    }

    protected void dismissDialog() {
        // Any exception is ignored, including the one from calling dismiss before a dialog was
        // ever shown.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解注册事件响应
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGIN);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_LOGIN:
                userId = SharePrefUtil.getString(getContext(), "uid", null);
                break;
            default:
                break;
        }
    }
}
