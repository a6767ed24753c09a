/*
 * Fills in the shop sign-up form as the seeded user. It checks that the phone number is required,
 * then submits, confirms the dialog that follows the server's answer, and expects the record in
 * the stub store's "shops_signups".
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShopSignUpActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    @Test
    public void signUpIsStoredAndConfirmedThenTheScreenCloses() throws Exception {
        ShopSignUpActivity activity = Robolectric.buildActivity(ShopSignUpActivity.class).setup().get();
        activity.et_name.setText("Li Lei");
        activity.btn_submit.performClick();
        // A name alone is refused at the next required field, the phone number.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        activity.et_phone.setText("13900000000");
        activity.et_shop_name.setText("Dumpling Bar");
        activity.et_shop_remark.setText("Near the metro");
        activity.btn_submit.performClick();
        // The dialog appears only after the server replies. The instanceof check is false while
        // there is no dialog yet, and it also requires a framework android.app.AlertDialog rather
        // than an androidx one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog closes the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);

        // The stored sign-up keeps the shop name under "shopName" and the number under "phone".
        JsonObject row = server.store().getAsJsonArray("shops_signups").get(0).getAsJsonObject();
        assertEquals("Dumpling Bar", row.get("shopName").getAsString());
        assertEquals("13900000000", row.get("phone").getAsString());
    }
}
