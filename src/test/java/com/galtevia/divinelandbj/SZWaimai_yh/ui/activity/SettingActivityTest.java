/*
 * Drives the settings screen and the screens it opens, under Robolectric and against a stub
 * server, with every test starting from the seeded login. Tests tap rows through the
 * AccountScreens helpers, and rebuild each next screen from the Intent that the previous one
 * started. They check results both in the UI (toasts, finishing, visibility) and in the server's
 * JSON store. Server replies arrive asynchronously, so the tests poll with waitFor, and reads of
 * the store are synchronized on the store object itself.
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

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.api.WebUrl;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The stub server from AppTestSupport.server(); its store() JSON holds the user records and
     * everything the screens send.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The order matters: the session is logged out first and then the seeded user is logged
        // in, so no test sees login state left by another.
        server = AppTestSupport.server();
        AccountScreens.loggedOut();
        AppTestSupport.loginSeededUser();
    }

    /** The user page's "settings" entry starts it with no extras. */
    private SettingActivity open() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // respond to clicks when this returns.
        return Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
    }

    /**
     * Reads "paypassword" from users.get(0), which is taken as the logged-in user's record;
     * returns null instead of throwing when that key is absent.
     */
    private String payPassword() {
        synchronized (server.store()) {
            JsonArray users = server.store().getAsJsonArray("users");
            return users.get(0).getAsJsonObject().has("paypassword")
                    ? users.get(0).getAsJsonObject().get("paypassword").getAsString() : null;
        }
    }

    @Test
    public void logoutForgetsTheStoredLogin() {
        // After logout the uid must be cleared both in SpUtil and in AppConfig, and the screen
        // must finish.
        SettingActivity setting = open();
        tap(setting, R.id.tv_login_out);
        assertEquals("", SpUtil.get("uid", ""));
        assertEquals("", AppConfig.UID);
        assertTrue(setting.isFinishing());
        // A freshly opened settings screen hides the logout row, which shows that the cleared
        // login is seen by new instances too.
        assertEquals(View.GONE, open().findViewById(R.id.tv_login_out).getVisibility());
    }

    @Test
    public void cancellingTheAccountAfterConfirmingEndsTheSession() {
        // The positive button leaves the session intact, as the uid still reading "1001" shows;
        // only the negative button ends it.
        SettingActivity setting = open();
        tap(setting, R.id.tv_cancel_account);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("1001", AppConfig.UID);
        tap(setting, R.id.tv_cancel_account);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the click queued before the uid and finishing state
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", AppConfig.UID);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        SettingActivity setting = open();
        // A file is put in the cache folder first, so that clearing the cache has something it
        // must delete.
        java.io.File cached = new java.io.File(setting.getCacheDir(), "page.tmp");
        assertTrue(cached.createNewFile());
        tap(setting, R.id.tv_clear_cache);
        assertFalse(cached.exists());
        assertEquals("清除缓存成功", toast());
    }

    @Test
    public void feedbackIsSentAndKeptByTheServer() throws Exception {
        SettingActivity setting = open();
        tap(setting, R.id.tv_feed_back);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                started(setting, FeedbackActivity.class)).setup().get();
        // Submitting with empty content is refused with tip_string_26 before anything is sent.
        tap(feedback, R.id.tv_submit);
        assertEquals(feedback.getString(R.string.tip_string_26), toast());
        type(feedback, R.id.et_content, "配送太慢了");
        tap(feedback, R.id.tv_submit);
        // The send is asynchronous, so the test waits for the screen to finish before reading
        // account_advises, whose first record must hold the typed message and userid "1001".
        waitFor(feedback::isFinishing);
        synchronized (server.store()) {
            JsonArray advises = server.store().getAsJsonArray("account_advises");
            assertEquals("配送太慢了", advises.get(0).getAsJsonObject().get("message").getAsString());
            assertEquals("1001", advises.get(0).getAsJsonObject().get("userid").getAsString());
        }
    }

    @Test
    public void safetySettingsChangeThePayPasswordAfterCheckingTheCurrentOne() throws Exception {
        // The chain runs settings, safety settings, current-password check, then reset, with each
        // screen built from the Intent its predecessor started.
        SettingActivity setting = open();
        tap(setting, R.id.tv_safe_set);
        SafeSettingActivity safe = Robolectric.buildActivity(SafeSettingActivity.class,
                started(setting, SafeSettingActivity.class)).setup().get();
        tap(safe, R.id.tv_reset_pay_password);
        SetPasswordValidateActivity validate = Robolectric.buildActivity(SetPasswordValidateActivity.class,
                started(safe, SetPasswordValidateActivity.class)).setup().get();
        // "123456" is the seeded current pay password; the wrong-password test confirms the store
        // holds md5("123456") for it.
        type(validate, R.id.et_password, "123456");
        tap(validate, R.id.tv_next);
        // A one-element array lets the lambda given to waitFor keep the Intent it finds, because a
        // lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(validate, ResetPayPassWordActivity.class)) != null);

        ResetPayPassWordActivity reset = Robolectric.buildActivity(ResetPayPassWordActivity.class, next[0]).setup().get();
        type(reset, R.id.et_password, "888888");
        type(reset, R.id.et_password_two, "888888");
        tap(reset, R.id.tv_submit);
        // A successful reset returns to SafeSettingActivity, and the store then holds the MD5 of
        // the new password, not the plain digits.
        waitFor(() -> started(reset, SafeSettingActivity.class) != null);
        assertEquals(md5("888888"), payPassword());
    }

    @Test
    public void wrongCurrentPayPasswordIsRefused() throws Exception {
        // Built directly with an empty Intent; the check screen needs no extras from the safety
        // screen.
        SetPasswordValidateActivity validate = Robolectric.buildActivity(SetPasswordValidateActivity.class, new Intent()).setup().get();
        // An empty field is refused locally with tip_string_73.
        tap(validate, R.id.tv_next);
        assertEquals(validate.getString(R.string.tip_string_73), toast());
        type(validate, R.id.et_password, "111111");
        tap(validate, R.id.tv_next);
        // A wrong password is rejected by the server's "支付密码错误" reply, so the test waits for that
        // toast.
        waitFor(() -> "支付密码错误".equals(toast()));
        // No reset screen may start, and the stored password must stay md5("123456").
        assertNull(started(validate, ResetPayPassWordActivity.class));
        assertEquals(md5("123456"), payPassword());
    }

    @Test
    public void helpAndAgreementRowsOpenTheirPages() {
        SettingActivity setting = open();
        tap(setting, R.id.tv_us_qa);
        assertEquals(WebUrl.QA, started(setting, WebActivity.class).getStringExtra("url"));
        tap(setting, R.id.tv_service_contract);
        assertEquals(WebUrl.service, started(setting, WebActivity.class).getStringExtra("url"));
        // With the "language" preference set to 112, the same QA row opens WebUrl.QA_MY instead of
        // WebUrl.QA.
        SpUtil.put("language", 112);
        tap(setting, R.id.tv_us_qa);
        assertEquals(WebUrl.QA_MY, started(setting, WebActivity.class).getStringExtra("url"));
        // The preference is removed at the end, so the value does not carry into other checks.
        SpUtil.remove("language");
    }
}
