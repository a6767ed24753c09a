/*
 * Base fragment that ties each subclass to its hosting NaviActivity and, on attach, loads the user
 * id, city id, location and user code from shared preferences into static fields. It keeps the
 * user id current by listening for login events between onViewCreated and onDestroy. The static
 * fields are shared by every subclass instance, so the latest attach or login event sets them for
 * all.
 */
package com.dorrivik.qlyigou1.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hss01248.dialog.StyledDialog;
import com.dorrivik.qlyigou1.AppConsts;
import com.dorrivik.qlyigou1.GlobalBeans;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.OkHttpHelper;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.utils.KeyboardUtil;
import com.dorrivik.qlyigou1.utils.ScreenUtil;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;

public abstract class TitleFragment extends Fragment implements EventCenter.EventListener {
    protected NaviActivity act;
    protected final GlobalBeans beans = GlobalBeans.getSelf();
    protected View rootView;
    protected int screenWidth = ScreenUtil.getScreenWidth(getContext());
    public OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    public Context mContext;
    /**
     * Static, so one value is shared by all fragments. It is null until a uid is stored in
     * preferences.
     */
    public static String userId;
    public static String lng;
    public static String lat;
    public static String cityId;
    public static String pron;
    public EventCenter eventCenter = beans.getEventCenter();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            mContext = act;
            StyledDialog.init(mContext);
            // Registration here is paired with unregistration in onDestroy, not onDestroyView.
            eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGIN);
            act.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) {

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity given earlier through setActivity is kept. Otherwise the attaching activity
        // must be a NaviActivity or the cast throws ClassCastException.
        if (act == null) {
            act = (NaviActivity) activity;
        }
        mContext = act;
        userId = SharePrefUtil.getString(mContext, "uid", null);
        cityId = SharePrefUtil.getString(getContext(), "currentcityid", "defaultcityid");
        pron = SharePrefUtil.getString(activity, AppConsts.USER_CODE, null);
        // Missing lat and lng fall back to fixed default coordinates, and a missing city id falls
        // back to a fixed default string.
        lat = SharePrefUtil.getString(getContext(), "lat", "39.91095");
        lng = SharePrefUtil.getString(getContext(), "lng", "116.403981");
        StyledDialog.init(mContext);
    }

    @Override
    public void onDetach() {
        // Clearing act here is what makes isAlive return false after detach.
        act = null;
        super.onDetach();
    }

    public void setActivity(NaviActivity activity) {
        act = activity;
    }

    public int getTitleId() {
        return 0;
    }

    public boolean hideLeftArrow() {
        return false;
    }

    public String getTitleName() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("onActivityResult", "onActivityResult");
    }

    protected boolean isAlive() {
        // True only while attached to an activity that is not finishing. Callbacks that outlive
        // the view can check this before touching act.
        return act != null && !isDetached() && !act.isFinishing();
    }

    protected void hideKeyboard() {
        KeyboardUtil.hideKeyboard(act);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGIN);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_LOGIN:
                userId = SharePrefUtil.getString(mContext, "uid", null);
                break;
            default:
                break;
        }
    }
}
