/*
 * Launches MainActivity the way the launcher does, with a logged-in user and a stored position,
 * switches to the Home tab, waits for the shop list to fill from the stub server, then clicks each
 * header control and checks which activity that click starts. setUp gives the preferences and
 * AppConfig's static fields the same coordinates and city, so the page starts with a position.
 * openHomeTab returns the resumed HomeFragment. opened clicks a view and turns the intent queued
 * by that click into a Class to compare.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.main;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AddressActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.GetShopTicketActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MainActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MessageActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.RunAcitivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.SearchListActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.TypeListActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        // The returned server is not needed here; the call only has to happen before the activity
        // is built.
        AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // Written to SpUtil and to AppConfig's static fields with equal values, so either source
        // gives the page the same position and city.
        SpUtil.put("agreement", true);
        SpUtil.put("lat", "22.5431");
        SpUtil.put("lon", "114.0579");
        SpUtil.put("city", "深圳市");
        AppConfig.User_LA = "22.5431";
        AppConfig.User_LO = "114.0579";
        AppConfig.User_City = "深圳市";
        AppTestSupport.loginSeededUser();
    }

    /** The Home tab of the start screen: its page lists the server's shops. */
    private static HomeFragment openHomeTab(MainActivity activity) throws Exception {
        activity.findViewById(R.id.tv_tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array, because a lambda can only capture effectively final locals; it lets
        // the waitFor predicate hand out the fragment it found.
        HomeFragment[] home = new HomeFragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Requiring isResumed skips fragments that are attached to the manager but are not
                // the page now shown.
                if (f instanceof HomeFragment && f.isResumed()) {
                    home[0] = (HomeFragment) f;
                }
            }
            return home[0] != null;
        });
        return home[0];
    }

    private static Class<?> opened(MainActivity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when the click started nothing. assertEquals then fails with a null class
        // instead of a crash inside this helper.
        return next == null ? null : toClass(next.getComponent().getClassName());
    }

    private static Class<?> toClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeTabListsTheShopsAndItsButtonsOpenTheirScreens() throws Exception {
        // The package manager's launch intent makes the start match a tap on the launcher icon.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        HomeFragment home = openHomeTab(activity);
        XRecyclerView list = home.getView().findViewById(R.id.recycler_view);
        // the refresh header and the list header come first, then one row per stored shop
        waitFor(() -> list.getAdapter().getItemCount() >= 6);
        // Drops the intents queued during launch and loading, so each opened call sees only the
        // intent started by its own click.
        shadowOf(activity).clearNextStartedActivities();

        View root = home.getView();
        assertEquals(TypeListActivity.class, opened(activity, root.findViewById(R.id.tv_type_1)));
        // The fully qualified name is needed because the imported MainActivity is this app's start
        // screen, while tv_type_5 opens a MainActivity from another package.
        assertEquals(com.dorrivik.qlyigou1.ui.activity.MainActivity.class, opened(activity, root.findViewById(R.id.tv_type_5)));
        assertEquals(RunAcitivity.class, opened(activity, root.findViewById(R.id.tv_type_6)));
        assertEquals(GetShopTicketActivity.class, opened(activity, root.findViewById(R.id.iv_get_ticket)));
        assertEquals(AddressActivity.class, opened(activity, root.findViewById(R.id.tv_city_name)));
        assertEquals(SearchListActivity.class, opened(activity, root.findViewById(R.id.tv_search)));
        assertEquals(MessageActivity.class, opened(activity, root.findViewById(R.id.iv_message)));
    }
}
