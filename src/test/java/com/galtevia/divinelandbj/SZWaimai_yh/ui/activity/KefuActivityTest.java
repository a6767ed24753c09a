/*
 * Checks that the customer-service screen shows the phone and email it loads once the stub server
 * is up and the seeded user is logged in.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.check;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.sentCode;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.started;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.tap;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.toast;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KefuActivityTest {

    @Test
    public void showsTheCustomerServicePhoneAndEmail() throws Exception {
        // Setup is done inside the test itself, so this class has no @Before method.
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        // setup() drives the activity through creation and resume, so any request the screen makes
        // on start is already under way when the test begins waiting.
        KefuActivity kefu = Robolectric.buildActivity(KefuActivity.class, new Intent()).setup().get();
        TextView phone = kefu.findViewById(R.id.tv_kefu_phone);
        // The phone text is filled asynchronously, so the test waits for the exact value. The
        // email is then asserted without waiting, so it must already be set by the time the phone
        // appears.
        waitFor(() -> "400-800-1234".equals(phone.getText().toString()));
        assertEquals("service@app.example", ((TextView) kefu.findViewById(R.id.tv_email)).getText().toString());
    }
}
