package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.paged;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

/**
 * The promotion requests of the backend stand-in; its rows come from seed-promotion.json: each
 * user's promotion reward (goods to claim, team performance, activation), the invitees
 * (subordinates, by the inviter's phone), reward orders, invite earnings, the QR-code activities
 * with their shops, the users' use records and activity pay orders, and the product codes the
 * scanner takes. Balances and exchange counts are the user's row.
 */
final class PromotionArea implements StubServer.Area {
    private StubServer server;
    private StubServer.Handler otherPayOrder;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.path("/small_cir/api/zt/user", form(this::popularizeInfo));
        server.path("/small_cir/api/zt/saveOrder", form(this::saveRewardOrder));
        server.path("/small_cir/api/zt/getOrder", form(this::rewardOrders));
        server.path("/small_cir/api/chit/users", form(this::subordinates));
        server.path("/shop/api/task/sel", form(this::earnings));
        server.path("/small_cir/api/chit/acts", form(this::paidActivities));
        server.path("/small_cir/api/chit/useract", form(this::activityShops));
        server.path("/small_cir/api/chit/ispay", form(this::isPaid));
        server.path("/small_cir/api/chit/savePayOrder", form(this::saveActivityOrder));
        otherPayOrder = StubServer.handlerOf(server, "payOrder");
        server.cmd("payOrder", this::payOrder);
        server.cmd("scanProduct", this::scanProduct);
    }

    /** A form-encoded request, handed over as a JSON object of its fields. */
    private interface FormHandler {
        JsonObject handle(JsonObject form);
    }

    private static StubServer.PathHandler form(FormHandler handler) {
        return (HttpExchange exchange, byte[] body) -> {
            JsonObject form = new JsonObject();
            for (Map.Entry<String, String> e : StubServer.parseForm(body).entrySet()) {
                form.addProperty(e.getKey(), e.getValue());
            }
            return handler.handle(form);
        };
    }

    private JsonArray rows(String key) {
        return server.store().getAsJsonArray(key);
    }

    private JsonObject find(String key, String field, String value) {
        for (JsonElement e : rows(key)) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonElement e : rows("users")) {
            if (!phone.isEmpty() && phone.equals(str(e.getAsJsonObject(), "phone"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rows of key whose field is value, newest (last stored) first. */
    private JsonArray newestFirst(String key, String field, String value) {
        JsonArray list = new JsonArray();
        JsonArray all = rows(key);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (value.equals(str(all.get(i).getAsJsonObject(), field))) {
                list.add(all.get(i));
            }
        }
        return list;
    }

    /** Paging by other field names, as nowPage/pageCount. */
    private static JsonObject paging(JsonObject req, String page, String size) {
        JsonObject p = new JsonObject();
        p.addProperty("nowPage", str(req, page));
        p.addProperty("pageCount", str(req, size));
        return p;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- promotion reward ----

    /** {uid} -> object: userNum and shopNum invited, user: goods to claim, team performance, activation. */
    private JsonObject popularizeInfo(JsonObject req) {
        JsonObject user = server.findUser(str(req, "uid"));
        if (user == null) {
            return fail("user not found");
        }
        JsonObject reward = find("promotion_rewards", "uid", str(user, "uid"));
        int users = 0;
        int shops = 0;
        for (JsonElement e : newestFirst("promotion_subordinates", "inviterPhone", str(user, "phone"))) {
            users++;
            if ("1".equals(str(e.getAsJsonObject(), "isShop"))) {
                shops++;
            }
        }
        JsonObject object = new JsonObject();
        object.addProperty("userNum", String.valueOf(users));
        object.addProperty("shopNum", String.valueOf(shops));
        JsonObject mine = new JsonObject();
        mine.addProperty("goodName", reward == null ? "" : str(reward, "goodName"));
        mine.addProperty("goodNum", reward == null ? "0" : str(reward, "goodNum"));
        mine.addProperty("retMoney", reward == null ? "0.00" : str(reward, "retMoney"));
        mine.addProperty("status", reward == null ? "1" : str(reward, "status"));
        object.add("user", mine);
        JsonObject reply = ok();
        reply.add("object", object);
        return reply;
    }

    /**
     * {uid, addressId, goodName, goodNum} -> the reward goods are sent to one of the user's
     * addresses (the orders area's rows): the count leaves the reward and a reward order is made.
     */
    private JsonObject saveRewardOrder(JsonObject req) {
        String uid = str(req, "uid");
        if (server.findUser(uid) == null) {
            return fail("user not found");
        }
        JsonObject reward = find("promotion_rewards", "uid", uid);
        int have = reward == null ? 0 : Integer.parseInt(str(reward, "goodNum"));
        int num;
        try {
            num = Integer.parseInt(str(req, "goodNum"));
        } catch (NumberFormatException e) {
            return fail("奖品数量有误");
        }
        if (reward == null || num <= 0 || num > have || !str(reward, "goodName").equals(str(req, "goodName"))) {
            return fail("没有可以发货的商品");
        }
        JsonObject address = server.store().has("orders_addresses")
                ? find("orders_addresses", "addressId", str(req, "addressId")) : null;
        if (address == null || !uid.equals(str(address, "uid"))) {
            return fail("收货地址不存在");
        }
        reward.addProperty("goodNum", String.valueOf(have - num));
        JsonObject bean = new JsonObject();
        bean.addProperty("city", str(address, "city"));
        bean.addProperty("address", str(address, "address"));
        bean.addProperty("username", str(address, "name"));
        bean.addProperty("userphone", str(address, "mobile"));
        JsonObject order = new JsonObject();
        order.addProperty("uid", uid);
        order.addProperty("orderNum", "ZT" + System.currentTimeMillis() + rows("promotion_orders").size());
        order.addProperty("goodName", str(reward, "goodName"));
        order.addProperty("goodNum", String.valueOf(num));
        order.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        order.addProperty("logisticsName", "");
        order.addProperty("logisticsNum", "");
        order.add("addressBean", bean);
        rows("promotion_orders").add(order);
        JsonObject reply = ok();
        reply.addProperty("resultNote", "提交成功");
        return reply;
    }

    /** {uid, orderNum?, curPage, pageSize} -> the user's reward orders (that one with orderNum), newest first. */
    private JsonObject rewardOrders(JsonObject req) {
        if (server.findUser(str(req, "uid")) == null) {
            return fail("user not found");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : newestFirst("promotion_orders", "uid", str(req, "uid"))) {
            if (str(req, "orderNum").isEmpty() || str(req, "orderNum").equals(str(e.getAsJsonObject(), "orderNum"))) {
                list.add(e);
            }
        }
        return paged(list, paging(req, "curPage", "pageSize"));
    }

    /** {userPhone} -> the users this phone invited, newest first. */
    private JsonObject subordinates(JsonObject req) {
        if (userByPhone(str(req, "userPhone")) == null) {
            return fail("用户不存在");
        }
        return paged(newestFirst("promotion_subordinates", "inviterPhone", str(req, "userPhone")),
                paging(req, "", ""));
    }

    /** {uid, type "1", userIdentity, index, pageSize} -> the user's invite earnings from that identity. */
    private JsonObject earnings(JsonObject req) {
        if (server.findUser(str(req, "uid")) == null) {
            return fail("user not found");
        }
        if (!"1".equals(str(req, "type"))) {
            return fail("unknown type: " + str(req, "type"));
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : newestFirst("promotion_earnings", "uid", str(req, "uid"))) {
            if (str(req, "userIdentity").equals(str(e.getAsJsonObject(), "userIdentity"))) {
                list.add(e);
            }
        }
        return paged(list, paging(req, "index", "pageSize"));
    }

    // ---- QR-code activities ----

    private JsonObject paidOrder(String activityId, String phone) {
        for (JsonElement e : rows("promotion_actorders")) {
            JsonObject o = e.getAsJsonObject();
            if (activityId.equals(str(o, "activityId")) && phone.equals(str(o, "userName"))
                    && "1".equals(str(o, "status"))) {
                return o;
            }
        }
        return null;
    }

    /** {userPhone} -> the activities this user has paid for. */
    private JsonObject paidActivities(JsonObject req) {
        String phone = str(req, "userPhone");
        if (userByPhone(phone) == null) {
            return fail("用户不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("promotion_activities")) {
            if (paidOrder(str(e.getAsJsonObject(), "id"), phone) != null) {
                list.add(e);
            }
        }
        return paged(list, paging(req, "", ""));
    }

    /**
     * {activityId, userPhone} -> the shops of the activity: activites[0] is the shop and its offer
     * (num uses), buyOrders this user's uses there.
     */
    private JsonObject activityShops(JsonObject req) {
        String activityId = str(req, "activityId");
        if (find("promotion_activities", "id", activityId) == null) {
            return fail("活动不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("promotion_actshops")) {
            JsonObject shop = e.getAsJsonObject();
            if (!activityId.equals(str(shop, "activityId"))) {
                continue;
            }
            JsonArray uses = new JsonArray();
            for (JsonElement r : rows("promotion_actrecords")) {
                JsonObject use = r.getAsJsonObject();
                if (str(shop, "id").equals(str(use, "shopId")) && str(req, "userPhone").equals(str(use, "userPhone"))) {
                    uses.add(use.deepCopy());
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", str(shop, "id"));
            JsonArray activites = new JsonArray();
            activites.add(shop.deepCopy());
            row.add("activites", activites);
            row.add("buyOrders", uses);
            list.add(row);
        }
        return paged(list, paging(req, "", ""));
    }

    /** {activityId, userName} -> success only when this user has paid for the activity. */
    private JsonObject isPaid(JsonObject req) {
        if (find("promotion_activities", "id", str(req, "activityId")) == null) {
            return fail("活动不存在");
        }
        if (paidOrder(str(req, "activityId"), str(req, "userName")) == null) {
            return fail("您还未参加该活动");
        }
        return ok();
    }

    /** {activityId, userName, payMoney} -> a new unpaid order of the activity at its price: object orderNum, payMoney. */
    private JsonObject saveActivityOrder(JsonObject req) {
        JsonObject activity = find("promotion_activities", "id", str(req, "activityId"));
        if (activity == null) {
            return fail("活动不存在");
        }
        if (userByPhone(str(req, "userName")) == null) {
            return fail("用户不存在");
        }
        if (paidOrder(str(activity, "id"), str(req, "userName")) != null) {
            return fail("您已参加该活动");
        }
        BigDecimal price = new BigDecimal(str(activity, "money"));
        try {
            if (new BigDecimal(str(req, "payMoney")).compareTo(price) != 0) {
                return fail("活动金额有误");
            }
        } catch (NumberFormatException e) {
            return fail("活动金额有误");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNum", "HD" + System.currentTimeMillis() + rows("promotion_actorders").size());
        order.addProperty("activityId", str(activity, "id"));
        order.addProperty("userName", str(req, "userName"));
        order.addProperty("payMoney", money(price));
        order.addProperty("status", "0");
        rows("promotion_actorders").add(order);
        JsonObject object = new JsonObject();
        object.addProperty("orderNum", str(order, "orderNum"));
        object.addProperty("payMoney", str(order, "payMoney"));
        JsonObject reply = ok();
        reply.add("object", object);
        return reply;
    }

    /**
     * {uid, ordernum, paytype, paypassword} for an activity order: paid from the balance with the
     * pay password; other orders go to the area that answers them.
     */
    private JsonObject payOrder(JsonObject req) {
        JsonObject order = find("promotion_actorders", "orderNum", str(req, "ordernum"));
        if (order == null) {
            return otherPayOrder != null ? otherPayOrder.handle(req) : fail("订单不存在");
        }
        JsonObject user = server.findUser(str(req, "uid"));
        if (user == null || !str(user, "phone").equals(str(order, "userName"))) {
            return fail("订单不存在");
        }
        if (!"0".equals(str(order, "status"))) {
            return fail("订单已支付");
        }
        if (!"0".equals(str(req, "paytype"))) {
            return fail("不支持的支付方式");
        }
        if (str(user, "paypassword").isEmpty()) {
            return fail("请先设置支付密码");
        }
        if (!str(user, "paypassword").equalsIgnoreCase(str(req, "paypassword"))) {
            return fail("支付密码错误");
        }
        BigDecimal balance = new BigDecimal(str(user, "balance"));
        BigDecimal price = new BigDecimal(str(order, "payMoney"));
        if (balance.compareTo(price) < 0) {
            return fail("余额不足");
        }
        user.addProperty("balance", money(balance.subtract(price)));
        order.addProperty("status", "1");
        JsonObject reply = ok();
        reply.addProperty("resultNote", "支付成功");
        return reply;
    }

    // ---- scanner ----

    /** {uid, code} -> a product code, once per user, adds one cash exchange to the user's count. */
    private JsonObject scanProduct(JsonObject req) {
        JsonObject user = server.findUser(str(req, "uid"));
        if (user == null) {
            return fail("user not found");
        }
        String code = str(req, "code");
        if (find("promotion_products", "code", code) == null) {
            return fail("无效的商品码");
        }
        for (JsonElement e : rows("promotion_scans")) {
            JsonObject scan = e.getAsJsonObject();
            if (code.equals(str(scan, "code")) && str(user, "uid").equals(str(scan, "uid"))) {
                return fail("该商品码已扫描过");
            }
        }
        JsonObject scan = new JsonObject();
        scan.addProperty("uid", str(user, "uid"));
        scan.addProperty("code", code);
        rows("promotion_scans").add(scan);
        user.addProperty("convert", String.valueOf(Integer.parseInt(str(user, "convert")) + 1));
        return ok();
    }
}
