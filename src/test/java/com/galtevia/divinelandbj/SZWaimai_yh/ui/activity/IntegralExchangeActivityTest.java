/*
 * Checks exchanging points for red packets on the exchange screen. One test opens the screen from
 * the points home and checks that 100 points raise the stored balance by 1.00 and use up one
 * exchange. The other opens it directly with extras and checks the refusal dialogs for too few
 * points and for no exchanges left, with the stored points and balance unchanged. tap moves the
 * clock so that each row tap counts as a new tap, and dialogMessage reads what the latest alert
 * says.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ClickUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IntegralExchangeActivityTest {
    private StubServer server;
    /**
     * The stored user record, read again after each exchange; the assertions expect it to show the
     * server's stored points, exchanges and balance.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        AppTestSupport.loginSeededUser();
        user = server.store().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** Taps a red packet, long enough after any earlier tap (taps less than a second apart count as one). */
    private static void tap(RecyclerView list, String text) {
        // The clock moves ahead an hour at a time until the double-tap check passes, so an earlier
        // tap, or this check itself, no longer counts as recent.
        while (ClickUtil.isFastDoubleClick()) {
            ShadowSystemClock.advanceBy(Duration.ofHours(1));
        }
        // Two more seconds keep the real tap over a second apart from the check just made.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        CouponsViews.row(list, text).performClick();
    }

    /** The message of the latest alert dialog on screen, or "". */
    private static String dialogMessage() {
        String text = "";
        // Every shown dialog is checked and the last showing alert with a message wins, so the
        // newest dialog's text is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && dialog instanceof AlertDialog && message != null) {
                text = message.getText().toString();
            }
        }
        return text;
    }

    private IntegralExchangeActivity start(Intent intent) throws Exception {
        IntegralExchangeActivity activity = Robolectric.buildActivity(IntegralExchangeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.xrecyclerview);
        // The 100-point row is present in both tests, so its appearance means the list has loaded.
        waitFor(() -> CouponsViews.row(list, "消费100金币") != null);
        return activity;
    }

    /** The points home's exchange button: a red packet bought with points raises the balance and uses one exchange. */
    @Test
    public void exchangeFromThePointsHomeMovesPointsToBalance() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        waitFor(() -> "120".equals(((TextView) main.findViewById(R.id.tv_integral_num)).getText().toString()));
        main.findViewById(R.id.cl_exchange_button).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The exchange button passes the user's three remaining exchanges as a string extra.
        assertEquals("3", opened.getStringExtra("convert"));

        IntegralExchangeActivity activity = start(opened);
        RecyclerView list = activity.findViewById(R.id.xrecyclerview);
        tap(list, "消费100金币");
        waitFor(() -> dialogMessage().startsWith("兑换成功"));
        // 120 points less the 100 spent leaves 20.
        assertEquals("20", user.get("point").getAsString());
        assertEquals("2", user.get("convert").getAsString());
        // 100 points bought 1.00, taking the balance from 100.00 to 101.00.
        assertEquals("101.00", user.get("balance").getAsString());
        // The row's remaining-exchanges text drops from three to two.
        waitFor(() -> CouponsViews.row(list, "剩余2次") != null);
    }

    /** More points than held, or no exchanges left: a dialog says so and nothing moves. */
    @Test
    public void tooFewPointsOrNoExchangesLeftAreRefused() throws Exception {
        // 500 points are needed but only 120 are held, so the points refusal is shown.
        IntegralExchangeActivity activity = start(new Intent().putExtra("convert", "3").putExtra("point", "120"));
        tap(activity.findViewById(R.id.xrecyclerview), "消费500金币");
        assertEquals("您当前兑换金币不足，快去完成任务增加金币吧！", dialogMessage());

        // With zero exchanges left, even the 100-point packet is refused, this time with the
        // exchanges message.
        IntegralExchangeActivity none = start(new Intent().putExtra("convert", "0").putExtra("point", "120"));
        tap(none.findViewById(R.id.xrecyclerview), "消费100金币");
        assertEquals("您当前兑换次数不足，请扫描商品二维码获得兑换红包次数！", dialogMessage());
        // Neither refusal changed the stored points or the balance.
        assertEquals("120", user.get("point").getAsString());
        assertEquals("100.00", user.get("balance").getAsString());
    }
}
