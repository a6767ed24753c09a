package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * The malluser requests of the backend stand-in (the mall user's lottery, kept goods, top-ups and
 * withdrawals, registration, wallet bills, VIP cards, sign-in rewards and level); its rows come from
 * seed-malluser.json. The lottery draws a prize at random by the
 * prizes' "weight"; each user has the draws left in "malluser_prize_counts". Money moves on the
 * user row's "balance"; each movement made here (a withdrawal, a payment from the wallet) joins
 * "malluser_bills". A VIP card bought ("malluser_vip_orders") and paid from the wallet makes the
 * user row "vip" "1" with its "vipType" and "expiry". Sign-in is the app's one sign-in (the
 * coupons area keeps the days and points); the mall adds the day's "exp" of "malluser_sign_exps"
 * to the user row's "exp", whose level ("malluser_levels") getUserInfo reports as "expLevel".
 */
final class MallUserArea implements StubServer.Area {
    private final Random random = new Random();
    private StubServer server;
    private StubServer.Handler otherPayByBalance;
    private StubServer.Handler otherSignInfo;
    private StubServer.Handler otherUserSign;
    private StubServer.Handler otherGetUserInfo;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.cmd("getPrizeInfo", this::getPrizeInfo);
        server.cmd("addPrize", this::addPrize);
        server.cmd("getPrizeList", this::getPrizeList);
        server.cmd("collectProductList", this::collectProductList);
        server.cmd("userRecharge", this::userRecharge);
        server.cmd("userCash", this::userCash);
        server.cmd("userRegist", this::userRegist);
        server.cmd("balanceDetail", this::balanceDetail);
        server.cmd("vipInfo", this::vipInfo);
        server.cmd("buyVip", this::buyVip);
        otherPayByBalance = StubServer.handlerOf(server, "payByBalance");
        server.cmd("payByBalance", this::payByBalance);
        otherSignInfo = StubServer.handlerOf(server, "signInfo");
        server.cmd("signInfo", this::signInfo);
        otherUserSign = StubServer.handlerOf(server, "userSign");
        server.cmd("userSign", this::userSign);
        otherGetUserInfo = StubServer.handlerOf(server, "getUserInfo");
        server.cmd("getUserInfo", this::getUserInfo);
    }

    private JsonArray rows(String key) {
        return server.store().getAsJsonArray(key);
    }

    /** {uid, shopId?, page} -> the wheel's prizes, the user's draws left and the winners. */
    private JsonObject getPrizeInfo(JsonObject req) {
        JsonObject user = server.findUser(StubServer.str(req, "uid"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        JsonArray prizes = new JsonArray();
        for (JsonElement e : prizes(StubServer.str(req, "shopId"))) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.remove("weight");
            prizes.add(p);
        }
        JsonArray winners = new JsonArray();
        for (JsonElement e : rows("malluser_prize_records")) {
            JsonObject r = e.getAsJsonObject();
            if (!"0".equals(StubServer.str(r, "prizeType"))) {
                JsonObject w = new JsonObject();
                w.addProperty("userName", StubServer.str(r, "userName"));
                w.addProperty("prizeTitle", StubServer.str(r, "prizeTitle"));
                winners.add(w);
            }
        }
        JsonObject reply = StubServer.ok();
        reply.add("dataList", prizes);
        reply.add("userList", winners);
        reply.addProperty("prizeCount", String.valueOf(drawsLeft(StubServer.str(user, "uid"))));
        reply.addProperty("totalPage", "1");
        return reply;
    }

    /** {uid, shopId?}: uses one draw and picks a prize by weight; the win joins the records. */
    private JsonObject addPrize(JsonObject req) {
        JsonObject user = server.findUser(StubServer.str(req, "uid"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        String uid = StubServer.str(user, "uid");
        int left = drawsLeft(uid);
        if (left <= 0) {
            return StubServer.fail("抽奖次数已用完！");
        }
        JsonArray prizes = prizes(StubServer.str(req, "shopId"));
        int total = 0;
        for (JsonElement e : prizes) {
            total += e.getAsJsonObject().get("weight").getAsInt();
        }
        if (total <= 0) {
            return StubServer.fail("商家暂未设置奖品，无法抽奖！");
        }
        int pick = random.nextInt(total);
        JsonObject prize = null;
        for (JsonElement e : prizes) {
            prize = e.getAsJsonObject();
            pick -= prize.get("weight").getAsInt();
            if (pick < 0) {
                break;
            }
        }
        server.store().getAsJsonObject("malluser_prize_counts").addProperty(uid, left - 1);
        JsonObject record = new JsonObject();
        record.addProperty("recordId", "r" + (rows("malluser_prize_records").size() + 1));
        record.addProperty("uid", uid);
        record.addProperty("userName", StubServer.str(user, "nickname"));
        record.addProperty("prizeId", StubServer.str(prize, "prizeId"));
        record.addProperty("prizeTitle", StubServer.str(prize, "prizeTitle"));
        record.addProperty("prizeType", StubServer.str(prize, "prizeType"));
        record.addProperty("createdDate", now());
        rows("malluser_prize_records").add(record);
        JsonObject reply = StubServer.ok();
        reply.addProperty("prizeId", StubServer.str(prize, "prizeId"));
        return reply;
    }

    /** {uid, page, pageCount} -> the user's draws, newest first. */
    private JsonObject getPrizeList(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        JsonArray list = new JsonArray();
        JsonArray records = rows("malluser_prize_records");
        for (int i = records.size() - 1; i >= 0; i--) {
            if (uid.equals(StubServer.str(records.get(i).getAsJsonObject(), "uid"))) {
                list.add(records.get(i));
            }
        }
        return StubServer.mallPaged(list, req);
    }

    /** {uid, page} -> the goods the user keeps ("mall_collect_products" of the user row). */
    private JsonObject collectProductList(JsonObject req) {
        JsonObject user = server.findUser(StubServer.str(req, "uid"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        JsonArray list = new JsonArray();
        if (user.has("mall_collect_products")) {
            for (JsonElement id : user.getAsJsonArray("mall_collect_products")) {
                for (JsonElement e : rows("mall_products")) {
                    if (id.getAsString().equals(StubServer.str(e.getAsJsonObject(), "productId"))) {
                        list.add(e);
                    }
                }
            }
        }
        return StubServer.mallPaged(list, req);
    }

    /**
     * {uid, amount}: opens an unpaid top-up order; its payment (outside, through BeeCloud) would
     * move the balance. Returns orderNumber.
     */
    private JsonObject userRecharge(JsonObject req) {
        JsonObject user = server.findUser(StubServer.str(req, "uid"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        BigDecimal amount = amount(StubServer.str(req, "amount"));
        if (amount == null || amount.signum() <= 0) {
            return StubServer.fail("充值金额不正确");
        }
        String orderNumber = "CZ" + System.currentTimeMillis() + rows("malluser_recharges").size();
        JsonObject order = new JsonObject();
        order.addProperty("orderNumber", orderNumber);
        order.addProperty("uid", StubServer.str(user, "uid"));
        order.addProperty("amount", amount.toPlainString());
        order.addProperty("status", "0");
        order.addProperty("createdDate", now());
        rows("malluser_recharges").add(order);
        JsonObject reply = StubServer.ok();
        reply.addProperty("orderNumber", orderNumber);
        return reply;
    }

    /** {uid, amount, realName, account}: withdraws to Alipay what the balance covers. */
    private JsonObject userCash(JsonObject req) {
        JsonObject user = server.findUser(StubServer.str(req, "uid"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        BigDecimal amount = amount(StubServer.str(req, "amount"));
        if (amount == null || amount.signum() <= 0) {
            return StubServer.fail("提现金额不正确！");
        }
        if (StubServer.str(req, "account").isEmpty() || StubServer.str(req, "realName").isEmpty()) {
            return StubServer.fail("请输入支付宝账号和真实姓名");
        }
        BigDecimal balance = new BigDecimal(StubServer.str(user, "balance"));
        if (amount.compareTo(balance) > 0) {
            return StubServer.fail("余额不足");
        }
        user.addProperty("balance", balance.subtract(amount).setScale(2).toPlainString());
        JsonObject cash = new JsonObject();
        cash.addProperty("uid", StubServer.str(user, "uid"));
        cash.addProperty("amount", amount.toPlainString());
        cash.addProperty("realName", StubServer.str(req, "realName"));
        cash.addProperty("account", StubServer.str(req, "account"));
        cash.addProperty("createdDate", now());
        rows("malluser_cashes").add(cash);
        bill(server, StubServer.str(user, "uid"), "提现", amount.negate());
        return StubServer.ok();
    }

    // ---- wallet bills ----

    /** {uid, page} -> the user's balance movements, newest first. */
    private JsonObject balanceDetail(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        JsonArray list = new JsonArray();
        JsonArray bills = rows("malluser_bills");
        for (int i = bills.size() - 1; i >= 0; i--) {
            if (uid.equals(StubServer.str(bills.get(i).getAsJsonObject(), "uid"))) {
                list.add(bills.get(i));
            }
        }
        return StubServer.mallPaged(list, req);
    }

    /** One movement of the user's balance: title and the signed amount ("payPrice"). */
    static void bill(StubServer server, String uid, String title, BigDecimal amount) {
        JsonObject bill = new JsonObject();
        bill.addProperty("uid", uid);
        bill.addProperty("title", title);
        bill.addProperty("payPrice", (amount.signum() > 0 ? "+" : "") + amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        bill.addProperty("createdDate", now());
        server.rows("malluser_bills").add(bill);
    }

    // ---- VIP ----

    /** {} -> the VIP cards on sale ("vipList") and the members' rights ("permission"). */
    private JsonObject vipInfo(JsonObject req) {
        JsonObject reply = StubServer.ok();
        reply.add("vipList", rows("malluser_vip_cards").deepCopy());
        reply.add("permission", rows("malluser_vip_rights").deepCopy());
        return reply;
    }

    /** {uid, vipId}: opens an unpaid order of that card; returns orderId. */
    private JsonObject buyVip(JsonObject req) {
        JsonObject user = server.findUser(StubServer.str(req, "uid"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        JsonObject card = StubServer.find(rows("malluser_vip_cards"), "vipId", StubServer.str(req, "vipId"));
        if (card == null) {
            return StubServer.fail("会员卡不存在");
        }
        String orderId = "VIP" + System.currentTimeMillis() + rows("malluser_vip_orders").size();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("uid", StubServer.str(user, "uid"));
        order.addProperty("vipId", StubServer.str(card, "vipId"));
        order.addProperty("orderAmount", StubServer.str(card, "vipPrice"));
        order.addProperty("status", "0");
        order.addProperty("createdDate", now());
        rows("malluser_vip_orders").add(order);
        JsonObject reply = StubServer.ok();
        reply.addProperty("orderId", orderId);
        return reply;
    }

    /**
     * {uid, orderId}: a VIP order is paid here from the balance and makes the user VIP until the
     * card's months after today (or after the running expiry); the mall's other orders are paid
     * where they are kept, and the money they take joins the bills.
     */
    private JsonObject payByBalance(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        JsonObject user = server.findUser(uid);
        JsonObject order = StubServer.find(rows("malluser_vip_orders"), "orderId", StubServer.str(req, "orderId"));
        if (order == null) {
            BigDecimal before = user == null ? null : new BigDecimal(StubServer.str(user, "balance"));
            JsonObject reply = otherPayByBalance.handle(req);
            if (before != null && "0".equals(StubServer.str(reply, "result"))) {
                BigDecimal paid = before.subtract(new BigDecimal(StubServer.str(user, "balance")));
                if (paid.signum() > 0) {
                    bill(server, uid, "商城订单支付", paid.negate());
                }
            }
            return reply;
        }
        if (user == null || !uid.equals(StubServer.str(order, "uid"))) {
            return StubServer.fail("订单不存在");
        }
        if (!"0".equals(StubServer.str(order, "status"))) {
            return StubServer.fail("订单已支付");
        }
        BigDecimal balance = new BigDecimal(StubServer.str(user, "balance"));
        BigDecimal amount = new BigDecimal(StubServer.str(order, "orderAmount"));
        if (balance.compareTo(amount) < 0) {
            return StubServer.fail("余额不足");
        }
        JsonObject card = StubServer.find(rows("malluser_vip_cards"), "vipId", StubServer.str(order, "vipId"));
        LocalDate from = LocalDate.now();
        if ("1".equals(StubServer.str(user, "vip")) && !StubServer.str(user, "expiry").isEmpty()) {
            LocalDate expiry = LocalDate.parse(StubServer.str(user, "expiry"));
            if (expiry.isAfter(from)) {
                from = expiry;
            }
        }
        user.addProperty("balance", balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        user.addProperty("vip", "1");
        user.addProperty("vipType", StubServer.str(card, "vipType"));
        user.addProperty("expiry", from.plusMonths(Long.parseLong(StubServer.str(card, "months"))).toString());
        order.addProperty("status", "1");
        order.addProperty("payType", "wallet");
        bill(server, uid, "购买" + StubServer.str(card, "vipName"), amount.negate());
        return StubServer.ok();
    }

    // ---- sign-in and level ----

    /** {uid} -> the app's sign-in state, with the seven days' rewards as the mall's "dataList" ("exp"). */
    private JsonObject signInfo(JsonObject req) {
        JsonObject reply = otherSignInfo.handle(req);
        if ("0".equals(StubServer.str(reply, "result"))) {
            // Added after the app's "datalist", so the mall's reader (which takes both names)
            // keeps this one.
            reply.add("dataList", rows("malluser_sign_exps").deepCopy());
        }
        return reply;
    }

    /** {uid}: the app's sign-in (refused a second time a day); the day's "exp" joins the user's. */
    private JsonObject userSign(JsonObject req) {
        JsonObject reply = otherUserSign.handle(req);
        if ("0".equals(StubServer.str(reply, "result"))) {
            JsonObject user = server.findUser(StubServer.str(req, "uid"));
            int day = reply.get("sign").getAsInt();
            int exp = rows("malluser_sign_exps").get(day - 1).getAsJsonObject().get("exp").getAsInt();
            user.addProperty("exp", exp(user) + exp);
            reply.addProperty("exp", String.valueOf(exp));
        }
        return reply;
    }

    /** {uid} -> the user's row, with the level ("expLevel") its "exp" has reached. */
    private JsonObject getUserInfo(JsonObject req) {
        JsonObject reply = otherGetUserInfo.handle(req);
        if ("0".equals(StubServer.str(reply, "result"))) {
            int exp = exp(server.findUser(StubServer.str(req, "uid")));
            String level = "";
            for (JsonElement e : rows("malluser_levels")) {
                if (exp >= e.getAsJsonObject().get("exp").getAsInt()) {
                    level = StubServer.str(e.getAsJsonObject(), "level");
                }
            }
            reply.addProperty("expLevel", level);
        }
        return reply;
    }

    private static int exp(JsonObject user) {
        return StubServer.str(user, "exp").isEmpty() ? 0 : user.get("exp").getAsInt();
    }

    /**
     * {phone, password (md5), validate, invite?}: registers the phone with the code sendSms sent
     * to it ("account_sms_codes", used up here); the new user joins "users".
     */
    private JsonObject userRegist(JsonObject req) {
        String phone = StubServer.str(req, "phone");
        String password = StubServer.str(req, "password");
        if (phone.isEmpty() || password.isEmpty()) {
            return StubServer.fail("手机号和密码不能为空");
        }
        JsonObject codes = server.store().getAsJsonObject("account_sms_codes");
        String code = StubServer.str(req, "validate");
        if (codes == null || code.isEmpty() || !code.equals(StubServer.str(codes, phone))) {
            return StubServer.fail("验证码错误");
        }
        int max = 1000;
        for (JsonElement e : rows("users")) {
            JsonObject u = e.getAsJsonObject();
            if (phone.equals(StubServer.str(u, "phone"))) {
                return StubServer.fail("该手机号已注册");
            }
            max = Math.max(max, Integer.parseInt(StubServer.str(u, "uid")));
        }
        codes.remove(phone);
        String uid = String.valueOf(max + 1);
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("paypassword", "");
        user.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("icon", server.url() + "img/avatar.png");
        user.addProperty("balance", "0.00");
        user.addProperty("point", "0");
        user.addProperty("vip", "0");
        user.addProperty("pron", "INV" + uid);
        user.addProperty("invite", StubServer.str(req, "invite"));
        rows("users").add(user);
        JsonObject reply = StubServer.ok();
        reply.addProperty("resultNote", "注册成功");
        return reply;
    }

    // ---- helpers ----

    private JsonArray prizes(String shopId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("malluser_prizes")) {
            if (shopId.equals(StubServer.str(e.getAsJsonObject(), "shopId"))) {
                list.add(e);
            }
        }
        return list;
    }

    private int drawsLeft(String uid) {
        JsonObject counts = server.store().getAsJsonObject("malluser_prize_counts");
        return counts.has(uid) ? counts.get(uid).getAsInt() : 0;
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
