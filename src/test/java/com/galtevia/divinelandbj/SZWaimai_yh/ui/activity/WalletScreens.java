/*
 * Helpers shared by the wallet tests. They move between screens as the app does, with each new
 * activity built from the intent the previous one started. They also read and seed users in the
 * stub server's JSON store. click runs the main looper after tapping so that work the click posts
 * has run before the caller checks anything. type only sets text and does not idle.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.main.MineFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** What the wallet tests share: moving between screens as the app does, and reading the store. */
final class WalletScreens {
    private WalletScreens() {
    }

    /** The screen the activity started last must be cls; it is created from that intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row yield two
        // different started screens.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens MainActivity's "mine" page and taps its menu row at this position. */
    static MainActivity tapMineRow(int position) throws Exception {
        // The permissions are granted before MainActivity is built so that its setup runs with
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(1);
        // Switching to page 1 and idling lets the pager attach its fragments, which the loop below
        // searches. The last MineFragment found wins.
        idle();
        MineFragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        assertNotNull(mine);
        RecyclerView rows = mine.getView().findViewById(R.id.recycler_view);
        // A fixed 1000x2000 layout makes the RecyclerView create view holders.
        // findViewHolderForAdapterPosition returns null for a position that was not laid out.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling after the tap lets the row's click take effect before the caller inspects what it
        // started.
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly without idling, so listeners that post work only run at the next
     * idle, such as the one inside click.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Linear search of the stored users by uid. It returns the live object, or null when no user
     * matches, and it reads uid without the store's lock.
     */
    static JsonObject user(StubServer server, String uid) {
        for (JsonElement e : server.store().getAsJsonArray("users")) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A second user to transfer to. */
    static void addPayee(StubServer server) {
        JsonObject payee = new JsonObject();
        payee.addProperty("uid", "1002");
        payee.addProperty("phone", "13900000000");
        payee.addProperty("nickname", "Payee");
        payee.addProperty("balance", "5.00");
        payee.addProperty("mdbalance", "5.00");
        synchronized (server.store()) {
            server.store().getAsJsonArray("users").add(payee);
        }
    }
}
