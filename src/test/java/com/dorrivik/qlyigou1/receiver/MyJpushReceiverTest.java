/*
 * Checks, under Robolectric, that broadcasts shaped like the push SDK's reach the receiver the
 * manifest registers, by reading what that receiver writes to the log. Each broadcast carries the
 * app's package as its category, so only filters that list that package match it. The main looper
 * is idled once after both sends because delivery is queued rather than immediate.
 */
package com.dorrivik.qlyigou1.receiver;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyJpushReceiverTest {

    /**
     * Scans every log line under the receiver's tag. A substring match is enough, so extra text
     * around the expected message does not fail the check.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JIGUANG-Example")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The push SDK's broadcasts (action and extras as it sends them, to the app's package) reach
     * the receiver the manifest registers: the registration id and a custom message.
     */
    @Test
    public void receivesThePushBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        Intent registration = new Intent("cn.jpush.android.intent.REGISTRATION")
                .addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", JPushInterface.getRegistrationID(app));
        app.sendBroadcast(registration);
        Intent message = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "新品上架");
        app.sendBroadcast(message);
        ShadowLooper.idleMainLooper();

        // The id in the log is whatever getRegistrationID returned above, which this assertion
        // expects to be stub-regid-0001 in the test setup.
        assertTrue(logged("接收Registration Id : stub-regid-0001"));
        assertTrue(logged("接收到推送下来的自定义消息: 新品上架"));
    }
}
