/*
 * Tests the activity detail page end to end against the in-process stub server: buying from the
 * page opens a pay screen for a new order, paying from the balance lowers the user's balance in
 * the server store, and only then does the QR-code button open the activity's code. Each test
 * builds the next screen by hand from the intent the previous one started, then checks toasts,
 * started intents and the store's JSON records. The wrong-password and unpaid outside-payment
 * cases confirm that neither the balance nor the order's status changes.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityDetailWebActivityTest {
    private StubServer server;
    /**
     * The first user's JSON object in the server store. Gson hands back the stored object itself,
     * so later reads of its balance see the server's own changes.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        user = server.store().getAsJsonArray("users").get(0).getAsJsonObject();
        // Stores a fixed pay-password hash on the user for the balance payment to check against.
        // The tests' first password is accepted and the second is refused.
        user.addProperty("paypassword", "e14fcd72fc01736928c70c08a0328de5");
    }

    /** The activity page as the home banner opens it (QRCodeActivityDetailWebActivity.goWeb). */
    private QRCodeActivityDetailWebActivity open(String activityId, String money) {
        // The money extra "19.9" comes back on the pay intent formatted to two places as "19.90".
        Intent intent = new Intent().putExtra("title", "活动")
                .putExtra("url", server.url() + "page/activity.html?activityId=" + activityId).putExtra("money", money);
        return Robolectric.buildActivity(QRCodeActivityDetailWebActivity.class, intent).setup().get();
    }

    /** Buying opens the pay screen of a new activity order. */
    private QRCodeActivityPayStyleChoiceActivity purchase(QRCodeActivityDetailWebActivity page) throws Exception {
        page.findViewById(R.id.tv_purchase).performClick();
        // The pay screen starts only after the server answers the buy request, so the test polls
        // rather than reading the start at once.
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(page).getNextStartedActivityForResult().intent;
        // The same start is also in the list of plain starts.
        assertEquals(pay, shadowOf(page).getNextStartedActivity());
        assertEquals("19.90", pay.getStringExtra("price"));
        // Robolectric records started activities without running them, so the pay screen is built
        // here from the recorded intent.
        return Robolectric.buildActivity(QRCodeActivityPayStyleChoiceActivity.class, pay).setup().get();
    }

    /**
     * Picks the balance option and taps pay. It then types the password into whatever dialog was
     * shown last, so the pay-password dialog must be the latest one when this runs.
     */
    private static void payWithBalance(QRCodeActivityPayStyleChoiceActivity pay, String password) {
        ((RadioButton) pay.findViewById(R.id.rb_yue)).setChecked(true);
        pay.findViewById(R.id.tv_pay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    /**
     * Not yet joined: no QR code; bought from the balance, the activity's QR code opens; the
     * record and the sign-up open their screens.
     */
    @Test
    public void activityBoughtFromTheBalanceGivesItsQRCode() throws Exception {
        QRCodeActivityDetailWebActivity page = open("9002", "19.9");
        page.findViewById(R.id.tv_activity_qrcode).performClick();
        // Before any order exists for 9002, tapping the QR-code button only toasts that the user
        // has not joined.
        waitFor(() -> ShadowToast.showedToast("您还未参加该活动"));

        QRCodeActivityPayStyleChoiceActivity pay = purchase(page);
        payWithBalance(pay, "123456");
        waitFor(pay::isFinishing);
        // The seeded balance of 100.00 minus the price of 19.90 gives 80.10.
        assertEquals("80.10", user.get("balance").getAsString());

        page.findViewById(R.id.tv_activity_qrcode).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Activity qr = Robolectric.buildActivity(ShowActivityQRCodeActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // The QR text is the activity id, a bar, then the phone number of the logged-in seeded
        // user.
        assertEquals("9002|13800000000", NineNineQRCodeActivityTest.qrText(qr));

        page.findViewById(R.id.tv_activity_record).performClick();
        Intent record = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityShopListActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("9002", record.getStringExtra("activityId"));
        page.findViewById(R.id.rl_sign_up).performClick();
        assertEquals(ShopSignUpActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** A wrong pay password and an unpaid outside payment (BeeCloud) leave the order unpaid. */
    @Test
    public void wrongPasswordAndUnpaidOutsidePaymentMoveNothing() throws Exception {
        QRCodeActivityPayStyleChoiceActivity pay = purchase(open("9002", "19.9"));
        payWithBalance(pay, "654321");
        waitFor(() -> ShadowToast.showedToast("支付密码错误"));

        ((RadioButton) pay.findViewById(R.id.rb_wx)).setChecked(true);
        pay.findViewById(R.id.tv_pay).performClick();
        // Idles the main looper so the outside-payment answer is handled before the checks. The
        // pay screen is then expected to stay open.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!pay.isFinishing());
        // Neither the refused password nor the unpaid payment moved the seeded 100.00.
        assertEquals("100.00", user.get("balance").getAsString());
        // The test reads the entry at index 1 as the order its own purchase created. Status "0"
        // means the order is still unpaid.
        JsonObject order = server.store().getAsJsonArray("promotion_actorders").get(1).getAsJsonObject();
        assertEquals("0", order.get("status").getAsString());
    }

    /** A joined activity is not bought twice; the customer-service code is saved as a picture. */
    @Test
    public void joinedActivityIsNotBoughtAgainAndTheServiceCodeIsSaved() throws Exception {
        QRCodeActivityDetailWebActivity page = open("9001", "9.9");
        page.findViewById(R.id.tv_purchase).performClick();
        // Activity 9001 counts as already joined, so the buy tap only toasts and starts no pay
        // screen.
        waitFor(() -> ShadowToast.showedToast("您已参加该活动"));

        page.findViewById(R.id.tv_activity_customer_service).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.img_qrcode).performLongClick();
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("图片已保存到 "));
        // The toast ends with the saved file's path. The file at that path must exist and be
        // non-empty.
        assertTrue(new File(saved.substring("图片已保存到 ".length())).length() > 0);
    }
}
