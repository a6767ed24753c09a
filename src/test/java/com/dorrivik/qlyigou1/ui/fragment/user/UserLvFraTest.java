/*
 * Opens the level page with a user read from the stub server after its experience is set to 60,
 * and expects LV2 to be shown.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserLvFraTest {

    /** The level the user's experience has reached, as the "mine" page passes the user. */
    @Test
    public void showsTheLevel() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        // Set before userInfo fetches the user, since the bundle holds the user exactly as it was
        // fetched at that moment.
        MallTestSupport.user(server, "1001").addProperty("exp", 60);
        Bundle args = new Bundle();
        args.putSerializable("user", VipFraTest.userInfo(server));
        NaviActivity page = open(UserLvFra.class, args);
        assertEquals("我的等级", page.titleTv.getText().toString());
        assertEquals("LV2", ((TextView) page.findViewById(R.id.tv_lv)).getText().toString());
    }
}
