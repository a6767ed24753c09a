package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;

/**
 * The mall's group buys and the user's mall coupons on the backend stand-in.
 * <p>
 * A group buy is a row of "mall_groupons" (MallArea; open 24 hours after it was started) of a
 * group-buy goods whose "groupSize" members fill it; its members are "mallgroup_members" (seeded
 * ones without an order have paid). Starting (addGroupon) or joining (joinGroupon) a group makes an
 * unpaid order of one piece at the group price in "mallorders_orders" (MallOrdersArea, which pays it
 * from the wallet); a member counts once that order is paid. A group is "1" full (成功) when its
 * counted members reach its size, "2" failed when its 24 hours end before that, else "0" open.
 * <p>
 * The mall's getCouponList (it pages by "page") lists the user's coupons ("mall_user_coupons" of
 * MallArea); the food app's request of the same cmd (paged by "nowPage") goes on to its handler.
 * getUserInfo also counts the user's mall orders by state and usable coupons for the "mine" tab.
 */
final class MallGroupArea implements StubServer.Area {
    private static final long OPEN_MINUTES = 24 * 60;

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        final StubServer.Handler others = StubServer.handlerOf(server, "getCouponList");
        server.cmd("getCouponList", req -> req.has("page") || others == null ? getCouponList(req) : others.handle(req));
        server.cmd("addGroupon", this::addGroupon);
        server.cmd("joinGroupon", this::joinGroupon);
        server.cmd("getGrouponList", this::getGrouponList);
        final StubServer.Handler userInfo = StubServer.handlerOf(server, "getUserInfo");
        server.cmd("getUserInfo", req -> withCounts(userInfo.handle(req), StubServer.str(req, "uid")));
    }

    /** The badges: orders to pay, ship, receive, evaluate and in refund; usable coupons. */
    private JsonObject withCounts(JsonObject reply, String uid) {
        if (!"0".equals(StubServer.str(reply, "result"))) {
            return reply;
        }
        String[][] counts = {{"payCount", "1"}, {"sendCount", "2"}, {"receiveCount", "3"}, {"commentCount", "4"},
                {"serviceCount", "7"}};
        for (String[] count : counts) {
            int n = 0;
            for (JsonElement e : rows("mallorders_orders")) {
                JsonObject order = e.getAsJsonObject();
                if (uid.equals(StubServer.str(order, "uid")) && count[1].equals(StubServer.str(order, "status"))) {
                    n++;
                }
            }
            reply.addProperty(count[0], String.valueOf(n));
        }
        int coupons = 0;
        for (JsonElement e : rows("mall_user_coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(StubServer.str(c, "uid")) && "0".equals(couponState(c))) {
                coupons++;
            }
        }
        reply.addProperty("couponCount", String.valueOf(coupons));
        return reply;
    }

    private JsonArray rows(String key) {
        return server.rows(key);
    }

    // ---- coupons ----

    /** A coupon's state: "1" used, "2" expired (its date passed), "0" usable. */
    private static String couponState(JsonObject coupon) {
        if ("1".equals(StubServer.str(coupon, "status"))) {
            return "1";
        }
        return LocalDate.parse(StubServer.str(coupon, "couponDate")).isBefore(LocalDate.now()) ? "2" : "0";
    }

    /**
     * {uid, type, page, pageCount?, shopId?} -> the user's coupons of that state (of that shop),
     * with the shop's name; the id also as "coupondId".
     */
    private JsonObject getCouponList(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        String shopId = StubServer.str(req, "shopId");
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("mall_user_coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(StubServer.str(c, "uid")) && couponState(c).equals(StubServer.str(req, "type"))
                    && (shopId.isEmpty() || shopId.equals(StubServer.str(c, "shopId")))) {
                JsonObject row = c.deepCopy();
                row.addProperty("coupondId", StubServer.str(c, "couponId"));
                JsonObject shop = StubServer.find(rows("mall_shops"), "shopId", StubServer.str(c, "shopId"));
                row.addProperty("shopName", shop == null ? "" : StubServer.str(shop, "shopName"));
                list.add(row);
            }
        }
        return StubServer.mallPaged(list, req);
    }

    // ---- group buys ----

    private JsonObject product(String productId) {
        return StubServer.find(rows("mall_products"), "productId", productId);
    }

    /** The members whose place is taken: seeded ones, or ones whose order is paid. */
    private int members(String grouponId) {
        int n = 0;
        for (JsonElement e : rows("mallgroup_members")) {
            JsonObject m = e.getAsJsonObject();
            if (grouponId.equals(StubServer.str(m, "grouponId")) && paid(m)) {
                n++;
            }
        }
        return n;
    }

    private boolean paid(JsonObject member) {
        String orderId = StubServer.str(member, "orderId");
        if (orderId.isEmpty()) {
            return true;
        }
        JsonObject order = StubServer.find(rows("mallorders_orders"), "orderId", orderId);
        String status = order == null ? "" : StubServer.str(order, "status");
        return !status.isEmpty() && !"1".equals(status) && !"5".equals(status);
    }

    private static int size(JsonObject product) {
        return Integer.parseInt(StubServer.str(product, "groupSize"));
    }

    /** "1" full, "2" closed before it filled up, "0" open. */
    private String state(JsonObject groupon) {
        if (members(StubServer.str(groupon, "grouponId")) >= size(product(StubServer.str(groupon, "productId")))) {
            return "1";
        }
        return groupon.get("startedMinutesAgo").getAsLong() >= OPEN_MINUTES ? "2" : "0";
    }

    /** The user's address, or null. */
    private JsonObject address(String uid, String addressId) {
        JsonObject address = StubServer.find(rows("orders_addresses"), "addressId", addressId);
        return address != null && uid.equals(StubServer.str(address, "uid")) ? address : null;
    }

    /**
     * {uid, productId, addressId, remark?} -> a new group of the group-buy goods, started by the
     * user, and its unpaid order ("orderId").
     */
    private JsonObject addGroupon(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        JsonObject user = server.findUser(uid);
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        JsonObject address = address(uid, StubServer.str(req, "addressId"));
        if (address == null) {
            return StubServer.fail("请选择收货地址！");
        }
        JsonObject product = product(StubServer.str(req, "productId"));
        if (product == null || StubServer.str(product, "groupSize").isEmpty()) {
            return StubServer.fail("商品不存在");
        }
        JsonObject groupon = new JsonObject();
        groupon.addProperty("grouponId", "MG" + (rows("mall_groupons").size() + 1) + "_" + System.nanoTime());
        groupon.addProperty("productId", StubServer.str(product, "productId"));
        groupon.addProperty("userName", StubServer.str(user, "nickname"));
        groupon.addProperty("startedMinutesAgo", 0);
        rows("mall_groupons").add(groupon);
        return order(user, groupon, product, address, StubServer.str(req, "remark"));
    }

    /**
     * {uid, grouponId, addressId, remark?} -> the user's unpaid order in an open group that has a
     * place left and that the user is not in yet ("orderId").
     */
    private JsonObject joinGroupon(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        JsonObject user = server.findUser(uid);
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        JsonObject address = address(uid, StubServer.str(req, "addressId"));
        if (address == null) {
            return StubServer.fail("请选择收货地址！");
        }
        JsonObject groupon = StubServer.find(rows("mall_groupons"), "grouponId", StubServer.str(req, "grouponId"));
        if (groupon == null) {
            return StubServer.fail("拼团不存在");
        }
        String state = state(groupon);
        if ("1".equals(state)) {
            return StubServer.fail("该团已满员");
        }
        if ("2".equals(state)) {
            return StubServer.fail("该团已结束");
        }
        for (JsonElement e : rows("mallgroup_members")) {
            JsonObject m = e.getAsJsonObject();
            if (StubServer.str(groupon, "grouponId").equals(StubServer.str(m, "grouponId"))
                    && uid.equals(StubServer.str(m, "uid")) && paid(m)) {
                return StubServer.fail("您已参加该团");
            }
        }
        return order(user, groupon, product(StubServer.str(groupon, "productId")), address, StubServer.str(req, "remark"));
    }

    /** Stores the member and its unpaid order of one piece at the group price. */
    private JsonObject order(JsonObject user, JsonObject groupon, JsonObject product, JsonObject address, String remark) {
        JsonArray orders = rows("mallorders_orders");
        JsonObject item = new JsonObject();
        item.addProperty("productId", StubServer.str(product, "productId"));
        item.addProperty("productName", StubServer.str(product, "productTitle"));
        item.addProperty("image", StubServer.str(product, "productImage"));
        item.addProperty("skuName", "");
        item.addProperty("price", StubServer.str(product, "productPrice"));
        item.addProperty("count", "1");
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "MO" + (orders.size() + 1) + "_" + System.nanoTime());
        order.addProperty("uid", StubServer.str(user, "uid"));
        order.addProperty("shopId", StubServer.str(product, "shopId"));
        order.add("orderItem", items);
        order.addProperty("addressId", StubServer.str(address, "addressId"));
        order.addProperty("couponId", "");
        order.addProperty("remark", remark);
        order.addProperty("orderAmount", new BigDecimal(StubServer.str(product, "productPrice"))
                .setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.addProperty("status", "1");
        order.addProperty("grouponId", StubServer.str(groupon, "grouponId"));
        orders.add(order);
        JsonObject member = new JsonObject();
        member.addProperty("grouponId", StubServer.str(groupon, "grouponId"));
        member.addProperty("uid", StubServer.str(user, "uid"));
        member.addProperty("userName", StubServer.str(user, "nickname"));
        member.addProperty("orderId", StubServer.str(order, "orderId"));
        rows("mallgroup_members").add(member);
        JsonObject reply = StubServer.ok();
        reply.addProperty("orderId", StubServer.str(order, "orderId"));
        return reply;
    }

    /**
     * {uid, type, page} -> the user's paid group orders whose group is in that state ("0" open,
     * "1" full, "2" failed), newest first: the order, the goods, and how many of how many joined.
     */
    private JsonObject getGrouponList(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        JsonArray list = new JsonArray();
        JsonArray all = rows("mallgroup_members");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject m = all.get(i).getAsJsonObject();
            if (!uid.equals(StubServer.str(m, "uid")) || StubServer.str(m, "orderId").isEmpty() || !paid(m)) {
                continue;
            }
            JsonObject groupon = StubServer.find(rows("mall_groupons"), "grouponId", StubServer.str(m, "grouponId"));
            if (groupon == null || !state(groupon).equals(StubServer.str(req, "type"))) {
                continue;
            }
            JsonObject order = StubServer.find(rows("mallorders_orders"), "orderId", StubServer.str(m, "orderId"));
            JsonObject product = product(StubServer.str(groupon, "productId"));
            JsonObject shop = StubServer.find(rows("mall_shops"), "shopId", StubServer.str(product, "shopId"));
            JsonObject row = new JsonObject();
            row.addProperty("orderId", StubServer.str(order, "orderId"));
            row.addProperty("grouponId", StubServer.str(groupon, "grouponId"));
            row.addProperty("productId", StubServer.str(product, "productId"));
            row.addProperty("productTitle", StubServer.str(product, "productTitle"));
            row.addProperty("productImage", StubServer.str(product, "productImage"));
            row.addProperty("payPrice", StubServer.str(order, "orderAmount"));
            row.addProperty("shopName", shop == null ? "" : StubServer.str(shop, "shopName"));
            row.addProperty("count", String.valueOf(members(StubServer.str(groupon, "grouponId"))));
            row.addProperty("totalCount", String.valueOf(size(product)));
            list.add(row);
        }
        return StubServer.mallPaged(list, req);
    }
}
