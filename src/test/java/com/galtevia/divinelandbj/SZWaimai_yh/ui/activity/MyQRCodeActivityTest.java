/*
 * Checks the invite QR code screen reached through a real password login, then Mine, the profile
 * header and the QR entry, by decoding the drawn image with NineNineQRCodeActivityTest.qrText.
 * Both tests share openAfterLogin and differ only in whether the first stored user has an icon.
 * Each waits for the ImageView to get a drawable before decoding, because the code is drawn only
 * once the logo step has finished.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.check;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.started;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.tap;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyQRCodeActivityTest {

    /**
     * Logged in with the password, Mine -> profile header -> "my QR code": the code holds "1|" and
     * the phone, drawn once the account's avatar (served by the server) has loaded as its logo.
     */
    @Test
    public void showsTheInviteQRCodeOfTheLoggedInUser() throws Exception {
        // Called only for the server setup it performs; the returned server is not needed here.
        AppTestSupport.server();
        MyQRCodeActivity qr = openAfterLogin();
        waitFor(() -> ((ImageView) qr.findViewById(R.id.img_qrcode)).getDrawable() != null);
        assertEquals("1|13800000000", NineNineQRCodeActivityTest.qrText(qr));
    }

    /** An account without an avatar still gets its code, drawn without a logo. */
    @Test
    public void showsTheInviteQRCodeOfAUserWithoutAnAvatar() throws Exception {
        StubServer server = AppTestSupport.server();
        // Blanks the icon of the first stored user, so the screen has no avatar to load as the
        // logo.
        server.store().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("icon", "");
        MyQRCodeActivity qr = openAfterLogin();
        waitFor(() -> ((ImageView) qr.findViewById(R.id.img_qrcode)).getDrawable() != null);
        assertEquals("1|13800000000", NineNineQRCodeActivityTest.qrText(qr));
    }

    private static MyQRCodeActivity openAfterLogin() throws Exception {
        // Starts logged out, so the user comes from the login screen's own request rather than
        // from a seeded session.
        AccountScreens.loggedOut();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        SpUtil.put("agreement", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("code", 0)).setup().get();
        type(login, R.id.et_account, "13800000000");
        type(login, R.id.et_password, "123456");
        check(login, R.id.cb_check);
        tap(login, R.id.tv_login);
        // The login screen finishes once the login succeeds; only then is its MainActivity launch
        // popped.
        waitFor(login::isFinishing);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(login, MainActivity.class)).setup().get();
        tap(main, R.id.tv_tab_mine);
        // Waits for the nickname, so the user's info has loaded before the profile header is
        // tapped.
        waitFor(() -> "Test User".equals(((TextView) main.findViewById(R.id.tv_nickname)).getText().toString()));
        tap(main, R.id.cl_user_head);
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class,
                started(main, PersonalActivity.class)).setup().get();
        tap(personal, R.id.ll_user_qrcode);
        // Every screen on the way is built from the intent its predecessor launched, so extras
        // flow as they would in the app.
        return Robolectric.buildActivity(MyQRCodeActivity.class,
                started(personal, MyQRCodeActivity.class)).setup().get();
    }
}
