package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The mall's buying requests of the backend stand-in: an order of one goods' spec
 * ("mallorders_orders", status "0" unpaid, "1" paid) made with an optional coupon of the user's
 * ("mall_user_coupons" of MallArea, then status "1" used), and its payment from the wallet (the
 * user row's "balance"). Its rows come from seed-mallorders.json.
 */
final class MallOrdersArea implements StubServer.Area {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.cmd("getFreight", this::getFreight);
        server.cmd("productBuy", this::productBuy);
        server.cmd("getUserBalance", this::getUserBalance);
        server.cmd("payByBalance", this::payByBalance);
        server.cmd("checkOrderIsHot", this::checkOrderIsHot);
    }

    private JsonArray rows(String key) {
        JsonObject store = server.store();
        if (!store.has(key)) {
            store.add(key, new JsonArray());
        }
        return store.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement e : rows) {
            if (value.equals(StubServer.str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** {} -> the freight of a free goods ("price"). */
    private JsonObject getFreight(JsonObject req) {
        JsonObject reply = StubServer.ok();
        reply.addProperty("price", StubServer.str(server.store().getAsJsonObject("mallorders_settings"), "freight"));
        return reply;
    }

    /**
     * {uid, productId, skuId, count, addressId, couponId?, remark?, type} -> a new unpaid order
     * ("orderId") of count pieces of the spec at its price, less the coupon (which must be the
     * user's, unused, of the goods' shop and reached by the price).
     */
    private JsonObject productBuy(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        JsonObject address = find(rows("orders_addresses"), "addressId", StubServer.str(req, "addressId"));
        if (address == null || !uid.equals(StubServer.str(address, "uid"))) {
            return StubServer.fail("请选择收货地址！");
        }
        JsonObject product = find(rows("mall_products"), "productId", StubServer.str(req, "productId"));
        JsonObject sku = product == null ? null : find(product.getAsJsonArray("skuList"), "skuId", StubServer.str(req, "skuId"));
        if (sku == null) {
            return StubServer.fail("商品不存在");
        }
        int count = req.get("count").getAsInt();
        int stock = Integer.parseInt(StubServer.str(sku, "skuStock"));
        if (count < 1 || count > stock) {
            return StubServer.fail("库存不足");
        }
        BigDecimal amount = new BigDecimal(StubServer.str(sku, "skuPrice")).multiply(BigDecimal.valueOf(count));
        String couponId = StubServer.str(req, "couponId");
        JsonObject coupon = null;
        if (!couponId.isEmpty()) {
            for (JsonElement e : rows("mall_user_coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (uid.equals(StubServer.str(c, "uid")) && couponId.equals(StubServer.str(c, "couponId"))
                        && "0".equals(StubServer.str(c, "status"))) {
                    coupon = c;
                }
            }
            if (coupon == null || !StubServer.str(coupon, "shopId").equals(StubServer.str(product, "shopId"))
                    || amount.compareTo(new BigDecimal(StubServer.str(coupon, "couponPrice"))) < 0) {
                return StubServer.fail("优惠券不可用");
            }
            amount = amount.subtract(new BigDecimal(StubServer.str(coupon, "couponAmount"))).max(BigDecimal.ZERO);
            coupon.addProperty("status", "1");
        }
        sku.addProperty("skuStock", String.valueOf(stock - count));
        JsonArray orders = rows("mallorders_orders");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "MO" + (orders.size() + 1) + "_" + System.nanoTime());
        order.addProperty("uid", uid);
        order.addProperty("shopId", StubServer.str(product, "shopId"));
        order.addProperty("productId", StubServer.str(product, "productId"));
        order.addProperty("skuId", StubServer.str(sku, "skuId"));
        order.addProperty("count", count);
        order.addProperty("addressId", StubServer.str(address, "addressId"));
        order.addProperty("couponId", couponId);
        order.addProperty("remark", StubServer.str(req, "remark"));
        order.addProperty("orderAmount", money(amount));
        order.addProperty("status", "0");
        orders.add(order);
        JsonObject reply = StubServer.ok();
        reply.addProperty("orderId", StubServer.str(order, "orderId"));
        return reply;
    }

    /** {uid} -> the user's wallet "balance". */
    private JsonObject getUserBalance(JsonObject req) {
        JsonObject user = server.findUser(StubServer.str(req, "uid"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        JsonObject reply = StubServer.ok();
        reply.addProperty("balance", StubServer.str(user, "balance"));
        return reply;
    }

    /** {uid, orderId} -> the user's unpaid order is paid from the balance (if it covers it). */
    private JsonObject payByBalance(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        JsonObject user = server.findUser(uid);
        JsonObject order = find(rows("mallorders_orders"), "orderId", StubServer.str(req, "orderId"));
        if (user == null || order == null || !uid.equals(StubServer.str(order, "uid"))) {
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
        user.addProperty("balance", money(balance.subtract(amount)));
        order.addProperty("status", "1");
        order.addProperty("payType", "wallet");
        return StubServer.ok();
    }

    /** {orderId} -> whether the paid order won a red packet ("isHot" "1", "amount"). */
    private JsonObject checkOrderIsHot(JsonObject req) {
        JsonObject order = find(rows("mallorders_orders"), "orderId", StubServer.str(req, "orderId"));
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        JsonObject reply = StubServer.ok();
        reply.addProperty("isHot", "0");
        return reply;
    }
}
