/*
 * Tests paging of the bill list. The test appends movements to the stub server's wallet_bills
 * store, opens the screen, and counts adapter items. The XRecyclerView adds a refresh header and,
 * while more pages remain, a load-more footer. bill builds one stored movement from the given uid,
 * type and amount, with a fixed status, counterpart number and time.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyBillActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    /**
     * Every row gets the same time, so the order the list shows cannot come from the time field.
     */
    private static JsonObject bill(String uid, String type, String mdmoney) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("type", type);
        row.addProperty("accountStatus", "0");
        row.addProperty("transferNumber", "13900000000");
        row.addProperty("time", "2026-12-01 10:00:00");
        row.addProperty("mdmoney", mdmoney);
        return row;
    }

    /** The user's 12 movements, newest first: a page of 10, then the rest on load-more. */
    @Test
    public void billPagesThroughTheUsersMovementsNewestFirst() throws Exception {
        JsonArray bills = server.store().getAsJsonArray("wallet_bills");
        // Adds 11 rows for uid 1001 with amounts -1.00 to -11.00, one row for uid 1002 that must
        // not appear, and a type-3 row of -12.00 that is 1001's twelfth movement.
        for (int i = 1; i <= 11; i++) {
            bills.add(bill("1001", "2", "-" + i + ".00"));
        }
        bills.add(bill("1002", "2", "-99.00"));
        bills.add(bill("1001", "3", "-12.00"));

        MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBillActivity.class)).setup().get();
        XRecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter<?> rows = list.getAdapter();
        // the refresh header, 10 rows and the load-more footer
        waitFor(() -> rows.getItemCount() == 12);
        // Measuring and laying out makes the layout manager create row views. Position 1 is the
        // first row, since 0 is the header. It shows -12.00, the row added last.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 600);
        TextView price = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_price);
        TextView content = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_content);
        assertEquals("¥ -12.00", price.getText().toString());
        assertEquals("13900000000", content.getText().toString());

        // Scrolling to the last position and reporting the idle state triggers load-more, which
        // fetches the remaining 2 rows.
        list.scrollToPosition(10);
        list.layout(0, 0, 1000, 600);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // the header and all 12 rows; no footer on the last page
        waitFor(() -> rows.getItemCount() == 13);
    }
}
