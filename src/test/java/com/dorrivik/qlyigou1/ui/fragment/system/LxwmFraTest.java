/*
 * Test of the contact page. It waits for the phone number to load into tv_phone, then checks that
 * tapping ll_phone starts a dial intent carrying that number.
 */
package com.dorrivik.qlyigou1.ui.fragment.system;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LxwmFraTest {

    /** The service's phone number; a tap opens the dialler with it. */
    @Test
    public void showsAndDialsThePhone() throws Exception {
        MallTestSupport.setUp(false);
        NaviActivity page = open(LxwmFra.class, new Bundle());
        assertEquals("联系我们", page.titleTv.getText().toString());
        TextView phone = page.findViewById(R.id.tv_phone);
        // The number arrives after the page opens, so the text is polled instead of read at once.
        waitFor(() -> "400-800-1234".equals(phone.getText().toString()));

        page.findViewById(R.id.ll_phone).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        // ACTION_DIAL only opens the dialler with the number filled in, so the test needs no call
        // permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
