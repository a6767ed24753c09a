/*
 * Robolectric test of the VIP card detail screen. It is given one stored card as a Gson-mapped
 * DataListBean under the extra "DataListBean", the same way the card pack passes it. It checks the
 * card-number label and the card's record list, which loads from the server.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VipCardDetailsActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    /** A card from the card pack (extra DataListBean) shows the card and its records. */
    @Test
    public void showsTheCardAndItsRecords() throws Exception {
        // The first seeded card is turned into a bean through Gson, so its fields carry the
        // store's values unchanged.
        JsonObject card = server.store().getAsJsonArray("coupons_vipcards").get(0).getAsJsonObject();
        BaseResultBean.DataListBean bean = new Gson().fromJson(card, BaseResultBean.DataListBean.class);
        VipCardDetailsActivity activity = Robolectric.buildActivity(VipCardDetailsActivity.class,
                new Intent().putExtra("DataListBean", bean)).setup().get();
        assertEquals("卡号：VIP2001001", ((TextView) activity.findViewById(R.id.vip_number)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Records arrive asynchronously. The wait ends once a row showing "+ 20.00" is in the
        // list, and then exactly one row reads "会员充值".
        waitFor(() -> CouponsViews.row(list, "+ 20.00") != null);
        assertEquals(1, CouponsViews.rows(list, "会员充值"));
    }
}
