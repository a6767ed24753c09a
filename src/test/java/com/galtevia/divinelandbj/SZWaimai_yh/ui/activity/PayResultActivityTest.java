/*
 * Checks that the pay result screen's order-detail link reaches the order through the main screen.
 * The link starts MainActivity, which in turn starts OrderDetailActivity with the order id under
 * "id", and the detail screen then loads unpaid order 5003.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    @Test
    public void orderDetailGoesThroughTheMainScreenToTheOrder() throws Exception {
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class);
        intent.putExtra("isshop", true);
        intent.putExtra("order", "5003");
        intent.putExtra("IsExpress", false);
        PayResultActivity activity = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_order_detail).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The main screen also asks for permissions; the order detail is among what it starts.
        Intent detail;
        // Drains the main screen's started intents, skipping any with no component, until it
        // reaches the one for the detail screen.
        do {
            detail = shadowOf(mainActivity).getNextStartedActivity();
        } while (detail.getComponent() == null
                || !OrderDetailActivity.class.getName().equals(detail.getComponent().getClassName()));
        assertEquals("5003", detail.getStringExtra("id"));
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        // Waits for any state text first, so the exact label is compared only once the order has
        // loaded.
        waitFor(() -> OrderCheckActivityTest.text(order, R.id.tv_order_state).length() > 0);
        assertEquals("待付款", OrderCheckActivityTest.text(order, R.id.tv_order_state));
    }
}
