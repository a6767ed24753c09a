package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The mall's buying requests of the backend stand-in: the user's cart ("mallorders_carts", one row
 * per spec), an order ("mallorders_orders") of one goods' spec or of chosen cart lines of one
 * shop, made with an optional coupon of the user's ("mall_user_coupons" of MallArea, then status
 * "1" used), and its payment from the wallet (the user row's "balance"). An order's "status" is the
 * state the mall's order pages show: "1" to pay, "2" to ship, "3" to receive, "4" to evaluate,
 * "5" cancelled, "7" refund asked, "8" refunded, "9" refund refused (the shop ships and decides
 * refunds outside the app). The user's order lists, cancelling, confirming receipt, refund
 * requests and the images uploaded for them (POST /small_cir/api/uploadImage, kept in the
 * server's "uploads") are here too, and what a paid order earns by its shop's rules (a shop row
 * of seed-mall.json): a red packet ("hongbaoMin", "hongbaoAmount") and, paid in the shop, lottery
 * draws ("draws"). Its rows come from seed-mallorders.json.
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
        server.cmd("payOffline", this::payOffline);
        server.cmd("getOfflineOrderStatus", this::getOfflineOrderStatus);
        server.cmd("checkOrderIsHot", this::checkOrderIsHot);
        server.cmd("getOrderDetail", this::getOrderDetail);
        server.cmd("getOrderList", this::getOrderList);
        server.cmd("getRefundList", this::getRefundList);
        server.cmd("cancelOrder", this::cancelOrder);
        server.cmd("confirmOrder", this::confirmOrder);
        server.cmd("addOrderRefund", this::addOrderRefund);
        server.path("/small_cir/api/uploadImage", this::uploadImage);
    }

    private JsonArray rows(String key) {
        return server.rows(key);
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
        JsonObject sku = product == null ? null : StubServer.find(product.getAsJsonArray("skuList"), "skuId", StubServer.str(req, "skuId"));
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
        order.addProperty("status", "1");
        order.addProperty("createdDate", now());
        orders.add(order);
        JsonObject reply = StubServer.ok();
        reply.addProperty("orderId", StubServer.str(order, "orderId"));
        return reply;
    }

    /** The user's address, or null. */
    private JsonObject address(String uid, String addressId) {
        JsonObject address = StubServer.find(rows("orders_addresses"), "addressId", addressId);
        return address != null && uid.equals(StubServer.str(address, "uid")) ? address : null;
    }

    private JsonObject product(String productId) {
        return StubServer.find(rows("mall_products"), "productId", productId);
    }

    /** {uid, productId, skuId, count, type} -> the pieces join the user's cart line of that spec. */
    private JsonObject addCart(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        JsonObject product = product(StubServer.str(req, "productId"));
        JsonObject sku = product == null ? null : StubServer.find(product.getAsJsonArray("skuList"), "skuId", StubServer.str(req, "skuId"));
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
            JsonObject sku = StubServer.find(product.getAsJsonArray("skuList"), "skuId", StubServer.str(line, "skuId"));
            JsonObject group = StubServer.find(groups, "shopId", StubServer.str(product, "shopId"));
            if (group == null) {
                JsonObject shop = StubServer.find(rows("mall_shops"), "shopId", StubServer.str(product, "shopId"));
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
        JsonObject line = StubServer.find(rows("mallorders_carts"), "cartId", cartId);
        return line != null && uid.equals(StubServer.str(line, "uid")) ? line : null;
    }

    /** {uid, cartId, count, type} -> the line's new count (1 up to the stock). */
    private JsonObject updateCart(JsonObject req) {
        JsonObject line = cartLine(StubServer.str(req, "uid"), StubServer.str(req, "cartId"));
        if (line == null) {
            return StubServer.fail("购物车无此商品");
        }
        JsonObject sku = StubServer.find(product(StubServer.str(line, "productId")).getAsJsonArray("skuList"), "skuId", StubServer.str(line, "skuId"));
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
            JsonObject sku = StubServer.find(product.getAsJsonArray("skuList"), "skuId", StubServer.str(line, "skuId"));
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
            JsonObject sku = StubServer.find(product(StubServer.str(line, "productId")).getAsJsonArray("skuList"), "skuId", StubServer.str(line, "skuId"));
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
        JsonObject order = StubServer.find(rows("mallorders_orders"), "orderId", StubServer.str(req, "orderId"));
        if (user == null || order == null || !uid.equals(StubServer.str(order, "uid"))) {
            return StubServer.fail("订单不存在");
        }
        if (!"1".equals(StubServer.str(order, "status"))) {
            return StubServer.fail("订单已支付");
        }
        BigDecimal balance = new BigDecimal(StubServer.str(user, "balance"));
        BigDecimal amount = new BigDecimal(StubServer.str(order, "orderAmount"));
        if (balance.compareTo(amount) < 0) {
            return StubServer.fail("余额不足");
        }
        user.addProperty("balance", money(balance.subtract(amount)));
        order.addProperty("status", "2");
        order.addProperty("payType", "wallet");
        return StubServer.ok();
    }

    /** {orderId, type "1" cash, "2" card} -> the unpaid order is paid in the shop, which confirms it. */
    private JsonObject payOffline(JsonObject req) {
        JsonObject order = StubServer.find(rows("mallorders_orders"), "orderId", StubServer.str(req, "orderId"));
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        if (!"1".equals(StubServer.str(order, "status"))) {
            return StubServer.fail("订单已支付");
        }
        order.addProperty("payType", "1".equals(StubServer.str(req, "type")) ? "cash" : "card");
        return StubServer.ok();
    }

    /**
     * {orderId} -> refused until the shop has confirmed the money (the order is no longer to pay);
     * then the order's shop and the lottery draws the payment earned ("prize"): the shop's "draws"
     * (none without), kept on the order and added once to the user's draws left
     * ("malluser_prize_counts" of MallUserArea).
     */
    private JsonObject getOfflineOrderStatus(JsonObject req) {
        JsonObject order = StubServer.find(rows("mallorders_orders"), "orderId", StubServer.str(req, "orderId"));
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        if ("1".equals(StubServer.str(order, "status"))) {
            return StubServer.fail("等待商家确认收款");
        }
        if (!order.has("draws")) {
            String draws = StubServer.str(shop(order), "draws");
            order.addProperty("draws", draws.isEmpty() ? "0" : draws);
            JsonObject counts = server.store().getAsJsonObject("malluser_prize_counts");
            String uid = StubServer.str(order, "uid");
            int left = counts.has(uid) ? counts.get(uid).getAsInt() : 0;
            counts.addProperty(uid, left + Integer.parseInt(StubServer.str(order, "draws")));
        }
        JsonObject reply = StubServer.ok();
        reply.addProperty("shopId", StubServer.str(order, "shopId"));
        reply.addProperty("prize", StubServer.str(order, "draws"));
        return reply;
    }

    /**
     * {orderId} -> whether the paid order won a red packet ("isHot" "1", "amount"): by its shop's
     * rule, an order of at least "hongbaoMin" wins "hongbaoAmount". The win is kept on the order
     * ("hongbao") and paid once into the user's balance, as a movement of "malluser_bills" (of
     * MallUserArea).
     */
    private JsonObject checkOrderIsHot(JsonObject req) {
        JsonObject order = StubServer.find(rows("mallorders_orders"), "orderId", StubServer.str(req, "orderId"));
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        String status = StubServer.str(order, "status");
        JsonObject shop = shop(order);
        String min = StubServer.str(shop, "hongbaoMin");
        if (!order.has("hongbao") && !"1".equals(status) && !"5".equals(status) && !min.isEmpty()
                && new BigDecimal(StubServer.str(order, "orderAmount")).compareTo(new BigDecimal(min)) >= 0) {
            BigDecimal amount = new BigDecimal(StubServer.str(shop, "hongbaoAmount"));
            order.addProperty("hongbao", money(amount));
            JsonObject user = server.findUser(StubServer.str(order, "uid"));
            user.addProperty("balance", money(new BigDecimal(StubServer.str(user, "balance")).add(amount)));
            MallUserArea.bill(server, StubServer.str(order, "uid"), "现金红包", amount);
        }
        JsonObject reply = StubServer.ok();
        reply.addProperty("isHot", order.has("hongbao") ? "1" : "0");
        reply.addProperty("amount", StubServer.str(order, "hongbao"));
        return reply;
    }

    /** {uid, orderId} -> the user's order: its goods lines, amount, shop, status and refund. */
    private JsonObject getOrderDetail(JsonObject req) {
        JsonObject order = userOrder(req);
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        JsonObject reply = StubServer.ok();
        for (String key : new String[]{"orderId", "orderAmount", "status", "remark", "createdDate", "refundAmount",
                "refundReason", "refundCreatedDate", "refundEndDate"}) {
            if (order.has(key)) {
                reply.addProperty(key, StubServer.str(order, key));
            }
        }
        reply.add("orderItem", order.getAsJsonArray("orderItem").deepCopy());
        if (order.has("refundImages")) {
            reply.add("refundImages", order.getAsJsonArray("refundImages").deepCopy());
        }
        reply.addProperty("shopId", StubServer.str(order, "shopId"));
        reply.addProperty("shopName", shopName(order));
        return reply;
    }

    /** The order named by the request's orderId if it is the request's user's, else null. */
    private JsonObject userOrder(JsonObject req) {
        JsonObject order = StubServer.find(rows("mallorders_orders"), "orderId", StubServer.str(req, "orderId"));
        return order != null && StubServer.str(req, "uid").equals(StubServer.str(order, "uid")) ? order : null;
    }

    private String shopName(JsonObject order) {
        return StubServer.str(shop(order), "shopName");
    }

    /** The order's shop (an empty row when it is gone). */
    private JsonObject shop(JsonObject order) {
        JsonObject shop = StubServer.find(rows("mall_shops"), "shopId", StubServer.str(order, "shopId"));
        return shop == null ? new JsonObject() : shop;
    }

    /**
     * {uid, type, page} -> the user's orders, newest first: all of them for type "0", else those
     * in that state ("1".."4").
     */
    private JsonObject getOrderList(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        String type = StubServer.str(req, "type");
        List<String> states = "0".equals(type) ? null : Collections.singletonList(type);
        return StubServer.mallPaged(orderRows(uid, states), req);
    }

    /** {uid, page} -> the user's orders with a refund asked, made or refused, newest first. */
    private JsonObject getRefundList(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        return StubServer.mallPaged(orderRows(uid, Arrays.asList("7", "8", "9")), req);
    }

    /** The list rows of the user's orders in one of the states (all when null), newest first. */
    private JsonArray orderRows(String uid, List<String> states) {
        JsonArray list = new JsonArray();
        JsonArray orders = rows("mallorders_orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (!uid.equals(StubServer.str(order, "uid"))
                    || states != null && !states.contains(StubServer.str(order, "status"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"orderId", "shopId", "status", "orderAmount", "createdDate"}) {
                row.addProperty(key, StubServer.str(order, key));
            }
            row.addProperty("shopName", shopName(order));
            row.add("orderItem", order.getAsJsonArray("orderItem").deepCopy());
            list.add(row);
        }
        return list;
    }

    /** {uid, orderId} -> the unpaid order is cancelled; its goods go back to stock, its coupon back to unused. */
    private JsonObject cancelOrder(JsonObject req) {
        JsonObject order = userOrder(req);
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        if (!"1".equals(StubServer.str(order, "status"))) {
            return StubServer.fail("订单已支付，不能取消");
        }
        for (JsonElement e : order.getAsJsonArray("orderItem")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = product(StubServer.str(item, "productId"));
            JsonObject sku = product == null ? null : StubServer.find(product.getAsJsonArray("skuList"), "skuId", StubServer.str(item, "skuId"));
            if (sku != null) {
                sku.addProperty("skuStock", String.valueOf(Integer.parseInt(StubServer.str(sku, "skuStock"))
                        + Integer.parseInt(StubServer.str(item, "count"))));
            }
        }
        String couponId = StubServer.str(order, "couponId");
        for (JsonElement e : rows("mall_user_coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!couponId.isEmpty() && couponId.equals(StubServer.str(c, "couponId"))
                    && StubServer.str(order, "uid").equals(StubServer.str(c, "uid"))) {
                c.addProperty("status", "0");
            }
        }
        order.addProperty("status", "5");
        JsonObject reply = StubServer.ok();
        reply.addProperty("resultNote", "订单已取消");
        return reply;
    }

    /** {uid, orderId} -> the shipped order is received: it waits for the user's evaluation. */
    private JsonObject confirmOrder(JsonObject req) {
        JsonObject order = userOrder(req);
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        if (!"3".equals(StubServer.str(order, "status"))) {
            return StubServer.fail("订单未发货");
        }
        order.addProperty("status", "4");
        JsonObject reply = StubServer.ok();
        reply.addProperty("resultNote", "已确认收货");
        return reply;
    }

    /**
     * {uid, orderId, reason, images?} -> a refund of the whole paid amount is asked for the paid
     * order (to ship or to receive): the order waits for the shop's answer (status "7").
     */
    private JsonObject addOrderRefund(JsonObject req) {
        JsonObject order = userOrder(req);
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        String status = StubServer.str(order, "status");
        if (!"2".equals(status) && !"3".equals(status)) {
            return StubServer.fail("该订单不能申请退款");
        }
        String reason = StubServer.str(req, "reason").trim();
        if (reason.isEmpty()) {
            return StubServer.fail("请输入退款原因！");
        }
        JsonArray images = new JsonArray();
        if (req.has("images") && req.get("images").isJsonArray()) {
            for (JsonElement url : req.getAsJsonArray("images")) {
                if (StubServer.find(rows("uploads"), "url", url.getAsString()) == null) {
                    return StubServer.fail("图片不存在");
                }
                images.add(url.getAsString());
            }
        }
        order.addProperty("refundReason", reason);
        order.add("refundImages", images);
        order.addProperty("refundAmount", StubServer.str(order, "orderAmount"));
        order.addProperty("refundCreatedDate", now());
        order.addProperty("status", "7");
        JsonObject reply = StubServer.ok();
        reply.addProperty("resultNote", "申请已提交，请等待商家处理");
        return reply;
    }

    /** Multipart "image" part(s) -> each file is kept; the reply's "url" names the (last) stored one. */
    private JsonObject uploadImage(HttpExchange exchange, byte[] body) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")) {
            return StubServer.fail("请选择图片");
        }
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String url = null;
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"image\"")) {
                continue;
            }
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (bytes.length == 0) {
                continue;
            }
            url = server.upload("mall.jpg", bytes);
        }
        if (url == null) {
            return StubServer.fail("请选择图片");
        }
        JsonObject reply = StubServer.ok();
        reply.addProperty("url", url);
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
