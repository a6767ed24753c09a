/*
 * Opens the nearby shops screen with a location set, waits until both seeded shops show, then
 * picks the category at tab 3, which keeps one shop and drops the other. The test climbs from that
 * shop's name to its list item, clicks it, and checks that exactly one detail screen is launched
 * with the shop's id.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport.findText;
import static com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearShopActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        ShopTestSupport.locate();
    }

    @Test
    public void cityShopsByCategoryOpenTheirDetail() throws Exception {
        NearShopActivity activity = Robolectric.buildActivity(NearShopActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // With no category picked yet, both shops are listed.
        waitFor(() -> shows(root, "City Hotpot") && shows(root, "Nail Studio"));

        TabLayout tabs = activity.findViewById(com.galtevia.divinelandbj.SZWaimai_yh.R.id.tab_layout);
        // The tab at index 3 holds only the second shop, so the first one disappears from the
        // list.
        tabs.getTabAt(3).select();
        waitFor(() -> shows(root, "Nail Studio") && findText(root, "City Hotpot") == null);

        View row = findText(root, "Nail Studio");
        // Climbs parents until the view is a direct child of the RecyclerView, so the click
        // reaches the list item rather than its inner text.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NearShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5002", detail.getStringExtra("id"));
        // Nothing else was launched, so one tap opens one detail.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
