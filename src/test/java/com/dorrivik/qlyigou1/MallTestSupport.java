package com.dorrivik.qlyigou1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * What the mall's tests share: the backend stand-in with the seeded user logged in (as the
 * app's login screens store it for both halves), and opening a mall page the way
 * ActivitySwitcher does.
 */
public final class MallTestSupport {
    private MallTestSupport() {
    }

    public static StubServer setUp(boolean loggedIn) {
        StubServer server = AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        if (loggedIn) {
            AppTestSupport.loginSeededUser();
            SharePrefUtil.saveString(app, "uid", AppTestSupport.SEEDED_UID);
        }
        return server;
    }

    /** The intent ActivitySwitcher.startFragment sends for this page. */
    public static Intent pageIntent(Class<?> page, Bundle args) {
        Application app = RuntimeEnvironment.getApplication();
        ActivitySwitcher.startFragment(app, page, args);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the page as ActivitySwitcher.startFragment does. */
    public static NaviActivity open(Class<?> page, Bundle args) {
        return Robolectric.buildActivity(NaviActivity.class, pageIntent(page, args)).setup().get();
    }

    /** Starts the activity that this activity started last, as Android would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Fragment page(NaviActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_navi_content);
    }

    /** The app's rows in a list (an XRecyclerView also holds its header and footer rows). */
    public static int rows(RecyclerView list) {
        if (list.getAdapter() == null) {
            return -1;
        }
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) < 10000) {
                rows++;
            }
        }
        return rows;
    }

    /** The stand-in's stored row of a user. */
    public static JsonObject user(StubServer server, String uid) {
        for (JsonElement e : server.store().getAsJsonArray("users")) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static Bundle bundle(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return bundle;
    }

    /**
     * A goods detail's WebView, showing url: the finished network page is handed to the bridge
     * (showSource), the reloaded data page is not; the bridge, called on its own thread, loads
     * the html on the main thread only.
     */
    public static void assertReloadedOnce(WebView web, String url, Consumer<String> showSource) throws InterruptedException {
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, "data:text/html,<p>x</p>");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        client.onPageFinished(web, url);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.local_obj.showSource("));
        Thread bridgeThread = new Thread(() -> showSource.accept("<p>x</p>"));
        bridgeThread.start();
        bridgeThread.join();
        assertNull(shadowOf(web).getLastLoadData());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastLoadData().data.contains("<body><p>x</p></body>"));
    }
}
