/*
 * Tests of the feedback page. Text typed into et_content and submitted with btn_submit either ends
 * up as a row in the stub server's account_advises store, or is refused with a toast before
 * anything is sent. The stored row is read back through server.store() to check the user id and
 * message.
 */
package com.dorrivik.qlyigou1.ui.fragment.system;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.widget.EditText;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFraTest {

    /** The text is kept by the service for the user and the page closes. */
    @Test
    public void sendsTheFeedback() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity page = open(FeedbackFra.class, new Bundle());
        assertEquals("意见反馈", page.titleTv.getText().toString());
        ((EditText) page.findViewById(R.id.et_content)).setText("希望增加夜间配送");
        page.findViewById(R.id.btn_submit).performClick();
        // After a successful send the page closes itself, and the store is checked only once that
        // has happened.
        waitFor(page::isFinishing);

        JsonArray advises = server.store().getAsJsonArray("account_advises");
        assertEquals(1, advises.size());
        JsonObject advise = advises.get(0).getAsJsonObject();
        // The stored userid is 1001, and the message is the typed text unchanged.
        assertEquals("1001", advise.get("userid").getAsString());
        assertEquals("希望增加夜间配送", advise.get("message").getAsString());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** Blank feedback is refused on the page and nothing is sent. */
    @Test
    public void refusesEmptyFeedback() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity page = open(FeedbackFra.class, new Bundle());
        ((EditText) page.findViewById(R.id.et_content)).setText("   ");
        page.findViewById(R.id.btn_submit).performClick();
        // The refusal happens on the page, so one idle of the main looper is enough to show the
        // toast without polling.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // The store still holds an empty account_advises array, showing that no request reached
        // the stub.
        assertEquals(0, server.store().getAsJsonArray("account_advises").size());
    }
}
