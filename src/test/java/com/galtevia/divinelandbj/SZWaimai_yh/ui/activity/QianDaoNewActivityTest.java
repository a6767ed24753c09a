/*
 * Tests the newer sign-in screen reached the way a user would: start from the launcher intent,
 * switch to the Mine tab, and tap the "签到" row in its menu. A sign-in record for yesterday is
 * seeded first, so the screen starts with one signed day. Signing in then marks the second day,
 * raises the points and adds a record to the store. A repeat tap is refused.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QianDaoNewActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // Location and phone-state permissions are granted before any screen starts, so the main
        // screen's permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        AppTestSupport.loginSeededUser();
    }

    private static int color(QianDaoNewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    /** The user page's sign-in row: signing in adds a day to the row and the points, once a day. */
    @Test
    public void signInFromTheUserPageCountsTheDayOncePerDay() throws Exception {
        // A record dated yesterday for the seeded user. It makes the first day on the screen show
        // as signed before the test signs in.
        JsonObject yesterday = new JsonObject();
        yesterday.addProperty("uid", AppTestSupport.SEEDED_UID);
        yesterday.addProperty("date", LocalDate.now().minusDays(1).toString());
        server.store().getAsJsonArray("coupons_signs").add(yesterday);

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        main.findViewById(R.id.tv_tab_mine).performClick();
        ViewPager pager = main.findViewById(R.id.main_pager);
        // With the Mine tab selected, the adapter's item at index 1 is that tab's fragment, and
        // its view holds the menu list.
        View mine = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView menu = mine.findViewById(R.id.recycler_view);
        // The menu rows fill in asynchronously, so the test polls until the "签到" row exists.
        waitFor(() -> CouponsViews.row(menu, "签到") != null);
        CouponsViews.row(menu, "签到").performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(QianDaoNewActivity.class.getName(), opened.getComponent().getClassName());

        QianDaoNewActivity activity = Robolectric.buildActivity(QianDaoNewActivity.class, opened).setup().get();
        int signed = activity.getResources().getColor(R.color.qiandao_tv_date);
        // A day counts as signed when its text has the qiandao_tv_date colour. With yesterday
        // seeded, the points read 120 and the first day has that colour.
        waitFor(() -> "120".equals(((TextView) activity.findViewById(R.id.tv_jinbi)).getText().toString())
                && color(activity, R.id.tv_date1) == signed);
        assertEquals("立即签到", ((TextView) activity.findViewById(R.id.tv_go_qiandao)).getText().toString());

        activity.findViewById(R.id.tv_go_qiandao).performClick();
        // One sign-in turns the button to "已签到" and takes the points from 120 to 130.
        waitFor(() -> "已签到".equals(((TextView) activity.findViewById(R.id.tv_go_qiandao)).getText().toString())
                && "130".equals(((TextView) activity.findViewById(R.id.tv_jinbi)).getText().toString()));
        assertEquals(signed, color(activity, R.id.tv_date2));
        // The store now holds the seeded record plus today's, two in all.
        assertEquals(2, server.store().getAsJsonArray("coupons_signs").size());

        activity.findViewById(R.id.tv_go_qiandao).performClick();
        // The refusal is checked right after the click without polling, and no third record is
        // stored.
        assertEquals("今日已经签到完成", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store().getAsJsonArray("coupons_signs").size());
    }
}
