/*
 * Opens MyOrderFra on a given tab and checks three things. Its list must hold the user's orders
 * for that tab. A tapped row must open ComOrderDetailFra with the order's id and status. The list
 * must load a second page when scrolled to its end.
 */
package com.dorrivik.qlyigou1.ui.fragment.order;

import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.dorrivik.qlyigou1.MallTestSupport.page;
import static com.dorrivik.qlyigou1.MallTestSupport.rows;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyOrderFraTest {

    /**
     * "position" picks the selected tab; it is the same argument that MineFra's order entries
     * pass.
     */
    private static NaviActivity myOrders(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        return open(MyOrderFra.class, bundle);
    }

    /** The tab MineFra's entry names lists the user's orders in that state; a tapped one opens its detail. */
    @Test
    public void listsTheOrdersOfATab() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        // Orders T1 to T4 are added in this order, and the one for uid 1002 must not show. So tab
        // 3 lists the two status "3" orders of uid 1001, and tab 0 lists all three of that uid's
        // orders.
        OrderRows.add(server, "1001", "1");
        OrderRows.add(server, "1001", "3");
        OrderRows.add(server, "1002", "3");
        String shipping = OrderRows.add(server, "1001", "3").get("orderId").getAsString();
        NaviActivity activity = myOrders(3);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tab_order)).getSelectedTabPosition());
        waitFor(() -> rows(list) == 2);

        ((TabLayout) activity.findViewById(R.id.tab_order)).getTabAt(0).select();
        waitFor(() -> rows(list) == 3);
        // Without a measure and layout the layout manager has no child views, and
        // findViewByPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView state = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_state);
        assertEquals("待收货", state.getText().toString());
        list.getLayoutManager().findViewByPosition(1).performClick();
        NaviActivity detail = (NaviActivity) follow(activity);
        assertTrue(page(detail) instanceof ComOrderDetailFra);
        // The row at position 1 must be the order saved as shipping, passed on with its status "3"
        // as "type".
        assertEquals(shipping, page(detail).getArguments().getString("orderId"));
        assertEquals("3", page(detail).getArguments().getString("type"));
    }

    /** The list pages through the orders, ten a page. */
    @Test
    public void pagesThroughTheOrders() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        // Twelve unpaid orders make one full page of ten and a second page of two.
        for (int i = 0; i < 12; i++) {
            OrderRows.add(server, "1001", "1");
        }
        NaviActivity activity = myOrders(1);
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(list) == 10);
        list.scrollToPosition(11);
        // A height of 100 with the list scrolled to 11 is laid out before the idle scroll state is
        // reported. After that, the rows must reach 10 + 2 = 12.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> rows(list) == 12);
    }
}
