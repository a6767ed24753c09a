package com.dorrivik.qlyigou1.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AddressListActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginActivity;

/**
 * Opens the mall's screens: a page (a fragment) in its own NaviActivity, an activity with the
 * bundle as its extras, and the app's login and address list in their mall mode ("code" = 1).
 */
public class ActivitySwitcher {

    public static void startFragment(Context ctx, Class<?> fragmentClass) {
        startFragment(ctx, fragmentClass, new Bundle());
    }

    /**
     * Shows the page in a new NaviActivity; args become the page's arguments (never null).
     */
    public static void startFragment(Context ctx, Class<?> fragmentClass, Bundle args) {
        ctx.startActivity(fragmentIntent(ctx, fragmentClass, args));
    }

    /**
     * As startFragment; the page answers through the activity's result, which reaches the
     * fragment that asked (NaviActivity hands results to its page).
     */
    public static void startFrgForResult(Activity act, Class<?> fragmentClass, Bundle args, int requestCode) {
        act.startActivityForResult(fragmentIntent(act, fragmentClass, args), requestCode);
    }

    public static void startFrgForResult(Activity act, Class<?> fragmentClass, int requestCode) {
        startFrgForResult(act, fragmentClass, new Bundle(), requestCode);
    }

    public static void start(Context ctx, Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(ctx, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * The app's login; with "code" 1 it tells the mall of the login (EventType.EVT_LOGIN).
     */
    public static void startLoginActivity(Activity act) {
        act.startActivity(new Intent(act, LoginActivity.class).putExtra("code", 1));
    }

    /**
     * The app's address list; picking an address answers request 0 with result 1 and the
     * address (a ResultBean.DataListBean) under "address".
     */
    public static void startAddressListActivity(Activity act, boolean isSelect) {
        Intent intent = new Intent(act, AddressListActivity.class);
        intent.putExtra("is_select", isSelect);
        intent.putExtra("code", 1);
        act.startActivityForResult(intent, 0);
    }

    private static Intent fragmentIntent(Context ctx, Class<?> fragmentClass, Bundle args) {
        Intent intent = new Intent(ctx, NaviActivity.class);
        intent.putExtra(NaviActivity.EXTRA_FRAGMENT, fragmentClass);
        intent.putExtra(NaviActivity.EXTRA_ARGS, args != null ? args : new Bundle());
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
