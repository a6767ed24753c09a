/*
 * Checks the paged details list: the first load gives ten rows, and scrolling to the end loads the
 * rest, two more in the seeded data. The second test makes one load fail by swapping the store's
 * bills for an empty string. It then restores them and checks that the same page is asked for
 * again.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.dorrivik.qlyigou1.MallTestSupport.rows;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.scrollToEnd;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.google.gson.JsonElement;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class XfmxFraTest {

    /** The details page through the user's movements, ten a page. */
    @Test
    public void pagesThroughTheMovements() throws Exception {
        MallTestSupport.setUp(true);
        NaviActivity page = open(XfmxFra.class, new Bundle());
        assertEquals("消费明细", page.titleTv.getText().toString());
        XRecyclerView list = page.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(list) == 10);
        // measure(0, 0) and a 200 px layout give the list a size so the scroll can land; the
        // second layout applies the scroll, and the idle scroll state is what makes the list check
        // whether to load more.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        list.scrollToPosition(10);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> rows(list) == 12);
    }

    /** A page that fails to load comes with the next scroll instead of being skipped. */
    @Test
    public void aFailedPageComesWithTheNextScroll() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity page = open(XfmxFra.class, new Bundle());
        XRecyclerView list = page.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(list) == 10);
        JsonElement bills;
        // Locked on the store because the server reads it on its own threads.
        synchronized (server.store()) {
            // The server fails the next request.
            bills = server.store().remove("malluser_bills");
            server.store().addProperty("malluser_bills", "");
        }
        scrollToEnd(list);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A failed load keeps the ten rows already shown.
        assertEquals(10, rows(list));
        synchronized (server.store()) {
            server.store().add("malluser_bills", bills);
        }
        scrollToEnd(list);
        waitFor(() -> rows(list) == 12);
    }
}
