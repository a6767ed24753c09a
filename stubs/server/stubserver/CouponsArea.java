package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.paged;
import static stubserver.StubServer.single;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The coupons requests of the backend stand-in; its rows come from seed-coupons.json: offered and
 * taken coupons, red packets bought with points, points records, sign-in days, shop VIP cards with
 * their records and recharge orders. Points, balance and remaining exchanges are the user's row.
 */
final class CouponsArea implements StubServer.Area {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.cmd("getUserCouponList", this::getUserCouponList);
        server.cmd("getCouponList", this::getCouponList);
        server.cmd("editCoupon", this::editCoupon);
        server.cmd("userPointLogs", this::userPointLogs);
        server.cmd("packetList", this::packetList);
        server.cmd("userConvert", this::userConvert);
        server.cmd("signInfo", this::signInfo);
        server.cmd("userSign", req -> sign(req, false));
        server.cmd("getSignsLog", req -> sign(req, true));
        server.path("/small_cir/api/service/shopvipuser/shopForvip", this::vipCards);
        server.path("/small_cir/api/service/shopVipRecharge/findShopVipRecharge", this::vipRecords);
        server.path("/small_cir/api/service/viporder/save", this::vipRecharge);
    }

    private JsonArray rows(String key) {
        return server.store().getAsJsonArray(key);
    }

    // ---- coupons ----

    /** A taken coupon's status: "2" used, "3" expired (end date passed), otherwise "1" unused. */
    private static String status(JsonObject coupon) {
        if ("2".equals(str(coupon, "status"))) {
            return "2";
        }
        return LocalDate.parse(str(coupon, "enddate")).isBefore(LocalDate.now()) ? "3" : "1";
    }

    /** {uid, status, nowPage, pageCount} -> the user's coupons of that status, newest first. */
    private JsonObject getUserCouponList(JsonObject req) {
        String uid = str(req, "uid");
        if (server.findUser(uid) == null) {
            return fail("user not found");
        }
        JsonArray list = new JsonArray();
        JsonArray all = rows("coupons_user");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (uid.equals(str(c, "uid")) && status(c).equals(str(req, "status"))) {
                JsonObject row = c.deepCopy();
                row.addProperty("status", status(c));
                list.add(row);
            }
        }
        return paged(list, req);
    }

    private JsonObject takenCoupon(String uid, String couponid) {
        for (JsonElement e : rows("coupons_user")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(str(c, "uid")) && couponid.equals(str(c, "couponid"))) {
                return c;
            }
        }
        return null;
    }

    private JsonObject offer(String id) {
        for (JsonElement e : rows("coupons_offers")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * {uid, shopid?, nowPage, pageCount} -> the offered coupons of that shop (all without shopid);
     * couponstatus "1" when the user has taken it already.
     */
    private JsonObject getCouponList(JsonObject req) {
        String uid = str(req, "uid");
        String shopid = str(req, "shopid");
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("coupons_offers")) {
            JsonObject c = e.getAsJsonObject();
            if (shopid.isEmpty() || shopid.equals(str(c, "shopid"))) {
                JsonObject row = c.deepCopy();
                row.addProperty("couponstatus", takenCoupon(uid, str(c, "id")) != null ? "1" : "0");
                list.add(row);
            }
        }
        return paged(list, req);
    }

    /** Gives the user one offered coupon; null when there is no such offer. */
    private JsonObject addCoupon(String uid, JsonObject offer) {
        JsonObject taken = new JsonObject();
        taken.addProperty("id", "u" + (rows("coupons_user").size() + 1) + "_" + System.nanoTime());
        taken.addProperty("uid", uid);
        taken.addProperty("couponid", str(offer, "id"));
        for (String key : new String[]{"shopid", "shopname", "type", "amount", "mdamount", "price", "enddate"}) {
            taken.addProperty(key, str(offer, key));
        }
        taken.addProperty("status", "1");
        rows("coupons_user").add(taken);
        return taken;
    }

    /** {uid, couponid} -> the coupon joins the user's list; a coupon is taken once. */
    private JsonObject editCoupon(JsonObject req) {
        String uid = str(req, "uid");
        if (server.findUser(uid) == null) {
            return fail("user not found");
        }
        JsonObject offer = offer(str(req, "couponid"));
        if (offer == null) {
            return fail("优惠券不存在");
        }
        if (takenCoupon(uid, str(offer, "id")) != null) {
            return fail("您已领取过该优惠券");
        }
        addCoupon(uid, offer);
        JsonObject reply = ok();
        reply.addProperty("resultNote", "领取成功");
        return reply;
    }

    // ---- points ----

    /** The index/size paging of the points screens, as nowPage/pageCount. */
    private static JsonObject indexPaging(JsonObject req) {
        JsonObject p = new JsonObject();
        p.addProperty("nowPage", str(req, "index"));
        p.addProperty("pageCount", str(req, "size"));
        return p;
    }

    private void pointLog(String uid, int point, String remark, String type) {
        JsonObject log = new JsonObject();
        log.addProperty("uid", uid);
        log.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        log.addProperty("point", String.valueOf(point));
        log.addProperty("remark", remark);
        log.addProperty("type", type);
        rows("coupons_pointlogs").add(log);
    }

    /** {uid, index, size} -> the user's points records, newest first. */
    private JsonObject userPointLogs(JsonObject req) {
        String uid = str(req, "uid");
        if (server.findUser(uid) == null) {
            return fail("user not found");
        }
        JsonArray list = new JsonArray();
        JsonArray all = rows("coupons_pointlogs");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (uid.equals(str(all.get(i).getAsJsonObject(), "uid"))) {
                list.add(all.get(i));
            }
        }
        return paged(list, indexPaging(req));
    }

    /** {uid, status, index, size} -> the red packets of that status that points buy. */
    private JsonObject packetList(JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("coupons_packets")) {
            if (str(req, "status").equals(str(e.getAsJsonObject(), "status"))) {
                list.add(e);
            }
        }
        return paged(list, indexPaging(req));
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * {uid, id, ...} -> buys red packet id with points: points go down by its point, the balance up
     * by its money, the remaining exchanges by one; datalist[0] holds the new convert and point.
     */
    private JsonObject userConvert(JsonObject req) {
        String uid = str(req, "uid");
        JsonObject user = server.findUser(uid);
        if (user == null) {
            return fail("user not found");
        }
        JsonObject packet = null;
        for (JsonElement e : rows("coupons_packets")) {
            if (str(req, "id").equals(str(e.getAsJsonObject(), "id"))) {
                packet = e.getAsJsonObject();
            }
        }
        if (packet == null) {
            return fail("红包不存在");
        }
        int convert = Integer.parseInt(str(user, "convert"));
        int point = Integer.parseInt(str(user, "point"));
        int cost = Integer.parseInt(str(packet, "point"));
        if (convert <= 0) {
            return fail("兑换次数不足");
        }
        if (point < cost) {
            return fail("金币不足");
        }
        user.addProperty("convert", String.valueOf(convert - 1));
        user.addProperty("point", String.valueOf(point - cost));
        user.addProperty("balance", money(new BigDecimal(str(user, "balance")).add(new BigDecimal(str(packet, "money")))));
        pointLog(uid, cost, "兑换" + str(packet, "name"), "1");
        JsonObject row = new JsonObject();
        row.addProperty("convert", str(user, "convert"));
        row.addProperty("point", str(user, "point"));
        row.addProperty("balance", str(user, "balance"));
        JsonObject reply = ok();
        reply.add("datalist", single(row));
        return reply;
    }

    // ---- sign-in ----

    private Set<LocalDate> signDays(String uid) {
        Set<LocalDate> days = new HashSet<>();
        for (JsonElement e : rows("coupons_signs")) {
            if (uid.equals(str(e.getAsJsonObject(), "uid"))) {
                days.add(LocalDate.parse(str(e.getAsJsonObject(), "date")));
            }
        }
        return days;
    }

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    private int streak(Set<LocalDate> days) {
        LocalDate day = LocalDate.now();
        if (!days.contains(day)) {
            day = day.minusDays(1);
        }
        int n = 0;
        while (days.contains(day)) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    /** The place in the seven-day row: 0 for no streak, else 1..7, starting over after day 7. */
    private static int inRow(int streak) {
        return streak == 0 ? 0 : (streak - 1) % 7 + 1;
    }

    /** {uid} -> the days of the current row as datalist, signCount and isSign ("1" signed today). */
    private JsonObject signInfo(JsonObject req) {
        String uid = str(req, "uid");
        if (server.findUser(uid) == null) {
            return fail("user not found");
        }
        Set<LocalDate> days = signDays(uid);
        int count = inRow(streak(days));
        LocalDate last = days.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        JsonArray list = new JsonArray();
        for (int i = count - 1; i >= 0; i--) {
            JsonObject row = new JsonObject();
            row.addProperty("createTime", last.minusDays(i).toString());
            list.add(row);
        }
        JsonObject reply = ok();
        reply.add("datalist", list);
        reply.addProperty("signCount", String.valueOf(count));
        reply.addProperty("isSign", days.contains(LocalDate.now()) ? "1" : "0");
        return reply;
    }

    /**
     * {uid} -> signs today in: refused a second time the same day; adds the sign-in points (and,
     * for the coupon sign-in of getSignsLog, the reward coupon) and stores the row count as the
     * user's "sign".
     */
    private JsonObject sign(JsonObject req, boolean withCoupon) {
        String uid = str(req, "uid");
        JsonObject user = server.findUser(uid);
        if (user == null) {
            return fail("user not found");
        }
        Set<LocalDate> days = signDays(uid);
        if (days.contains(LocalDate.now())) {
            return fail("今日已签到");
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("date", LocalDate.now().toString());
        rows("coupons_signs").add(row);
        days.add(LocalDate.now());
        int count = inRow(streak(days));
        user.addProperty("sign", count);
        JsonObject rules = server.store().getAsJsonObject("coupons_rules");
        int points = Integer.parseInt(str(rules, "signPoint"));
        user.addProperty("point", String.valueOf(Integer.parseInt(str(user, "point")) + points));
        pointLog(uid, points, "签到", "0");
        JsonObject reply = ok();
        reply.addProperty("sign", count);
        if (withCoupon) {
            JsonObject offer = offer(str(rules, "signCouponId"));
            if (offer != null) {
                addCoupon(uid, offer);
            }
            reply.addProperty("resultNote", "签到成功，优惠券已奖励");
        } else {
            reply.addProperty("resultNote", "签到成功");
        }
        return reply;
    }

    // ---- VIP cards ----

    /** A page of rows as datalist with totalCount, from form fields nowPage and pageCount. */
    private static JsonObject countedPage(JsonArray rows, Map<String, String> form) {
        JsonObject p = new JsonObject();
        p.addProperty("nowPage", form.getOrDefault("nowPage", ""));
        p.addProperty("pageCount", form.getOrDefault("pageCount", ""));
        JsonObject reply = paged(rows, p);
        reply.addProperty("totalCount", rows.size());
        return reply;
    }

    private JsonObject card(String uid, String shopId) {
        for (JsonElement e : rows("coupons_vipcards")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(str(c, "uid")) && shopId.equals(str(c, "shopId"))) {
                return c;
            }
        }
        return null;
    }

    /** POST shopForvip {userId, nowPage, pageCount} -> the user's shop VIP cards. */
    private JsonObject vipCards(HttpExchange exchange, byte[] body) throws IOException {
        Map<String, String> form = StubServer.parseForm(body);
        String uid = form.getOrDefault("userId", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("coupons_vipcards")) {
            if (uid.equals(str(e.getAsJsonObject(), "uid"))) {
                list.add(e);
            }
        }
        return countedPage(list, form);
    }

    /** POST findShopVipRecharge {userId, shopId, nowPage, pageCount} -> that card's records, newest first. */
    private JsonObject vipRecords(HttpExchange exchange, byte[] body) throws IOException {
        Map<String, String> form = StubServer.parseForm(body);
        String uid = form.getOrDefault("userId", "");
        String shopId = form.getOrDefault("shopId", "");
        JsonArray list = new JsonArray();
        JsonArray all = rows("coupons_viprecords");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i).getAsJsonObject();
            if (uid.equals(str(r, "uid")) && shopId.equals(str(r, "shopId"))) {
                list.add(r);
            }
        }
        return countedPage(list, form);
    }

    private void vipRecord(String uid, String shopId, String typeName, BigDecimal money) {
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        r.addProperty("shopId", shopId);
        r.addProperty("typeName", typeName);
        r.addProperty("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        r.addProperty("payMoney", money(money));
        r.addProperty("keys", "0");
        rows("coupons_viprecords").add(r);
    }

    /**
     * POST viporder/save {userId, shopId, money, returnMoney, payType, payPassword?} -> an order
     * (object.orderNum). payType "0" pays from the balance at once, checked against the user's pay
     * password ("paypassword", MD5): the balance goes down by money, the shop card (made on the first
     * recharge) up by money plus returnMoney. payType "1" leaves the order unpaid for the outside
     * payment.
     */
    private JsonObject vipRecharge(HttpExchange exchange, byte[] body) throws IOException {
        Map<String, String> form = StubServer.parseForm(body);
        String uid = form.getOrDefault("userId", "");
        JsonObject user = server.findUser(uid);
        if (user == null) {
            return fail("user not found");
        }
        String shopId = form.getOrDefault("shopId", "");
        BigDecimal money;
        BigDecimal back;
        try {
            money = new BigDecimal(form.getOrDefault("money", ""));
            back = new BigDecimal(form.getOrDefault("returnMoney", "0").isEmpty() ? "0" : form.get("returnMoney"));
        } catch (NumberFormatException e) {
            return fail("金额错误");
        }
        if (shopId.isEmpty() || money.signum() <= 0 || back.signum() < 0) {
            return fail("金额错误");
        }
        String payType = form.getOrDefault("payType", "");
        JsonObject order = new JsonObject();
        order.addProperty("orderNum", "V" + System.currentTimeMillis() + rows("coupons_viporders").size());
        order.addProperty("uid", uid);
        order.addProperty("shopId", shopId);
        order.addProperty("money", money(money));
        order.addProperty("returnMoney", money(back));
        if ("0".equals(payType)) {
            String pay = str(user, "paypassword");
            if (pay.isEmpty()) {
                return fail("请先设置支付密码");
            }
            if (!pay.equalsIgnoreCase(form.getOrDefault("payPassword", ""))) {
                return fail("支付密码错误");
            }
            BigDecimal balance = new BigDecimal(str(user, "balance"));
            if (balance.compareTo(money) < 0) {
                return fail("余额不足");
            }
            user.addProperty("balance", money(balance.subtract(money)));
            JsonObject card = card(uid, shopId);
            if (card == null) {
                card = new JsonObject();
                card.addProperty("uid", uid);
                card.addProperty("shopId", shopId);
                card.addProperty("name", "会员卡");
                card.addProperty("cardNum", "VIP" + shopId + uid);
                card.addProperty("balance", "0.00");
                card.addProperty("shopLogo", "");
                rows("coupons_vipcards").add(card);
            }
            card.addProperty("balance", money(new BigDecimal(str(card, "balance")).add(money).add(back)));
            vipRecord(uid, shopId, "会员充值", money);
            if (back.signum() > 0) {
                vipRecord(uid, shopId, "充值返现", back);
            }
            order.addProperty("status", "1");
        } else if ("1".equals(payType)) {
            order.addProperty("status", "0");
        } else {
            return fail("支付方式错误");
        }
        rows("coupons_viporders").add(order);
        JsonObject object = new JsonObject();
        object.addProperty("orderNum", str(order, "orderNum"));
        JsonObject reply = ok();
        reply.add("object", object);
        return reply;
    }
}
