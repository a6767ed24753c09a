/*
 * Checks that the address-management fragment forwards to the app's AddressListActivity and
 * finishes its host right away. It then checks that the list built from that intent shows two
 * addresses from the stub server.
 */
package com.dorrivik.qlyigou1.ui.fragment.address;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AddressListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManageAddressFraTest {

    /** 地址管理 hands over to the app's address list (not for picking, in the mall's mode) and closes. */
    @Test
    public void opensTheAppsAddressList() throws Exception {
        MallTestSupport.setUp(true);
        NaviActivity page = open(ManageAddressFra.class, new Bundle());
        assertTrue(page.isFinishing());
        // peekNextStartedActivity reads the intent without removing it, so follow below can still
        // build the list from it.
        Intent next = shadowOf(page).peekNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), next.getComponent().getClassName());
        // The getter's default of true makes the check fail when the extra is missing, not only
        // when it is true.
        assertEquals(false, next.getBooleanExtra("is_select", true));
        assertEquals(1, next.getIntExtra("code", 0));

        Activity list = MallTestSupport.follow(page);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> MallTestSupport.rows(rows) == 2);
    }
}
