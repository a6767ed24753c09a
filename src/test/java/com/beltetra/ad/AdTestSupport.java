package com.beltetra.ad;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;

import android.app.Activity;

import com.beltetra.ad.utils.QSpUtils;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/**
 * What the ad aggregator's tests share: the server stand-in (start it in @BeforeClass, before App
 * points CatADConfig at it), positions added to its ad config, a host activity, and the events the
 * server received.
 */
public final class AdTestSupport {
    private AdTestSupport() {
    }

    /** Resets the server and waits until App's initAd has stored the server's init reply. */
    public static StubServer serverWithInit() throws Exception {
        StubServer server = AppTestSupport.server();
        waitFor(() -> QSpUtils.getFromSP(RuntimeEnvironment.getApplication(), QSpUtils.INIT_BODY, null) != null);
        return server;
    }

    /** Adds a position whose channels are "network:placement", tried in this order. */
    public static void position(StubServer server, String positionId, String... channels) {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < channels.length; i++) {
            String[] parts = channels[i].split(":", 2);
            JsonObject row = new JsonObject();
            row.addProperty("channel_type", parts[0]);
            row.addProperty("channel_position_id", parts[1]);
            row.addProperty("position_rule", String.valueOf(i + 1));
            rows.add(row);
        }
        JsonObject position = new JsonObject();
        position.addProperty("position_id", positionId);
        position.add("channels", rows);
        synchronized (server.store()) {
            server.store().getAsJsonArray("ads_positions").add(position);
        }
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The codes of the events the server received for one placement, sorted. */
    public static List<Integer> events(StubServer server, String placeId) {
        List<Integer> codes = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonElement e : server.store().getAsJsonArray("ads_events")) {
                if (placeId.equals(e.getAsJsonObject().get("place_id").getAsString())) {
                    codes.add(e.getAsJsonObject().get("code").getAsInt());
                }
            }
        }
        Collections.sort(codes);
        return codes;
    }
}
