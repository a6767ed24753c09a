/*
 * Tests the one-tap login that uses the SIM's own number. setUp starts the stub server, logs out
 * and grants the location and phone-state permissions. quickLoginWithLine sets the number the
 * shadow telephony service reports and only then builds the screen, so the screen sees that number
 * from creation on. The tests reach the screen from the Mine header of the main screen and log in
 * with a registered number. They also check the fallback to SMS login for an unregistered number,
 * and the local tips when there is no number or the agreement is unticked.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.check;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.started;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.tap;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.viewpager.widget.ViewPager;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginQuickActivityTest {
    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.server();
        AccountScreens.loggedOut();
        app = RuntimeEnvironment.getApplication();
        // Granted for every test, so the screens' reads of location and phone state run with
        // permission; a denied permission is not exercised here.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /** The SIM's own number with the country prefix, as the telephony service reports it. */
    private LoginQuickActivity quickLoginWithLine(String line, Intent intent) {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Must run before buildActivity: the number is set on the shadow of the same
        // TelephonyManager the screen will look up.
        shadowOf(telephony).setLine1Number(line);
        return Robolectric.buildActivity(LoginQuickActivity.class, intent).setup().get();
    }

    @Test
    public void mineHeaderWhenLoggedOutOpensQuickLoginWhichLogsInWithTheSimNumber() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(1);
        // Page 1 of the main pager is the Mine page (MainActivityTest checks this). Idling the
        // main looper lets the page switch settle before its header is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(main, R.id.cl_user_head);
        // While logged out, tapping the header starts the quick login. That intent is then reused
        // to build the quick login screen itself.
        Intent login = started(main, LoginQuickActivity.class);
        assertNotNull(login);

        // The reported number carries the +86 country prefix, yet the login resolves to the seeded
        // 13800000000 with uid 1001.
        LoginQuickActivity quick = quickLoginWithLine("+8613800000000", login);
        check(quick, R.id.cb_check);
        tap(quick, R.id.tv_login);
        waitFor(quick::isFinishing);
        assertEquals("1001", SpUtil.get("uid", ""));
        assertEquals("1001", AppConfig.UID);
        // Besides the uid in preferences and config, the login stores the user's invite code
        // INV1001 in AppConfig.User_Code.
        assertEquals("INV1001", AppConfig.User_Code);
    }

    @Test
    public void unknownSimNumberFallsBackToSmsLogin() throws Exception {
        // With an unregistered number, the server's message is toasted and the SMS login screen is
        // started instead, with no uid set.
        LoginQuickActivity quick = quickLoginWithLine("+8613900000009", new Intent());
        check(quick, R.id.cb_check);
        tap(quick, R.id.tv_login);
        waitFor(() -> "该手机号未注册".equals(toast()));
        assertNotNull(started(quick, LoginSMSActivity.class));
        assertEquals("", AppConfig.UID);
    }

    @Test
    public void withoutSimNumberOrAgreementNothingIsSent() {
        // A null line number gives tip_string_36 even with the agreement ticked.
        LoginQuickActivity quick = quickLoginWithLine(null, new Intent());
        check(quick, R.id.cb_check);
        tap(quick, R.id.tv_login);
        assertEquals(quick.getString(R.string.tip_string_36), toast());

        // A valid number with the agreement unticked gives tip_string_77. Both tips are asserted
        // without waiting, so neither depends on a request.
        LoginQuickActivity unchecked = quickLoginWithLine("+8613800000000", new Intent());
        tap(unchecked, R.id.tv_login);
        assertEquals(unchecked.getString(R.string.tip_string_77), toast());
        assertTrue(AppConfig.UID.isEmpty());
    }
}
