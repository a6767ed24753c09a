/*
 * Robolectric tests of recharging a shop's VIP card: choosing a package on the recharge screen,
 * then paying it on the pay screen. The pay screen is built from the intent the recharge screen
 * started. A balance payment asks for the pay password in a dialog and moves money from the user's
 * balance onto the card. The second test checks that an empty package list, a wrong password and a
 * failed outside payment leave both balances as they were.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VipRechargeActivityTest {
    private StubServer server;
    private JsonObject user;
    /**
     * user and card are the store's own JsonObjects, so later reads show what the server wrote to
     * them.
     */
    private JsonObject card;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        user = server.store().getAsJsonArray("users").get(0).getAsJsonObject();
        card = server.store().getAsJsonArray("coupons_vipcards").get(0).getAsJsonObject();
    }

    /** The recharge packages (extra dataListBeans) -> the pay screen (extra objectBean) it opens. */
    private VipRechargePayActivity choosePackage(String text) {
        // Two packages for shop 2001 are built from lenient JSON: 50 with 5 back, and 100 with 15
        // back. The row whose text matches is selected, then next is tapped.
        ArrayList<BaseResultBean.DataListBean> packages = new Gson().fromJson(
                "[{shopId:'2001',payMoney:'50',returnMoney:'5'},{shopId:'2001',payMoney:'100',returnMoney:'15'}]",
                new TypeToken<ArrayList<BaseResultBean.DataListBean>>() {}.getType());
        VipRechargeActivity recharge = Robolectric.buildActivity(VipRechargeActivity.class,
                new Intent().putExtra("dataListBeans", packages)).setup().get();
        CouponsViews.row((RecyclerView) recharge.findViewById(R.id.recycler_view), text)
                .findViewById(R.id.rl_recharge_select).performClick();
        recharge.findViewById(R.id.tv_next).performClick();
        // The pay screen is built from the intent the recharge screen started, so it receives
        // whatever extras that screen put.
        Intent pay = shadowOf(recharge).getNextStartedActivity();
        return Robolectric.buildActivity(VipRechargePayActivity.class, pay).setup().get();
    }

    private static void enterPassword(String password) {
        // The password dialog is the latest one shown after tapping pay. Its field is filled and
        // confirmed in place.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    /** A chosen package paid from the balance moves the money (and the cash back) onto the shop card. */
    @Test
    public void balancePaymentMovesTheMoneyOntoTheShopCard() throws Exception {
        VipRechargePayActivity pay = choosePackage("充值100");
        // The pay screen shows the package's pay money with no decimals.
        assertEquals("¥ 100", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        pay.findViewById(R.id.tv_pay).performClick();
        enterPassword("123456");
        // Waiting for either a start or finishing keeps the wait from hanging if the screen just
        // closes, and the assertion then requires that it closed.
        waitFor(() -> shadowOf(pay).getNextStartedActivity() != null || pay.isFinishing());
        assertTrue(pay.isFinishing());
        assertEquals("0.00", user.get("balance").getAsString());
        // Worked numbers: the balance drops from 100.00 to 0.00, and the card goes from 20.00 to
        // 135.00, which is 20 + 100 paid + 15 back.
        assertEquals("135.00", card.get("balance").getAsString());
        assertEquals(3, server.store().getAsJsonArray("coupons_viprecords").size());
    }

    /** No package to choose, a wrong pay password and an unpaid outside payment (BeeCloud) move nothing. */
    @Test
    public void noPackageWrongPasswordAndUnpaidOutsidePaymentMoveNothing() throws Exception {
        VipRechargeActivity empty = Robolectric.buildActivity(VipRechargeActivity.class,
                new Intent().putExtra("dataListBeans", new ArrayList<BaseResultBean.DataListBean>())).setup().get();
        empty.findViewById(R.id.tv_next).performClick();
        // With nothing selectable, next is refused on the device, so the toast is read at once.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());

        VipRechargePayActivity pay = choosePackage("充值50");
        pay.findViewById(R.id.tv_pay).performClick();
        // The seeded pay password is 123456, so 654321 is refused by the server.
        enterPassword("654321");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((android.widget.RadioButton) pay.findViewById(R.id.rb_alipay)).setChecked(true);
        pay.findViewById(R.id.tv_pay).performClick();
        // String.valueOf turns a missing toast into "null" so that startsWith cannot throw while
        // the wait polls.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        // Posted work left after the failure toast runs before the store and balances are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The outside payment still created an order in the store, and its status stays "0".
        assertEquals("0", server.store().getAsJsonArray("coupons_viporders").get(0).getAsJsonObject()
                .get("status").getAsString());
        assertTrue(!pay.isFinishing());
        assertEquals("100.00", user.get("balance").getAsString());
        assertEquals("20.00", card.get("balance").getAsString());
    }
}
