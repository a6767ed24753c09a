/*
 * Tests registration against the stub server while logged out. The code the server records as sent
 * is read back from the store and typed in. A full valid form creates a user with hashed login and
 * pay passwords and links the inviter. A wrong code, an unknown invite code and an
 * already-registered phone are each refused by the server. The local form checks stop earlier,
 * with their tips, before any request.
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
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.md5;

import android.content.Intent;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * This number is absent from the seeded store, which is why user(PHONE) stays null whenever
     * registration is refused.
     */
    private static final String PHONE = "13911112222";
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // Runs the shared logged-out setup so the register screen starts with no user signed in.
        AccountScreens.loggedOut();
    }

    /** Opened from the quick login's "register" link, with no extras. */
    private RegisterActivity open() {
        return Robolectric.buildActivity(RegisterActivity.class, new Intent()).setup().get();
    }

    /**
     * Fills every field with matching passwords ("abc123" for login, "654321" for pay) and ticks
     * the agreement box. An empty invite string means no inviter.
     */
    private void fill(RegisterActivity register, String phone, String code, String invite) {
        type(register, R.id.et_phone, phone);
        type(register, R.id.et_phone_code, code);
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_password_two, "abc123");
        type(register, R.id.et_pay_password, "654321");
        type(register, R.id.et_pay_password_two, "654321");
        type(register, R.id.et_yqm, invite);
        check(register, R.id.cb_check);
    }

    private JsonObject user(String phone) {
        // Holds the store's monitor during the scan, so it cannot interleave with other code that
        // locks the same store object.
        synchronized (server.store()) {
            for (JsonElement e : server.store().getAsJsonArray("users")) {
                if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        // No user has that phone, for example after a refused registration.
        return null;
    }

    @Test
    public void sentCodeRegistersAUserWithBothPasswordsAndTheInviter() throws Exception {
        RegisterActivity register = open();
        type(register, R.id.et_phone, PHONE);
        tap(register, R.id.tv_get_code);
        // Polls until the server has recorded a code for this phone, since the request runs
        // asynchronously.
        waitFor(() -> sentCode(server, PHONE) != null);
        fill(register, PHONE, sentCode(server, PHONE), "INV1001");
        tap(register, R.id.tv_next);
        waitFor(register::isFinishing);

        JsonObject user = user(PHONE);
        assertEquals(md5("abc123"), user.get("password").getAsString());
        assertEquals(md5("654321"), user.get("paypassword").getAsString());
        // The invite code INV1001 links the new user to uid 1001. That inviter's count, the user
        // with phone 13800000000, becomes "1".
        assertEquals("1001", user.get("inviter").getAsString());
        assertEquals("1", user("13800000000").get("inviterNums").getAsString());
    }

    @Test
    public void wrongCodeTakenPhoneOrUnknownInviteCodeAreRefused() throws Exception {
        RegisterActivity register = open();
        type(register, R.id.et_phone, PHONE);
        tap(register, R.id.tv_get_code);
        waitFor(() -> sentCode(server, PHONE) != null);
        String code = sentCode(server, PHONE);
        // Any code other than the sent one is wrong. "000000" is used unless it happens to be the
        // real code, in which case "111111" is used.
        fill(register, PHONE, code.equals("000000") ? "111111" : "000000", "");
        tap(register, R.id.tv_next);
        waitFor(() -> "验证码错误".equals(toast()));
        // The correct code with the invite "NOSUCH" is refused because no user has that invite
        // code.
        fill(register, PHONE, code, "NOSUCH");
        tap(register, R.id.tv_next);
        waitFor(() -> "邀请码不存在".equals(toast()));
        // The seeded user's phone is already taken, so this attempt is refused as well.
        fill(register, "13800000000", code, "");
        tap(register, R.id.tv_next);
        waitFor(() -> "该手机号已注册".equals(toast()));
        assertNull(user(PHONE));
        // After three refusals, no user with PHONE exists and the screen is still open.
        assertFalse(register.isFinishing());
    }

    @Test
    public void formChecksShowTheirTipsBeforeAnythingIsSent() {
        RegisterActivity register = open();
        // The code "123456" is never checked, because each tap stops at a local form check first.
        fill(register, PHONE, "123456", "");
        // Mismatched login passwords give tip_string_71.
        type(register, R.id.et_password_two, "abc124");
        tap(register, R.id.tv_next);
        assertEquals(register.getString(R.string.tip_string_71), toast());
        // Matching but five-character login passwords give tip_string_72.
        type(register, R.id.et_password, "abc12");
        type(register, R.id.et_password_two, "abc12");
        tap(register, R.id.tv_next);
        assertEquals(register.getString(R.string.tip_string_72), toast());
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_password_two, "abc123");
        // Valid login passwords with mismatched pay passwords give tip_string_75.
        type(register, R.id.et_pay_password_two, "654320");
        tap(register, R.id.tv_next);
        assertEquals(register.getString(R.string.tip_string_75), toast());
        assertNull(user(PHONE));
    }

    @Test
    public void contractLinkOpensTheUserAgreement() {
        RegisterActivity register = open();
        tap(register, R.id.tv_contract);
        Intent web = started(register, WebActivity.class);
        assertEquals(register.getString(R.string.register_contract2), web.getStringExtra("title"));
        // The agreement page is a WebActivity titled register_contract2, whose url ends with
        // agreementClass=1.
        assertTrue(web.getStringExtra("url").endsWith("agreementClass=1"));
    }
}
