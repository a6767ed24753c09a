/*
 * Tests the shop search screen against the stub server, with a logged-in seeded user and a located
 * position. Each search sets the text field and fires the IME search action. The test then polls
 * the window's view tree for shop names through the shop test helpers. It checks matching by shop
 * name or goods, trimming of surrounding spaces, opening a shop, and the blank-keyword case.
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
import android.view.inputmethod.EditorInfo;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        ShopTestSupport.locate();
    }

    @Test
    public void searchFindsShopsByTheirNameOrGoodsAndOpensOne() throws Exception {
        SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        // latte is expected to match only Far Away Cafe, and Noodle House must be absent from the
        // results.
        activity.et_search.setText("latte");
        activity.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(root, "Far Away Cafe"));
        assertNull(findText(root, "Noodle House"));

        // The keyword has spaces around it and must still find Noodle House, and the earlier
        // result must be gone from the list.
        activity.et_search.setText(" noodle ");
        activity.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(root, "Noodle House") && findText(root, "Far Away Cafe") == null);
        View row = findText(root, "Noodle House");
        // Walks up from the name text to the view whose parent is the RecyclerView, which is the
        // whole row, because the row view is what handles the click.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // The clicked shop's id, 2001, is passed to the detail screen as a string extra.
        assertEquals("2001", shop.getStringExtra("id"));
    }

    @Test
    public void anEmptySearchAsksForAKeywordAndEmptiesTheList() throws Exception {
        SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        activity.et_search.setText("noodle");
        activity.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(root, "Noodle House"));

        activity.et_search.setText("  ");
        activity.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword of only spaces counts as empty. It shows the hint toast, and the earlier
        // results are then removed from the list.
        assertEquals("搜索商家、商品", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !shows(root, "Noodle House"));
    }
}
