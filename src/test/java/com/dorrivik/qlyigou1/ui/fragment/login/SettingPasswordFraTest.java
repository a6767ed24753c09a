/*
 * Robolectric tests for the set-password page that finishes a phone registration against the stub
 * server. page seeds an SMS code for the test phone and opens the page with the phone and a code
 * to check against it. One test registers and checks the stored password. The other tries an empty
 * password, an unchecked agreement and a wrong code, and expects no user to be made.
 */
package com.dorrivik.qlyigou1.ui.fragment.login;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.CheckBox;
import android.widget.EditText;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingPasswordFraTest {

    /**
     * Scans the stored users for one with the given phone and returns null if there is none.
     */
    private static JsonObject userByPhone(StubServer server, String phone) {
        for (com.google.gson.JsonElement e : server.store().getAsJsonArray("users")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Seeds the code 4321 for the test phone, then opens the page with the code as "validate"; a
     * matching code lets registration go through, while any other value does not.
     */
    private static NaviActivity page(StubServer server, String validate) {
        if (!server.store().has("account_sms_codes")) {
            server.store().add("account_sms_codes", new JsonObject());
        }
        // Any code already seeded for this phone is replaced.
        server.store().getAsJsonObject("account_sms_codes").addProperty("13900000000", "4321");
        return open(SettingPasswordFra.class, MallTestSupport.bundle("phone", "13900000000", "validate", validate));
    }

    /** The password set for the checked phone registers it (stored as md5) and closes the page. */
    @Test
    public void registersThePhone() throws Exception {
        // Registration runs with no logged-in user.
        StubServer server = MallTestSupport.setUp(false);
        NaviActivity page = page(server, "4321");
        ((EditText) page.findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) page.findViewById(R.id.cb_check)).setChecked(true);
        page.findViewById(R.id.tv_register).performClick();
        // The page finishes once registration succeeds.
        waitFor(page::isFinishing);
        // The stored password is the hashed form of what was typed, not the plain text.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", userByPhone(server, "13900000000").get("password").getAsString());
    }

    /** An empty password, no agreement or a wrong code register nothing. */
    @Test
    public void refusesBadRegistrations() throws Exception {
        StubServer server = MallTestSupport.setUp(false);
        // "0000" does not match the seeded code, so the last step of this test must fail on the
        // server side.
        NaviActivity page = page(server, "0000");
        page.findViewById(R.id.tv_register).performClick();
        // Each refusal is a toast, checked after the main looper drains.
        ShadowLooper.idleMainLooper();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) page.findViewById(R.id.cb_check)).setChecked(true);
        ((CheckBox) page.findViewById(R.id.cb_check)).setChecked(false);
        page.findViewById(R.id.tv_register).performClick();
        // Checking and then unchecking the agreement leaves it unchecked, so the agreement toast
        // comes before any request is sent.
        ShadowLooper.idleMainLooper();
        assertEquals("请同意注册协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) page.findViewById(R.id.cb_check)).setChecked(true);
        page.findViewById(R.id.tv_register).performClick();
        // With both local checks passed, the request goes out under a dialog; the test waits for
        // the dialog to close.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // After a wrong code the page stays open, no user is made, and the seeded code is kept.
        assertFalse(page.isFinishing());
        assertNull(userByPhone(server, "13900000000"));
        assertNotNull(server.store().getAsJsonObject("account_sms_codes").get("13900000000"));
    }
}
