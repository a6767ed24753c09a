/*
 * Robolectric tests for the group-buy goods detail on stub goods p8. One test reads the open
 * groups and the group size the server sends, then follows "更多" to the list of all groups. Joining
 * the first group there starts the order page tagged as a group order. The other test checks that
 * the web detail page is handed over for a single local reload.
 */
package com.dorrivik.qlyigou1.ui.fragment.goods;

import static com.dorrivik.qlyigou1.MallTestSupport.bundle;
import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.fragment.buy.ConfirmOrderFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GroupGoodsDetailFraTest {

    /** A group-buy goods: its open groups (the size from the server), all of them on "更多", joining one orders it. */
    @Test
    public void showsGroupsAndJoinsOne() throws Exception {
        MallTestSupport.setUp(true);
        NaviActivity detail = open(GroupGoodsDetailFra.class, bundle("id", "p8"));
        ListView groups = detail.findViewById(R.id.lv_group);
        // p8 has two open groups in the stub data.
        waitFor(() -> groups.getAdapter().getCount() == 2);
        // The group size in this line comes from the server, here three.
        assertEquals("3人团可直接参与", ((TextView) detail.findViewById(R.id.tv_needs)).getText().toString());

        detail.findViewById(R.id.tv_moreGroup).performClick();
        NaviActivity all = (NaviActivity) follow(detail);
        // The all-groups page has a list as its fragment's root view, so it is read through the
        // page helper instead of an id.
        ListView list = (ListView) MallTestSupport.page(all).getView();
        waitFor(() -> list.getAdapter().getCount() == 2);
        // populateItems lays out the rows, so the join button of row 0 can be clicked.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.tv_line_right).performClick();
        Intent order = shadowOf(all).getNextStartedActivity();
        assertEquals(ConfirmOrderFra.class, order.getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
        // The order page gets the group's id and the "group" tag to tell this order apart from a
        // normal purchase.
        assertEquals("g1", order.getBundleExtra(NaviActivity.EXTRA_ARGS).getString("grouponId"));
        assertEquals("group", order.getBundleExtra(NaviActivity.EXTRA_ARGS).getString("tag"));
    }

    /** The goods' detail page is handed over for a local reload once, on the main thread; the reloaded page is not handed over again. */
    @Test
    public void reloadsTheDetailPageOnce() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        String url = "https://example.com/p8.html";
        synchronized (server.store()) {
            // Index 7 of the stub products is p8, so the url is set on the goods the page opens.
            server.store().getAsJsonArray("mall_products").get(7).getAsJsonObject().addProperty("url", url); // p8
        }
        NaviActivity detail = open(GroupGoodsDetailFra.class, bundle("id", "p8"));
        WebView web = detail.findViewById(R.id.webView);
        // The page's url must be loaded before its source can be handed over.
        waitFor(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
        // The shared check is handed the showSource method of the "local_obj" JavaScript interface
        // to check a single reload.
        MallTestSupport.assertReloadedOnce(web, url,
                ((GroupGoodsDetailFra.InJavaScriptLocalObj) shadowOf(web).getJavascriptInterface("local_obj"))::showSource);
    }
}
