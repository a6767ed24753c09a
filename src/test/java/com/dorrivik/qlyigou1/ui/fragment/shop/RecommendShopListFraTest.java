/*
 * End-to-end test that reaches the recommended-shop list from the host app's MainActivity rather
 * than opening it directly. The device position is faked through the stub.location system
 * property. From there the home tab leads to the mall, the mall's more button leads to the list
 * page, and a row tap leads to ShopDetailActivity. The @After hook clears the property so later
 * tests are not located.
 */
package com.dorrivik.qlyigou1.ui.fragment.shop;

import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.activity.ShopDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MainActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendShopListFraTest {

    @After
    public void tearDown() {
        System.clearProperty("stub.location");
    }

    /**
     * Opened from the app's home after the device was located: the shops, nearest to that
     * position first; a shop opens its page.
     */
    @Test
    public void listsShopsNearestFirst() throws Exception {
        MallTestSupport.setUp(true);
        Application app = RuntimeEnvironment.getApplication();
        // The location and phone-state permissions are granted up front, so MainActivity finds
        // them already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // The agreement flag is stored as accepted, and both coordinates are blanked, so the wait
        // below passes only once a fresh position has been written.
        SpUtil.put("agreement", true);
        AppConfig.User_LA = "";
        AppConfig.User_LO = "";
        // The fake fix is latitude, longitude, city and district separated by commas; the wait
        // below expects the latitude stored as 22.548, without the trailing zero.
        System.setProperty("stub.location", "22.5480,114.1200,深圳市,东门");
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        waitFor(() -> "22.548".equals(AppConfig.User_LA));
        home.findViewById(R.id.tv_tab_home).performClick();
        // The tv_type_5 button exists and shows only after the home tab has loaded, so both
        // conditions are polled before the click.
        waitFor(() -> home.findViewById(R.id.tv_type_5) != null && home.findViewById(R.id.tv_type_5).isShown());
        // Activities started during launch are dropped, so follow picks up the mall page started
        // by this tap.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.tv_type_5).performClick();
        Activity mall = follow(home);
        mall.findViewById(R.id.tv_more_mdtj).performClick();
        NaviActivity page = (NaviActivity) follow(mall);

        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        // Three shops are listed; the one at position 1 is expected first, as the nearest to the
        // fake position.
        waitFor(() -> MallTestSupport.rows(list) == 3);
        View first = list.getLayoutManager().findViewByPosition(1);
        assertEquals("丽人美妆", ((TextView) first.findViewById(R.id.tv_shop_title)).getText().toString());
        first.performClick();
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The shop page receives the shop id as the string extra "id".
        assertEquals("s3", shop.getStringExtra("id"));
    }
}
