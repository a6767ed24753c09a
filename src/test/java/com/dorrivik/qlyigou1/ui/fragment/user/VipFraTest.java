/*
 * Checks the membership page of a VIP user and its refresh after a payment. userInfo asks the stub
 * server for the user the way the app does and gives a ResultBean that the tests put in the page's
 * "user" argument; UserLvFraTest uses it too. The test edits the seeded user in the store before
 * fetching and opens the page. It then changes the expiry and fires the pay-success event to see
 * the page take up the new date.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.dorrivik.qlyigou1.MallTestSupport.page;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrivik.qlyigou1.GlobalBeans;
import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VipFraTest {

    /** The user as the "mine" page has it: the server's getUserInfo reply. */
    static ResultBean userInfo(StubServer server) throws Exception {
        // The API takes a single form field, json, holding the command; the reply parses straight
        // into ResultBean.
        FormBody body = new FormBody.Builder().add("json", "{\"cmd\":\"getUserInfo\",\"uid\":\"1001\"}").build();
        Request request = new Request.Builder().url(server.url() + "small_cir/api/service").post(body).build();
        // A blocking call on the test thread; try-with-resources closes the response once the body
        // is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), ResultBean.class);
        }
    }

    /**
     * A VIP sees the card's kind, its expiry and the rights, can renew, and sees the new expiry
     * once a payment is done.
     */
    @Test
    public void showsTheMembership() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        JsonObject user = MallTestSupport.user(server, "1001");
        user.addProperty("vip", "1");
        user.addProperty("vipType", "4");
        user.addProperty("expiry", "2027-12-31");
        Bundle args = new Bundle();
        args.putSerializable("user", userInfo(server));
        NaviActivity vip = open(VipFra.class, args);
        assertEquals("会员中心", vip.titleTv.getText().toString());
        TextView time = vip.findViewById(R.id.tv_time);
        assertEquals("年度VIP会员", ((TextView) vip.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("到期时间：2027-12-31", time.getText().toString());
        GridView rights = vip.findViewById(R.id.gv_permission);
        // The rights arrive after the page opens, so the test waits for them; the seeded data has
        // four.
        waitFor(() -> rights.getAdapter().getCount() == 4);

        vip.findViewById(R.id.tv_goBuy).performClick();
        assertTrue(page((NaviActivity) MallTestSupport.follow(vip)) instanceof ChooseVipFra);

        user.addProperty("expiry", "2028-01-31");
        // Only the store and the event change here, so the new expiry can show only if the page
        // fetches the user again on this event.
        GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_PAYSUCCESS);
        waitFor(() -> "到期时间：2028-01-31".equals(time.getText().toString()));
    }
}
