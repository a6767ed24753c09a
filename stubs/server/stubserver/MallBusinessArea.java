package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The mall's merchant entry on the backend stand-in (BusinessEnterFra); its rows come from
 * seed-mallbusiness.json.
 * <p>
 * Pictures come through /small_cir/api/uploadImage (MallOrdersArea keeps them in the
 * server's "uploads"). checkShopName refuses a name that a mall shop or
 * a live application already has. toJoin stores an application in "mallbusiness_applications"
 * (status "0" unpaid) with the bail of "mallbusiness_settings" and answers its orderId; the
 * application needs the code sendSms sent to its phone (AccountArea's "account_sms_codes") and
 * pictures uploaded there. payByBalance of that orderId pays the bail from the wallet: the
 * application is under review ("1") and so is the user's "shopStatus". getUserInfo answers
 * shopStatus "0" (may apply) for a user without one.
 */
final class MallBusinessArea implements StubServer.Area {
    private StubServer server;
    private StubServer.Handler otherPayByBalance;
    private StubServer.Handler otherGetUserInfo;

    @Override
    public void register(StubServer server) {
        this.server = server;
        otherPayByBalance = StubServer.handlerOf(server, "payByBalance");
        otherGetUserInfo = StubServer.handlerOf(server, "getUserInfo");
        server.cmd("checkShopName", this::checkShopName);
        server.cmd("toJoin", this::toJoin);
        server.cmd("payByBalance", this::payByBalance);
        server.cmd("getUserInfo", this::getUserInfo);
    }

    private JsonArray rows(String key) {
        return server.store().getAsJsonArray(key);
    }

    /** {shopName} -> ok when no mall shop and no live application has that name. */
    private JsonObject checkShopName(JsonObject req) {
        String shopName = StubServer.str(req, "shopName").trim();
        if (shopName.isEmpty()) {
            return StubServer.fail("请填写店铺名称");
        }
        return nameTaken(shopName, "") ? StubServer.fail("店铺名称已存在") : StubServer.ok();
    }

    /**
     * {uid, shopName, city, address, lon, lat, realName, idCard, phone, validate, cardImages (3),
     * licenseImage?} -> a new unpaid application replacing the user's unpaid ones: orderId, bail.
     */
    private JsonObject toJoin(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        JsonObject user = server.findUser(uid);
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        String status = StubServer.str(user, "shopStatus");
        if ("1".equals(status)) {
            return StubServer.fail("正在审核中，请耐心等待");
        }
        if ("2".equals(status)) {
            return StubServer.fail("您已是商家，不能再次入驻");
        }
        for (String key : new String[]{"shopName", "city", "address", "lon", "lat", "realName", "idCard", "phone", "validate"}) {
            if (StubServer.str(req, key).trim().isEmpty()) {
                return StubServer.fail("缺少" + key);
            }
        }
        String phone = StubServer.str(req, "phone");
        JsonObject codes = server.store().getAsJsonObject("account_sms_codes");
        if (codes == null || !StubServer.str(req, "validate").equals(StubServer.str(codes, phone))) {
            return StubServer.fail("验证码错误");
        }
        JsonArray cardImages = req.has("cardImages") && req.get("cardImages").isJsonArray()
                ? req.getAsJsonArray("cardImages") : new JsonArray();
        if (cardImages.size() != 3) {
            return StubServer.fail("请上传身份证照片");
        }
        for (JsonElement image : cardImages) {
            if (!uploaded(image.isJsonNull() ? "" : image.getAsString())) {
                return StubServer.fail("请上传身份证照片");
            }
        }
        String license = StubServer.str(req, "licenseImage");
        if (!license.isEmpty() && !uploaded(license)) {
            return StubServer.fail("请上传营业执照");
        }
        String shopName = StubServer.str(req, "shopName").trim();
        if (nameTaken(shopName, uid)) {
            return StubServer.fail("店铺名称已存在");
        }

        JsonArray applications = rows("mallbusiness_applications");
        for (int i = applications.size() - 1; i >= 0; i--) {
            JsonObject a = applications.get(i).getAsJsonObject();
            if (uid.equals(StubServer.str(a, "uid")) && "0".equals(StubServer.str(a, "status"))) {
                applications.remove(i);
            }
        }
        JsonObject application = new JsonObject();
        application.addProperty("orderId", "RZ" + System.currentTimeMillis() + applications.size());
        application.addProperty("uid", uid);
        application.addProperty("shopName", shopName);
        for (String key : new String[]{"city", "address", "lon", "lat", "realName", "idCard", "phone"}) {
            application.addProperty(key, StubServer.str(req, key));
        }
        application.add("cardImages", cardImages.deepCopy());
        application.addProperty("licenseImage", license);
        application.addProperty("bail", StubServer.str(server.store().getAsJsonObject("mallbusiness_settings"), "bail"));
        application.addProperty("status", "0");
        application.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        applications.add(application);
        codes.remove(phone);

        JsonObject reply = StubServer.ok();
        reply.addProperty("orderId", StubServer.str(application, "orderId"));
        reply.addProperty("bail", StubServer.str(application, "bail"));
        return reply;
    }

    /** {uid, orderId}: an application's bail is paid from the balance; other orders go on. */
    private JsonObject payByBalance(JsonObject req) {
        JsonObject application = application(StubServer.str(req, "orderId"));
        if (application == null) {
            return otherPayByBalance != null ? otherPayByBalance.handle(req) : StubServer.fail("订单不存在");
        }
        String uid = StubServer.str(req, "uid");
        JsonObject user = server.findUser(uid);
        if (user == null || !uid.equals(StubServer.str(application, "uid"))) {
            return StubServer.fail("订单不存在");
        }
        if (!"0".equals(StubServer.str(application, "status"))) {
            return StubServer.fail("订单已支付");
        }
        BigDecimal balance = new BigDecimal(StubServer.str(user, "balance"));
        BigDecimal bail = new BigDecimal(StubServer.str(application, "bail"));
        if (balance.compareTo(bail) < 0) {
            return StubServer.fail("余额不足");
        }
        user.addProperty("balance", balance.subtract(bail).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        application.addProperty("status", "1");
        application.addProperty("payType", "wallet");
        user.addProperty("shopStatus", "1");
        return StubServer.ok();
    }

    /** The user's info as before, with shopStatus "0" when the user has none. */
    private JsonObject getUserInfo(JsonObject req) {
        JsonObject reply = otherGetUserInfo.handle(req);
        if ("0".equals(StubServer.str(reply, "result")) && StubServer.str(reply, "shopStatus").isEmpty()) {
            reply.addProperty("shopStatus", "0");
        }
        return reply;
    }

    private JsonObject application(String orderId) {
        for (JsonElement e : rows("mallbusiness_applications")) {
            if (orderId.equals(StubServer.str(e.getAsJsonObject(), "orderId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean uploaded(String url) {
        for (JsonElement e : rows("uploads")) {
            if (url.equals(StubServer.str(e.getAsJsonObject(), "url"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether a mall shop or a paid or unpaid application of another user than uid has the name. */
    private boolean nameTaken(String shopName, String uid) {
        for (JsonElement e : rows("mall_shops")) {
            if (shopName.equals(StubServer.str(e.getAsJsonObject(), "shopName"))) {
                return true;
            }
        }
        for (JsonElement e : rows("mallbusiness_applications")) {
            JsonObject a = e.getAsJsonObject();
            if (shopName.equals(StubServer.str(a, "shopName")) && !"3".equals(StubServer.str(a, "status"))
                    && !uid.equals(StubServer.str(a, "uid"))) {
                return true;
            }
        }
        return false;
    }
}
