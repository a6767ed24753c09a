package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The mall's buying requests of the backend stand-in: the user's cart ("mallorders_carts", one row
 * per spec), an order ("mallorders_orders", status "0" unpaid, "1" paid) of one goods' spec or of
 * chosen cart lines of one shop, made with an optional coupon of the user's ("mall_user_coupons"
 * of MallArea, then status "1" used), and its payment from the wallet (the user row's "balance").
 * Its rows come from seed-mallorders.json.
 */
final class MallOrdersArea implements StubServer.Area {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.cmd("getFreight", this::getFreight);
        server.cmd("productBuy", this::productBuy);
        server.cmd("addCart", this::addCart);
        server.cmd("getCartList", this::getCartList);
        server.cmd("updateCart", this::updateCart);
        server.cmd("delCart", this::delCart);
        server.cmd("addCartOrder", this::addCartOrder);
        server.cmd("getUserBalance", this::getUserBalance);
        server.cmd("payByBalance", this::payByBalance);
        server.cmd("checkOrderIsHot", this::checkOrderIsHot);
        server.cmd("getOrderDetail", this::getOrderDetail);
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
        JsonObject address = address(uid, StubServer.str(req, "addressId"));
        if (address == null) {
            return StubServer.fail("请选择收货地址！");
        }
        JsonObject product = product(StubServer.str(req, "productId"));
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
        JsonObject coupon = coupon(uid, couponId, StubServer.str(product, "shopId"), amount);
        if (!couponId.isEmpty() && coupon == null) {
            return StubServer.fail("优惠券不可用");
        }
        if (coupon != null) {
            amount = amount.subtract(new BigDecimal(StubServer.str(coupon, "couponAmount"))).max(BigDecimal.ZERO);
            coupon.addProperty("status", "1");
        }
        sku.addProperty("skuStock", String.valueOf(stock - count));
        JsonArray items = new JsonArray();
        items.add(item(product, sku, count));
        return newOrder(uid, StubServer.str(product, "shopId"), items, address, couponId, StubServer.str(req, "remark"), amount);
    }

    /** The user's unused coupon of the shop that the amount reaches, or null. */
    private JsonObject coupon(String uid, String couponId, String shopId, BigDecimal amount) {
        if (couponId.isEmpty()) {
            return null;
        }
        for (JsonElement e : rows("mall_user_coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(StubServer.str(c, "uid")) && couponId.equals(StubServer.str(c, "couponId"))
                    && "0".equals(StubServer.str(c, "status")) && shopId.equals(StubServer.str(c, "shopId"))
                    && amount.compareTo(new BigDecimal(StubServer.str(c, "couponPrice"))) >= 0) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject item(JsonObject product, JsonObject sku, int count) {
        JsonObject item = new JsonObject();
        item.addProperty("productId", StubServer.str(product, "productId"));
        item.addProperty("productName", StubServer.str(product, "productTitle"));
        item.addProperty("image", StubServer.str(product, "productImage"));
        item.addProperty("skuId", StubServer.str(sku, "skuId"));
        item.addProperty("skuName", StubServer.str(sku, "skuName"));
        item.addProperty("price", StubServer.str(sku, "skuPrice"));
        item.addProperty("count", String.valueOf(count));
        return item;
    }

    /** Stores a new unpaid order and answers its "orderId". */
    private JsonObject newOrder(String uid, String shopId, JsonArray items, JsonObject address, String couponId,
                                String remark, BigDecimal amount) {
        JsonArray orders = rows("mallorders_orders");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "MO" + (orders.size() + 1) + "_" + System.nanoTime());
        order.addProperty("uid", uid);
        order.addProperty("shopId", shopId);
        order.add("orderItem", items);
        order.addProperty("addressId", StubServer.str(address, "addressId"));
        order.addProperty("couponId", couponId);
        order.addProperty("remark", remark);
        order.addProperty("orderAmount", money(amount));
        order.addProperty("status", "0");
        orders.add(order);
        JsonObject reply = StubServer.ok();
        reply.addProperty("orderId", StubServer.str(order, "orderId"));
        return reply;
    }

    /** The user's address, or null. */
    private JsonObject address(String uid, String addressId) {
        JsonObject address = find(rows("orders_addresses"), "addressId", addressId);
        return address != null && uid.equals(StubServer.str(address, "uid")) ? address : null;
    }

    private JsonObject product(String productId) {
        return find(rows("mall_products"), "productId", productId);
    }

    /** {uid, productId, skuId, count, type} -> the pieces join the user's cart line of that spec. */
    private JsonObject addCart(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        JsonObject product = product(StubServer.str(req, "productId"));
        JsonObject sku = product == null ? null : find(product.getAsJsonArray("skuList"), "skuId", StubServer.str(req, "skuId"));
        if (sku == null) {
            return StubServer.fail("商品不存在");
        }
        int count = req.get("count").getAsInt();
        JsonObject line = null;
        for (JsonElement e : rows("mallorders_carts")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(StubServer.str(c, "uid")) && StubServer.str(sku, "skuId").equals(StubServer.str(c, "skuId"))) {
                line = c;
            }
        }
        int total = count + (line == null ? 0 : Integer.parseInt(StubServer.str(line, "count")));
        if (count < 1 || total > Integer.parseInt(StubServer.str(sku, "skuStock"))) {
            return StubServer.fail("库存不足");
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("cartId", "MC" + System.nanoTime());
            line.addProperty("uid", uid);
            line.addProperty("productId", StubServer.str(product, "productId"));
            line.addProperty("skuId", StubServer.str(sku, "skuId"));
            line.addProperty("type", StubServer.str(req, "type"));
            rows("mallorders_carts").add(line);
        }
        line.addProperty("count", String.valueOf(total));
        return StubServer.ok();
    }

    /** {uid, type} -> the user's cart lines, one group per shop (shopId, shopName, cartList). */
    private JsonObject getCartList(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        JsonArray groups = new JsonArray();
        for (JsonElement e : rows("mallorders_carts")) {
            JsonObject line = e.getAsJsonObject();
            if (!uid.equals(StubServer.str(line, "uid"))) {
                continue;
            }
            JsonObject product = product(StubServer.str(line, "productId"));
            JsonObject sku = find(product.getAsJsonArray("skuList"), "skuId", StubServer.str(line, "skuId"));
            JsonObject group = find(groups, "shopId", StubServer.str(product, "shopId"));
            if (group == null) {
                JsonObject shop = find(rows("mall_shops"), "shopId", StubServer.str(product, "shopId"));
                group = new JsonObject();
                group.addProperty("shopId", StubServer.str(shop, "shopId"));
                group.addProperty("shopName", StubServer.str(shop, "shopName"));
                group.add("cartList", new JsonArray());
                groups.add(group);
            }
            JsonObject row = item(product, sku, Integer.parseInt(StubServer.str(line, "count")));
            row.addProperty("cartId", StubServer.str(line, "cartId"));
            row.addProperty("productType", StubServer.str(product, "productType"));
            group.getAsJsonArray("cartList").add(row);
        }
        JsonObject reply = StubServer.ok();
        reply.add("dataList", groups);
        return reply;
    }

    /** The user's cart line, or null. */
    private JsonObject cartLine(String uid, String cartId) {
        JsonObject line = find(rows("mallorders_carts"), "cartId", cartId);
        return line != null && uid.equals(StubServer.str(line, "uid")) ? line : null;
    }

    /** {uid, cartId, count, type} -> the line's new count (1 up to the stock). */
    private JsonObject updateCart(JsonObject req) {
        JsonObject line = cartLine(StubServer.str(req, "uid"), StubServer.str(req, "cartId"));
        if (line == null) {
            return StubServer.fail("购物车无此商品");
        }
        JsonObject sku = find(product(StubServer.str(line, "productId")).getAsJsonArray("skuList"), "skuId", StubServer.str(line, "skuId"));
        int count = Integer.parseInt(StubServer.str(req, "count"));
        if (count < 1 || count > Integer.parseInt(StubServer.str(sku, "skuStock"))) {
            return StubServer.fail("库存不足");
        }
        line.addProperty("count", String.valueOf(count));
        return StubServer.ok();
    }

    /** {uid, cartId: [..], type} -> the user's lines leave the cart. */
    private JsonObject delCart(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        for (JsonElement id : req.getAsJsonArray("cartId")) {
            JsonObject line = cartLine(uid, id.getAsString());
            if (line != null) {
                rows("mallorders_carts").remove(line);
            }
        }
        return StubServer.ok();
    }

    /**
     * {uid, addressId, type, cartIds: [{cartId: [..], couponId?}], remark?, ...} -> one unpaid
     * order of the chosen lines of one shop at their specs' prices, less the coupon; the lines
     * leave the cart.
     */
    private JsonObject addCartOrder(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        JsonObject address = address(uid, StubServer.str(req, "addressId"));
        if (address == null) {
            return StubServer.fail("请选择收货地址！");
        }
        JsonArray groups = req.getAsJsonArray("cartIds");
        if (groups == null || groups.size() != 1) {
            return StubServer.fail("一次只能结算一个店铺");
        }
        JsonObject group = groups.get(0).getAsJsonObject();
        List<JsonObject> lines = new ArrayList<>();
        JsonArray items = new JsonArray();
        String shopId = null;
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement id : group.getAsJsonArray("cartId")) {
            JsonObject line = cartLine(uid, id.getAsString());
            if (line == null) {
                return StubServer.fail("购物车无此商品");
            }
            JsonObject product = product(StubServer.str(line, "productId"));
            JsonObject sku = find(product.getAsJsonArray("skuList"), "skuId", StubServer.str(line, "skuId"));
            int count = Integer.parseInt(StubServer.str(line, "count"));
            if (count > Integer.parseInt(StubServer.str(sku, "skuStock"))) {
                return StubServer.fail("库存不足");
            }
            if (shopId != null && !shopId.equals(StubServer.str(product, "shopId"))) {
                return StubServer.fail("一次只能结算一个店铺");
            }
            shopId = StubServer.str(product, "shopId");
            lines.add(line);
            items.add(item(product, sku, count));
            amount = amount.add(new BigDecimal(StubServer.str(sku, "skuPrice")).multiply(BigDecimal.valueOf(count)));
        }
        if (lines.isEmpty()) {
            return StubServer.fail("请选择要结算的商品");
        }
        String couponId = StubServer.str(group, "couponId");
        JsonObject coupon = coupon(uid, couponId, shopId, amount);
        if (!couponId.isEmpty() && coupon == null) {
            return StubServer.fail("优惠券不可用");
        }
        if (coupon != null) {
            amount = amount.subtract(new BigDecimal(StubServer.str(coupon, "couponAmount"))).max(BigDecimal.ZERO);
            coupon.addProperty("status", "1");
        }
        for (JsonObject line : lines) {
            JsonObject sku = find(product(StubServer.str(line, "productId")).getAsJsonArray("skuList"), "skuId", StubServer.str(line, "skuId"));
            sku.addProperty("skuStock", String.valueOf(Integer.parseInt(StubServer.str(sku, "skuStock"))
                    - Integer.parseInt(StubServer.str(line, "count"))));
            rows("mallorders_carts").remove(line);
        }
        return newOrder(uid, shopId, items, address, couponId, StubServer.str(req, "remark"), amount);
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

    /** {uid, orderId} -> the user's order: its goods lines, amount, shop and status. */
    private JsonObject getOrderDetail(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        JsonObject order = find(rows("mallorders_orders"), "orderId", StubServer.str(req, "orderId"));
        if (order == null || !uid.equals(StubServer.str(order, "uid"))) {
            return StubServer.fail("订单不存在");
        }
        JsonObject reply = StubServer.ok();
        for (String key : new String[]{"orderId", "orderAmount", "status", "remark"}) {
            reply.addProperty(key, StubServer.str(order, key));
        }
        reply.add("orderItem", order.getAsJsonArray("orderItem").deepCopy());
        JsonObject shop = find(rows("mall_shops"), "shopId", StubServer.str(order, "shopId"));
        reply.addProperty("shopId", StubServer.str(order, "shopId"));
        reply.addProperty("shopName", shop == null ? "" : StubServer.str(shop, "shopName"));
        return reply;
    }
}
