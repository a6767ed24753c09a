/*
 * Robolectric test for the card-pack screen. setUp starts the stub server and logs in the seeded
 * user. The test then builds the activity and waits for the card list to arrive from the server.
 * It checks one row's balance text, clicks that card, and inspects the details screen it starts
 * and the card bean passed along.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KaBaoActivityTest {

    @Before
    public void setUp() {
        // Both calls run before each test, so the screen always loads against the stub server with
        // the seeded user logged in.
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    /** The wallet's card pack lists the user's VIP cards; a card opens its details. */
    @Test
    public void listsTheUsersVipCardsAndACardOpensItsDetails() throws Exception {
        KaBaoActivity activity = Robolectric.buildActivity(KaBaoActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the test polls until the row for the card number
        // appears before asserting anything about it.
        waitFor(() -> CouponsViews.row(list, "VIP2001001") != null);
        assertEquals("余额：20.00", CouponsViews.text(list, "余额").getText().toString());

        CouponsViews.row(list, "VIP2001001").performClick();
        // The click is expected to start the details screen; the intent is read back from the
        // activity's shadow.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipCardDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The card travels as a Serializable extra under the key DataListBean, so its shop id is
        // checked after that round trip.
        assertEquals("2001", ((BaseResultBean.DataListBean) details.getSerializableExtra("DataListBean")).getShopId());
    }
}
