/*
 * Drives the password login screen under Robolectric against the stub server, with every test
 * starting logged out. open builds the screen with the code extra, and fill types account and
 * password. The AccountScreens helpers tick the agreement, tap buttons, read the latest toast and
 * return started intents. The tests cover a successful login that stores the uid and starts the
 * main screen, server rejections shown as toasts, local tips for empty fields or an unticked
 * agreement, and the forgotten-password and WeChat links.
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

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        // Each test begins logged out, so the uid assertions start from an empty AppConfig.UID.
        AccountScreens.loggedOut();
    }

    /** Opened from the SMS login's "password login" link, which passes its "code". */
    private LoginActivity open() {
        // Passes 0 as the code extra. LoginSMSActivityTest checks that the SMS screen forwards its
        // own code value here.
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("code", 0)).setup().get();
    }

    private static void fill(LoginActivity login, String account, String password) {
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
    }

    @Test
    public void phoneAndPasswordLogInAndOpenTheMainScreen() throws Exception {
        LoginActivity login = open();
        fill(login, "13800000000", "123456");
        check(login, R.id.cb_check);
        tap(login, R.id.tv_login);
        // Login runs asynchronously. The screen finishing is the sign the server accepted it, and
        // after that the uid is checked in both the stored preferences and the in-memory config.
        waitFor(login::isFinishing);
        assertEquals("1001", SpUtil.get("uid", ""));
        assertEquals("1001", AppConfig.UID);
        Intent main = started(login, MainActivity.class);
        // The bitwise test passes whenever FLAG_ACTIVITY_CLEAR_TOP is among the flags, whatever
        // other flags are set.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void wrongPasswordOrUnknownAccountShowTheServersMessage() throws Exception {
        LoginActivity login = open();
        // The agreement is ticked first, so the taps get past the local checks and the toasts come
        // from the server's replies.
        check(login, R.id.cb_check);
        fill(login, "13800000000", "654321");
        tap(login, R.id.tv_login);
        // The success test shows the seeded password for this phone is 123456, so 654321 draws the
        // server's wrong-password message.
        waitFor(() -> "密码错误".equals(toast()));
        fill(login, "13900000009", "123456");
        tap(login, R.id.tv_login);
        waitFor(() -> "账号不存在".equals(toast()));
        // Neither rejection finishes the screen or sets a uid.
        assertFalse(login.isFinishing());
        assertEquals("", AppConfig.UID);
    }

    @Test
    public void emptyAccountPasswordOrAgreementShowTheirTips() {
        LoginActivity login = open();
        tap(login, R.id.tv_login);
        // These tips are asserted without waiting, so each comes from a local check on the tap.
        // The checks run in order: empty account gives tip_string_36, empty password gives
        // tip_string_37, and a filled form with the agreement unticked gives tip_string_77.
        assertEquals(login.getString(R.string.tip_string_36), toast());
        fill(login, "13800000000", "");
        tap(login, R.id.tv_login);
        assertEquals(login.getString(R.string.tip_string_37), toast());
        fill(login, "13800000000", "123456");
        tap(login, R.id.tv_login);
        assertEquals(login.getString(R.string.tip_string_77), toast());
    }

    @Test
    public void forgottenPasswordOpensTheIdentityCheckAndWechatDeclines() {
        LoginActivity login = open();
        tap(login, R.id.tv_forget_password);
        // The forgotten-password link starts the identity check. The WeChat button is expected to
        // start no main screen and leave the uid empty.
        assertNotNull(started(login, ValidateIdentityActivity.class));
        tap(login, R.id.tv_wechat_login);
        assertNull(started(login, MainActivity.class));
        assertEquals("", AppConfig.UID);
    }
}
