package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * The mallmine requests of the backend stand-in (the mall user's team, evaluations and followed
 * shops); its rows come from seed-mallmine.json. A user's team are the users who registered with
 * the user's invite code (their "invite" is the user's "pron", as userRegist stores it); the
 * commission is the sum of the user's rows in "mallmine_commissions". Evaluations are the rows of
 * "mall_comments" that carry the user's "uid"; followed shops are the user row's
 * "mall_collect_shops" (as collectShop stores them).
 */
final class MallMineArea implements StubServer.Area {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.cmd("userTeam", this::userTeam);
        server.cmd("userCommentList", this::userCommentList);
        server.cmd("collectShopList", this::collectShopList);
    }

    private JsonArray rows(String key) {
        return server.store().getAsJsonArray(key);
    }

    /** {uid, page} -> the users the user invited, the team's size and the user's commission. */
    private JsonObject userTeam(JsonObject req) {
        JsonObject user = server.findUser(StubServer.str(req, "uid"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        String code = StubServer.str(user, "pron");
        JsonArray team = new JsonArray();
        for (JsonElement e : rows("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!code.isEmpty() && code.equals(StubServer.str(u, "invite"))) {
                JsonObject row = new JsonObject();
                row.addProperty("userName", StubServer.str(u, "nickname"));
                row.addProperty("userIcon", StubServer.str(u, "icon"));
                row.addProperty("mobile", StubServer.str(u, "phone"));
                team.add(row);
            }
        }
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement e : rows("mallmine_commissions")) {
            JsonObject c = e.getAsJsonObject();
            if (StubServer.str(user, "uid").equals(StubServer.str(c, "uid"))) {
                amount = amount.add(new BigDecimal(StubServer.str(c, "amount")));
            }
        }
        JsonObject reply = StubServer.mallPaged(team, req);
        reply.addProperty("teamAmount", amount.setScale(2).toPlainString());
        reply.addProperty("teamCount", String.valueOf(team.size()));
        return reply;
    }

    /** {uid, page} -> the user's evaluations, as stored (newest first), with their goods. */
    private JsonObject userCommentList(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("mall_comments")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(StubServer.str(c, "uid"))) {
                JsonObject row = c.deepCopy();
                JsonObject p = StubServer.find(rows("mall_products"), "productId", StubServer.str(c, "productId"));
                if (p != null) {
                    row.addProperty("productTitle", StubServer.str(p, "productTitle"));
                    row.addProperty("productImage", StubServer.str(p, "productImage"));
                }
                list.add(row);
            }
        }
        return StubServer.mallPaged(list, req);
    }

    /** {uid, page} -> the shops the user follows. */
    private JsonObject collectShopList(JsonObject req) {
        JsonObject user = server.findUser(StubServer.str(req, "uid"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        JsonArray list = new JsonArray();
        if (user.has("mall_collect_shops")) {
            for (JsonElement id : user.getAsJsonArray("mall_collect_shops")) {
                JsonObject shop = StubServer.find(rows("mall_shops"), "shopId", id.getAsString());
                if (shop != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("shopId", StubServer.str(shop, "shopId"));
                    row.addProperty("shopName", StubServer.str(shop, "shopName"));
                    row.addProperty("image", StubServer.str(shop, "shopImage"));
                    row.addProperty("content", StubServer.str(shop, "shopAddress"));
                    list.add(row);
                }
            }
        }
        return StubServer.mallPaged(list, req);
    }
}
