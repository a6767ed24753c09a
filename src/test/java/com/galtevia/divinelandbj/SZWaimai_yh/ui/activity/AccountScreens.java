/*
 * Static helpers that the account screen tests use to drive their activities under Robolectric.
 * They type text, tick boxes, click and then run the main looper, and read the newest toast. They
 * also read the stub server's store and the activities started, clear the stored login, search
 * view trees and hash strings. Nothing is kept between calls: the state lives in the activity, the
 * looper's queue, the store and the app's preferences.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.App;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;

import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** What the account screens' tests share: typing, tapping, toasts and the codes the server sent. */
final class AccountScreens {
    private AccountScreens() {
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so a test can assert right after
        // tapping; type and check don't idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void check(Activity activity, int id) {
        ((CheckBox) activity.findViewById(id)).setChecked(true);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The code the server keeps for the phone after sendSms, or null. */
    static String sentCode(StubServer server, String phone) {
        // Reads under the store's own lock, the same object that other test code here locks before
        // it touches the store.
        synchronized (server.store()) {
            if (!server.store().has("account_sms_codes")
                    || !server.store().getAsJsonObject("account_sms_codes").has(phone)) {
                return null;
            }
            return server.store().getAsJsonObject("account_sms_codes").get(phone).getAsString();
        }
    }

    /** The next started activity of that class (skipping others), or null. */
    static Intent started(Activity from, Class<?> target) {
        Intent intent;
        // Each call pops an intent off the activity's started queue, so intents for other classes
        // passed over here are gone for later calls. Intents without a component are skipped too.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && target.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Forgets any stored login, as after a logout. */
    static void loggedOut() {
        SpUtil.remove("uid");
        SpUtil.remove("userPhone");
        // Called only after both keys are removed; the nickname reset flag is then cleared as
        // well.
        App.getInstance().initUserData();
        AppConfig.isResetNickName = false;
    }

    /** The view under root showing exactly this text, or null. */
    static android.view.View withText(android.view.View root, String text) {
        // Searches depth-first, root before children, and the first child subtree with a hit wins;
        // the match is exact, not a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String md5(String text) throws Exception {
        byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x prints a byte's unsigned value as two lowercase hex digits, so -1 becomes "ff"
            // and 10 becomes "0a"; the 16-byte digest gives 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
