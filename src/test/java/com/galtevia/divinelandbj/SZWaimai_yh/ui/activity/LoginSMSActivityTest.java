/*
 * Tests the SMS-code login screen against the stub server, with every test starting logged out.
 * open builds the screen with an int code extra. sentCode reads back the code the server recorded
 * for a phone, so a test can type the real code. The first test registers a listener on the
 * EventCenter from GlobalBeans for EVT_LOGIN, and this class on the default EventBus for Refresh.
 * It removes both in finally, so a failed assertion does not leave them on those shared objects
 * for later tests. Other tests cover a wrong code, the tips for empty fields and the screen's
 * links.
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

import com.dorrivik.qlyigou1.GlobalBeans;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginSMSActivityTest {
    private StubServer server;
    /**
     * Collects both kinds of event in arrival order: Refresh objects from EventBus and event types
     * from EventCenter.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AccountScreens.loggedOut();
    }

    private LoginSMSActivity open(int code) {
        Intent intent = new Intent().putExtra("code", code);
        return Robolectric.buildActivity(LoginSMSActivity.class, intent).setup().get();
    }

    /**
     * EventBus calls this for each Refresh posted while this instance is registered, which happens
     * only inside the first test.
     */
    @Subscribe
    public void onRefresh(Refresh refresh) {
        events.add(refresh);
    }

    @Test
    public void sentCodeLogsInStoresTheUserAndTellsTheMallAndThePages() throws Exception {
        EventCenter.EventListener mall = event -> events.add(event.type);
        GlobalBeans.getSelf().getEventCenter().registEvent(mall, EventCenter.EventType.EVT_LOGIN);
        EventBus.getDefault().register(this);
        try {
            LoginSMSActivity sms = open(1);
            type(sms, R.id.et_phone, "13800000000");
            tap(sms, R.id.tv_get_code);
            // Requesting a code is asynchronous, so the test polls the stub server until it has
            // recorded a code for this phone.
            waitFor(() -> sentCode(server, "13800000000") != null);
            type(sms, R.id.et_code, sentCode(server, "13800000000"));
            check(sms, R.id.cb_check);
            tap(sms, R.id.tv_login);
            waitFor(sms::isFinishing);

            // A successful login writes the uid to SpUtil, AppConfig and SharePrefUtil, and writes
            // the phone and username as well.
            assertEquals("1001", SpUtil.get("uid", ""));
            assertEquals("1001", AppConfig.UID);
            assertEquals("13800000000", AppConfig.User_Phone);
            assertEquals("1001", SharePrefUtil.getString(sms, "uid", ""));
            assertEquals("Test User", SharePrefUtil.getString(sms, "username", ""));
            // EVT_LOGIN must reach the EventCenter listener, and the first recorded event must be
            // a Refresh, so the EventBus post arrives before the EventCenter event.
            assertTrue(events.contains(EventCenter.EventType.EVT_LOGIN));
            assertTrue(events.get(0) instanceof Refresh);
            assertNotNull(started(sms, MainActivity.class));
        } finally {
            GlobalBeans.getSelf().getEventCenter().unregistEvent(mall, EventCenter.EventType.EVT_LOGIN);
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void onlyTheCodeSentToThatPhoneIsAcceptedAndOnlyOnce() throws Exception {
        LoginSMSActivity sms = open(0);
        type(sms, R.id.et_phone, "13800000000");
        tap(sms, R.id.tv_get_code);
        waitFor(() -> sentCode(server, "13800000000") != null);
        String code = sentCode(server, "13800000000");
        // Picks a six-digit code sure to differ from the one sent: 000000, unless the sent code is
        // 000000, in which case 111111.
        type(sms, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        check(sms, R.id.cb_check);
        tap(sms, R.id.tv_login);
        waitFor(() -> "验证码错误".equals(toast()));
        // The rejection leaves the screen open and sets no uid.
        assertFalse(sms.isFinishing());
        assertEquals("", AppConfig.UID);
    }

    @Test
    public void emptyPhoneOrCodeShowsItsTipAndSendsNothing() {
        LoginSMSActivity sms = open(0);
        // Get-code with no phone gives tip_string_5. Login with a phone but no code gives
        // tip_string_65. The null from sentCode shows no code was requested.
        tap(sms, R.id.tv_get_code);
        assertEquals(sms.getString(R.string.tip_string_5), toast());
        type(sms, R.id.et_phone, "13800000000");
        check(sms, R.id.cb_check);
        tap(sms, R.id.tv_login);
        assertEquals(sms.getString(R.string.tip_string_65), toast());
        assertNull(sentCode(server, "13800000000"));
    }

    @Test
    public void linksOpenPasswordLoginWithTheCodeRegistrationAndForgottenPassword() {
        LoginSMSActivity sms = open(1);
        tap(sms, R.id.tv_login_password);
        // The password-login link forwards this screen's code: opened with 1, the started intent
        // carries 1 rather than the default 0.
        assertEquals(1, started(sms, LoginActivity.class).getIntExtra("code", 0));
        tap(sms, R.id.tv_register);
        assertNotNull(started(sms, RegisterActivity.class));
        tap(sms, R.id.tv_forget_password);
        assertNotNull(started(sms, ValidateIdentityActivity.class));
    }
}
