package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The ads requests of the backend stand-in; its rows come from seed-ads.json.
 * <p>
 * The ad aggregator's server (com.beltetra.ad, its CatADConfig URLs point here):
 * GET /ad/init?appid= (the app's network app ids, from "ads_apps"), GET /ad/position/config?position_id=
 * (which network and placement serve a position, from "ads_positions"), POST /ad/count (one event
 * report, kept in "ads_events"). The app's cmd "adlog" records the user's ad views in "ads_adlogs"
 * and awards the video task's points on a reward.
 */
final class AdsArea implements StubServer.Area {

    /** onType of adlog that tells the video was watched to its reward. */
    private static final String ON_REWARD = "9";
    /** Type of the video task in seed.json "tasks".taskSets. */
    private static final String TASK_VIDEO = "0";

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.path("/ad/init", this::init);
        server.path("/ad/position/config", this::positionConfig);
        server.path("/ad/count", this::count);
        server.cmd("adlog", this::adlog);
    }

    /** {code: 0, result: {pageage_name, app_name, <network>_app_id...}} of the app with that appid. */
    private JsonObject init(HttpExchange exchange, byte[] body) throws IOException {
        String appid = query(exchange, "appid");
        for (JsonElement e : server.store().getAsJsonArray("ads_apps")) {
            JsonObject app = e.getAsJsonObject();
            if (appid.equals(StubServer.str(app, "appid"))) {
                JsonObject result = app.deepCopy();
                result.remove("appid");
                return adReply(0, "ok", result);
            }
        }
        return adReply(1, "unknown appid: " + appid, null);
    }

    /** {code: 0, result: [{channel_type, channel_position_id, position_rule}...]} of that position. */
    private JsonObject positionConfig(HttpExchange exchange, byte[] body) throws IOException {
        String positionId = query(exchange, "position_id");
        for (JsonElement e : server.store().getAsJsonArray("ads_positions")) {
            JsonObject position = e.getAsJsonObject();
            if (positionId.equals(StubServer.str(position, "position_id"))) {
                return adReply(0, "ok", position.getAsJsonArray("channels").deepCopy());
            }
        }
        return adReply(1, "unknown position: " + positionId, null);
    }

    /** One event report (JSON body: appkey, place_id, code, msg ...), appended to "ads_events". */
    private JsonObject count(HttpExchange exchange, byte[] body) {
        JsonObject event;
        try {
            JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!parsed.isJsonObject()) {
                return adReply(1, "bad json", null);
            }
            event = parsed.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            return adReply(1, "bad json", null);
        }
        if (StubServer.str(event, "place_id").isEmpty() || StubServer.str(event, "code").isEmpty()) {
            return adReply(1, "place_id and code are required", null);
        }
        server.store().getAsJsonArray("ads_events").add(event);
        return adReply(0, "ok", null);
    }

    /**
     * {cmd, uid, adId, adType, onType}: records the event under the view adId (a new view when adId is
     * empty or unknown) and answers datalist[0].adId. A reward (onType "9") raises the user's adNums
     * and adds the video task's points while adNums is below the day's adCountNum.
     */
    private JsonObject adlog(JsonObject req) {
        JsonObject user = server.findUser(StubServer.str(req, "uid"));
        if (user == null) {
            return StubServer.fail("user not found");
        }
        String onType = StubServer.str(req, "onType");
        if (onType.isEmpty()) {
            return StubServer.fail("onType is required");
        }
        JsonArray logs = server.store().getAsJsonArray("ads_adlogs");
        String adId = StubServer.str(req, "adId");
        boolean known = false;
        for (JsonElement e : logs) {
            JsonObject log = e.getAsJsonObject();
            if (adId.equals(StubServer.str(log, "adId")) && StubServer.str(user, "uid").equals(StubServer.str(log, "uid"))) {
                known = true;
                break;
            }
        }
        if (!known) {
            int next = 1;
            for (JsonElement e : logs) {
                next = Math.max(next, Integer.parseInt(StubServer.str(e.getAsJsonObject(), "adId").substring(2)) + 1);
            }
            adId = "ad" + next;
        }
        JsonObject log = new JsonObject();
        log.addProperty("adId", adId);
        log.addProperty("uid", StubServer.str(user, "uid"));
        log.addProperty("adType", StubServer.str(req, "adType"));
        log.addProperty("onType", onType);
        logs.add(log);

        if (ON_REWARD.equals(onType)) {
            JsonObject tasks = server.store().getAsJsonObject("tasks");
            int adNums = Integer.parseInt(StubServer.str(user, "adNums"));
            if (adNums < Integer.parseInt(StubServer.str(tasks, "adCountNum"))) {
                user.addProperty("adNums", String.valueOf(adNums + 1));
                user.addProperty("point", String.valueOf(Integer.parseInt(StubServer.str(user, "point")) + videoPoints(tasks)));
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("adId", adId);
        return StubServer.page(StubServer.single(row));
    }

    private static int videoPoints(JsonObject tasks) {
        for (JsonElement e : tasks.getAsJsonArray("taskSets")) {
            if (TASK_VIDEO.equals(StubServer.str(e.getAsJsonObject(), "type"))) {
                return Integer.parseInt(StubServer.str(e.getAsJsonObject(), "point"));
            }
        }
        return 0;
    }

    /** The ad server's reply shape: {code, msg[, result]}. */
    private static JsonObject adReply(int code, String msg, JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (result != null) {
            reply.add("result", result);
        }
        return reply;
    }

    private static String query(HttpExchange exchange, String name) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = StubServer.parseForm(raw == null ? new byte[0] : raw.getBytes(StandardCharsets.UTF_8));
        String value = params.get(name);
        return value == null ? "" : value;
    }
}
