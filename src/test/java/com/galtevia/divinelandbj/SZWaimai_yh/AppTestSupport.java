package com.galtevia.divinelandbj.SZWaimai_yh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * What the tests share: the backend stand-in, the manifest's providers, a stored login of its
 * seeded user, and waiting for replies while the main looper runs.
 */
public final class AppTestSupport {
    public static final String SEEDED_UID = "1001";

    private AppTestSupport() {
    }

    /**
     * Starts (once) and resets the backend stand-in; the app's "server.url" points at it. Creates
     * the manifest's providers too.
     */
    public static StubServer server() {
        StubServer server = StubServer.start();
        server.reset();
        createProviders();
        return server;
    }

    /**
     * Android creates every provider the manifest declares at start; Robolectric only when one is
     * first asked for. Asks for each, so each is created once.
     */
    private static void createProviders() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo provider : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ShadowContentResolver.getProvider(Uri.parse("content://" + provider.authority));
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Stores a login of the seeded user as the login screens do, then lets App read it. */
    public static void loginSeededUser() {
        SpUtil.put("uid", SEEDED_UID);
        SpUtil.put("userPhone", "13800000000");
        App.getInstance().initUserData();
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Lays the list out 200 px high, scrolls to its last row and ends the scroll, as a user's fling does. */
    public static void scrollToEnd(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}
