/*
 * Robolectric test of the shop list for one shop type, opened with the extras "type" and "title".
 * It checks which shops the list shows and their vertical order under the default tab and under
 * the tab at index 3. It then checks that tapping a row starts the shop detail screen for that
 * shop's id.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport.findText;
import static com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TypeListActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        // Runs ShopTestSupport.locate after login and before any list is built.
        ShopTestSupport.locate();
    }

    /**
     * Returns the window y coordinate of the view showing the text, so a smaller value means
     * higher on screen. It fails with a NullPointerException when no view shows that text.
     */
    private static int top(View root, String text) {
        int[] xy = new int[2];
        findText(root, text).getLocationInWindow(xy);
        return xy[1];
    }

    @Test
    public void shopsOfTheTypeSortByTheChosenTabAndOpenTheShop() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TypeListActivity.class)
                .putExtra("type", "1").putExtra("title", "美食");
        TypeListActivity activity = Robolectric.buildActivity(TypeListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "Noodle House") && shows(root, "Rice Bowl"));
        // A shop from the store that must not appear in this type's list.
        assertNull(findText(root, "Far Away Cafe"));
        assertTrue(top(root, "Noodle House") < top(root, "Rice Bowl"));

        // Choosing the tab at index 3 reorders the same two shops, so Rice Bowl moves above Noodle
        // House. The wait covers the reload from the server.
        activity.tab_layout.getTabAt(3).select();
        waitFor(() -> shows(root, "Rice Bowl") && shows(root, "Noodle House")
                && top(root, "Rice Bowl") < top(root, "Noodle House"));

        View row = findText(root, "Rice Bowl");
        // The click listener sits on the row's item view, so the loop climbs from the matched text
        // view to the RecyclerView's direct child.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        // The row click may start other activities first, so queued intents are taken off one by
        // one until the shop detail one is found.
        while (shop != null && !ShopDetailActivity.class.getName().equals(shop.getComponent().getClassName())) {
            shop = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("2002", shop.getStringExtra("id"));
    }
}
