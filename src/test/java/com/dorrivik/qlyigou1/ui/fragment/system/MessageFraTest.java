/*
 * Test of the message list page. It checks the title and the right-hand title button, then waits
 * for two messages to load. Tapping the button is expected to empty both the list and the stub's
 * mall_messages store.
 */
package com.dorrivik.qlyigou1.ui.fragment.system;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageFraTest {

    /** The user's messages; the title bar's right button ("清空") deletes them. */
    @Test
    public void listsAndClearsMessages() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity page = open(MessageFra.class, new Bundle());
        assertEquals("消息", page.titleTv.getText().toString());
        assertEquals("清空", page.right.getText().toString());
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        waitFor(() -> MallTestSupport.rows(list) == 2);

        page.right.performClick();
        // The list is polled down to zero first, so the store check runs only after the page has
        // finished clearing.
        waitFor(() -> MallTestSupport.rows(list) == 0);
        assertEquals(0, server.store().getAsJsonArray("mall_messages").size());
    }
}
