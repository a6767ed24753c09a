/*
 * Robolectric tests of the identity check by SMS code and the password reset that follows it. Both
 * run against the stub server, whose stored user password is compared as an MD5 hex string.
 * Without extras, the flow starts from a typed phone and ends at the login screen. With "origin"
 * set to "1", it uses the logged-in user's phone and ends at the safety settings. The remaining
 * tests check the refusals: an unregistered phone, a wrong code, a reset without a verified phone,
 * and two new passwords that differ.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.md5;

import android.content.Intent;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ValidateIdentityActivityTest {
    private static final String PHONE = "13800000000";
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // Each test starts logged out. The one that needs a logged-in user logs in itself.
        AccountScreens.loggedOut();
    }

    /**
     * Reads the first stored user's password under the store's lock, because the server may be
     * writing to the store from another thread.
     */
    private String password() {
        synchronized (server.store()) {
            return server.store().getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString();
        }
    }

    /** Forgotten password, from the login screens' link (no extras). */
    @Test
    public void sentCodeLetsTheUserSetANewLoginPassword() throws Exception {
        ValidateIdentityActivity validate = Robolectric.buildActivity(ValidateIdentityActivity.class, new Intent()).setup().get();
        type(validate, R.id.et_phone, PHONE);
        tap(validate, R.id.tv_get_code);
        // The sent code is never shown in the UI. The test reads it back from the server once the
        // request has arrived there.
        waitFor(() -> sentCode(server, PHONE) != null);
        type(validate, R.id.et_code, sentCode(server, PHONE));
        tap(validate, R.id.tv_next);
        // A one-element array lets the lambda passed to waitFor keep the intent it found.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(validate, ForgetPasswordActivity.class)) != null);
        // The phone is handed to the reset screen as the "phone" extra, and that screen is built
        // from this same intent.
        assertEquals(PHONE, next[0].getStringExtra("phone"));

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next[0]).setup().get();
        type(forget, R.id.et_password, "newpass1");
        type(forget, R.id.et_password_two, "newpass1");
        tap(forget, R.id.tv_submit);
        waitFor(() -> started(forget, LoginActivity.class) != null);
        // The store keeps md5 of the new password in place of the old one.
        assertEquals(md5("newpass1"), password());
    }

    @Test
    public void fromSafetySettingsThePhoneIsTheUsersAndTheFlowReturnsThere() throws Exception {
        AppTestSupport.loginSeededUser();
        ValidateIdentityActivity validate = Robolectric.buildActivity(ValidateIdentityActivity.class,
                new Intent().putExtra("origin", "1")).setup().get();
        // With origin "1", the phone field is filled from the logged-in user and disabled, so the
        // code goes to that phone only.
        assertEquals(PHONE, ((android.widget.TextView) validate.findViewById(R.id.et_phone)).getText().toString());
        assertFalse(validate.findViewById(R.id.et_phone).isEnabled());
        tap(validate, R.id.tv_get_code);
        waitFor(() -> sentCode(server, PHONE) != null);
        type(validate, R.id.et_code, sentCode(server, PHONE));
        tap(validate, R.id.tv_next);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(validate, ForgetPasswordActivity.class)) != null);
        // The origin extra is carried forward so that the reset screen knows to return to
        // SafeSettingActivity instead of login.
        assertEquals("1", next[0].getStringExtra("origin"));

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next[0]).setup().get();
        type(forget, R.id.et_password, "newpass1");
        type(forget, R.id.et_password_two, "newpass1");
        tap(forget, R.id.tv_submit);
        waitFor(() -> started(forget, SafeSettingActivity.class) != null);
        assertEquals(md5("newpass1"), password());
    }

    @Test
    public void wrongCodeUnknownPhoneOrUncheckedPhoneAreRefused() throws Exception {
        ValidateIdentityActivity validate = Robolectric.buildActivity(ValidateIdentityActivity.class, new Intent()).setup().get();
        type(validate, R.id.et_phone, "13900000009");
        tap(validate, R.id.tv_next);
        // Next is refused for an unregistered phone before any code is requested.
        waitFor(() -> "该手机号未注册".equals(toast()));
        type(validate, R.id.et_phone, PHONE);
        tap(validate, R.id.tv_get_code);
        waitFor(() -> sentCode(server, PHONE) != null);
        // The typed code is chosen to always differ from the one sent: "111111" if the server sent
        // "000000", otherwise "000000".
        type(validate, R.id.et_code, sentCode(server, PHONE).equals("000000") ? "111111" : "000000");
        tap(validate, R.id.tv_next);
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(started(validate, ForgetPasswordActivity.class));

        // The reset screen is opened directly with a phone extra but no verified code, and the
        // server refuses it.
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent().putExtra("phone", PHONE)).setup().get();
        type(forget, R.id.et_password, "newpass1");
        type(forget, R.id.et_password_two, "newpass1");
        tap(forget, R.id.tv_submit);
        waitFor(() -> "请先验证手机号".equals(toast()));
        // The password is still md5("123456"), so none of the refused steps changed it.
        assertEquals(md5("123456"), password());
    }

    @Test
    public void differingNewPasswordsShowTheirTip() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent().putExtra("phone", PHONE)).setup().get();
        type(forget, R.id.et_password, "newpass1");
        type(forget, R.id.et_password_two, "newpass2");
        tap(forget, R.id.tv_submit);
        // Differing passwords are refused on the device, so the tip is checked right after the
        // tap, with no wait.
        assertEquals(forget.getString(R.string.tip_string_29), toast());
    }
}
