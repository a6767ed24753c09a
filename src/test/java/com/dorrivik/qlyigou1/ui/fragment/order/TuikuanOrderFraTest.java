/*
 * Robolectric test of the refund list page. It seeds the stub server with four order rows through
 * OrderRows.add and opens TuikuanOrderFra in a NaviActivity. It then checks which rows are listed
 * and what the detail page shows for the refused one. Each row is added with a user id and a state
 * value. The returned JsonObject for one row gets extra refund fields that the detail page is then
 * expected to display.
 */
package com.dorrivik.qlyigou1.ui.fragment.order;

import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.dorrivik.qlyigou1.MallTestSupport.page;
import static com.dorrivik.qlyigou1.MallTestSupport.rows;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TuikuanOrderFraTest {

    /**
     * Reads a TextView's text by id; the cast is unchecked, so the id must name a TextView in the
     * given activity.
     */
    private static String text(NaviActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The after-sale list holds the user's refunds only; a tapped one shows its refund detail. */
    @Test
    public void listsTheRefunds() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        // Four orders: three for user 1001 in states 2, 7 and 9, and one for user 1002; the list
        // is expected to settle at two rows out of these four.
        OrderRows.add(server, "1001", "2");
        OrderRows.add(server, "1001", "7");
        OrderRows.add(server, "1002", "7");
        // The detail assertions below read back the reason and amount set on this object, and the
        // expected order number comes from its orderId.
        JsonObject refused = OrderRows.add(server, "1001", "9");
        refused.addProperty("refundReason", "不想要了");
        refused.addProperty("refundAmount", "59.90");
        refused.addProperty("refundCreatedDate", "2026-12-02 09:00:00");
        NaviActivity activity = open(TuikuanOrderFra.class, null);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(list) == 2);
        // Measuring the list and laying it out in a 1000 by 2000 box makes the layout manager
        // create row views, so findViewByPosition returns a view instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("拒绝退款", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());

        row.performClick();
        // follow yields the activity that the row tap started, cast here to NaviActivity for the
        // detail page.
        NaviActivity detail = (NaviActivity) follow(activity);
        assertTrue(page(detail) instanceof TuiKuanOrderDetailFra);
        assertEquals("拒绝退款", text(detail, R.id.tv_endState));
        // The state text is asserted at once, but the reason is polled with waitFor because it
        // appears only after a load.
        waitFor(() -> "退款原因：不想要了".equals(text(detail, R.id.tv_tkyy)));
        assertEquals("¥59.90", text(detail, R.id.tv_money));
        assertEquals("订单号：" + refused.get("orderId").getAsString(), text(detail, R.id.tv_orderNum));
    }
}
