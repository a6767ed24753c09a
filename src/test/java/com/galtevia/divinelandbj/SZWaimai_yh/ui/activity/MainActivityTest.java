/*
 * Tests the main screen as the launcher starts it, with the stub server running, permissions
 * granted and the seeded user logged in. launch resolves the package's launch intent, asserts that
 * it names MainActivity, then builds the screen from it. text reads a TextView's text, or null
 * when the view is absent. The tests check the seeded numbers and banner, the mapping of tab
 * buttons to pager pages, and the version check. Raising the server's stored version number brings
 * up the update dialog, whose neutral button opens the download URL. The unchanged store shows no
 * dialog.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.main.MineFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.main.ScanIntegralFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.bgabanner.BGABanner;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        AppTestSupport.loginSeededUser();
    }

    /** Starts what the manifest's LAUNCHER intent names, as Android does. */
    private MainActivity launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returning null instead of throwing lets waitFor keep polling while the view is missing.
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void launcherShowsTheSeededUsersPointsBalanceAndBanner() throws Exception {
        MainActivity activity = launch();
        // The points value arrives from the server and is awaited. The balance and the
        // tv_convert_num count are asserted right after, so they must be set by then.
        waitFor(() -> "120".equals(text(activity, R.id.tv_integral_num)));
        assertEquals("100.00", text(activity, R.id.tv_yue_number));
        assertEquals("3", text(activity, R.id.tv_convert_num));
        BGABanner banner = activity.findViewById(R.id.banner);
        // The banner's first child is its ViewPager. An adapter with 3 pages means the server's 3
        // banner entries have been bound.
        waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null
                && ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 3);

        ViewPager pager = activity.findViewById(R.id.main_pager);
        // The pager adapter's position 0 is the points fragment and position 1 is the Mine
        // fragment.
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof ScanIntegralFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof MineFragment);
    }

    /** Home -> points -> home and mine -> home -> mine: each tab shows its page again. */
    @Test
    public void walkingTheTabsBackAndForthShowsEachPage() throws Exception {
        MainActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.main_pager);
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_integral, R.id.tv_tab_home,
                R.id.tv_tab_mine, R.id.tv_tab_home, R.id.tv_tab_mine};
        // The expected pager page after each tap: home is 2, points is 0, mine is 1. Returning to
        // home between tabs checks that switching away and back reselects both the page and the
        // tab.
        int[] pages = {2, 0, 2, 1, 2, 1};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // Tab clicks may post work to the main looper, so idling runs it before the current
            // page is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], pager.getCurrentItem());
            assertTrue(activity.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void newerServerVersionShowsUpdateDialogWhoseButtonOpensTheUrl() throws Exception {
        // Sets versionnum to "2" on the stored version record keyed "2", which the app's check
        // sees as newer. equalServerVersionShowsNothing leaves the store unchanged.
        server.store().getAsJsonObject("versions").getAsJsonObject("2").addProperty("versionnum", "2");
        MainActivity activity = launch();
        waitFor(() -> updateDialog() != null);
        // The neutral button is the dialog's confirm button. Its click should start an ACTION_VIEW
        // intent for the download path under the stub server's URL.
        updateDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(server.url() + "download/app.apk", opened.getDataString());
    }

    @Test
    public void equalServerVersionShowsNothing() throws Exception {
        MainActivity activity = launch();
        // Waiting for the points gives the startup requests time to be answered before the test
        // asserts that no dialog is up.
        waitFor(() -> "120".equals(text(activity, R.id.tv_integral_num)));
        assertNull(updateDialog());
    }

    /** The update prompt: the shown AlertDialog with a neutral (confirm) button. */
    private static AlertDialog updateDialog() {
        // Scans every dialog shown so far and returns the first showing AlertDialog whose neutral
        // button is visible. AlertDialogs without one are skipped, and null means no match.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility() == android.view.View.VISIBLE) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
