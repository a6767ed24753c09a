/*
 * Tests the message list with the stub server running and the seeded user logged in after a
 * logout. row finds a message's row from its title text. The test deletes one message and checks
 * both the screen and the server's store. It then taps another message and checks the order detail
 * screen it opens.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.check;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.sentCode;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.started;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.tap;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.toast;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.withText;

import android.content.Intent;
import android.view.View;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AccountScreens.loggedOut();
        AppTestSupport.loginSeededUser();
    }

    /**
     * Finds the view showing the title, then climbs through its parents until one contains a
     * delete button; that ancestor is taken as the row. Returns null when no view shows the title.
     */
    private static View row(MessageActivity activity, String title) {
        View text = withText(activity.findViewById(R.id.recycler_view), title);
        if (text == null) {
            return null;
        }
        View row = text;
        while (row.findViewById(R.id.tv_delete) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void messagesAreListedAndOneCanBeDeletedOrOpened() throws Exception {
        // visible() also attaches the activity's window, so the list's rows are laid out and can
        // be found by their text.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, new Intent()).setup().visible().get();
        waitFor(() -> row(messages, "积分到账") != null);
        assertNotNull(row(messages, "订单已送达"));

        row(messages, "积分到账").findViewById(R.id.tv_delete).performClick();
        // The deleted title must vanish and the 欢迎 row must appear, which shows the list was
        // reloaded after the delete.
        waitFor(() -> row(messages, "积分到账") == null && row(messages, "欢迎") != null);
        // Reads of the store lock on the store object itself, so the server cannot change it
        // mid-read. Two messages remain after one deletion.
        synchronized (server.store()) {
            assertEquals(2, server.store().getAsJsonArray("account_messages").size());
        }

        row(messages, "订单已送达").findViewById(R.id.ll_view).performClick();
        // Tapping the message body opens the order detail, with the order id o1001 in the id
        // extra.
        assertEquals("o1001", started(messages, OrderDetailActivity.class).getStringExtra("id"));
    }
}
