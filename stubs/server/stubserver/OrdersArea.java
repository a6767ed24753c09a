package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.paged;
import static stubserver.StubServer.page;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The orders requests of the backend stand-in; its rows come from seed-orders.json: the users'
 * addresses, riders, cancel reasons, the orders and their comments. The orders are made of the
 * shops and goods of the shops area (shops_shops, shops_goods) and take the users' coupons.
 * <p>
 * Order status (as the app reads it): 1 unpaid, 2 paid (waiting for the shop), 3 taken by the
 * shop, 4 delivering, 5 delivered (to comment), 6 commented, 7 cancelled, 8 refunding, 12 rider
 * has the meal.
 */
final class OrdersArea implements StubServer.Area {

    /** The order list's tabs (status codes) and the order statuses each one lists; "0" lists all. */
    private static final Map<String, List<String>> TABS = Map.of("1", List.of("1"),
            "23412", List.of("2", "3", "4", "12"), "5", List.of("5"), "8910", List.of("8", "9", "10"));

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.cmd("getUserAddressList", this::getUserAddressList);
        server.cmd("addUserAddress", this::addUserAddress);
        server.cmd("setAddress", this::setAddress);
        server.cmd("setAddressIsDefault", this::setAddressIsDefault);
        server.cmd("deleteAddress", this::deleteAddress);
        server.cmd("saveShopOrder", this::saveShopOrder);
        server.cmd("payOrder", this::payOrder);
        server.cmd("getShopOrderById", this::getShopOrderById);
        server.cmd("getShopOrderList", this::getShopOrderList);
        server.cmd("getOrderLonLat", this::getOrderLonLat);
        server.cmd("getUserCancelReasonList", this::getUserCancelReasonList);
        server.cmd("ecancelOrder", this::ecancelOrder);
        server.cmd("setRefundOrder", this::setRefundOrder);
        server.cmd("getUserEvaluate", this::getUserEvaluate);
        server.cmd("getShopRider", this::getShopRider);
        server.path("/small_cir/api/evaluateOrder", this::evaluateOrder);
    }

    // ---- addresses ----

    /** {uid, nowPage, pageCount} -> the user's addresses, paged. */
    private JsonObject getUserAddressList(JsonObject req) {
        if (server.findUser(str(req, "uid")) == null) {
            return fail("user not found");
        }
        return paged(rowsOf("orders_addresses", "uid", str(req, "uid")), req);
    }

    /** {uid, sex, mobile, name, address, latitude, longitude, city, province} -> a new address. */
    private JsonObject addUserAddress(JsonObject req) {
        String uid = str(req, "uid");
        if (server.findUser(uid) == null) {
            return fail("user not found");
        }
        JsonArray addresses = store().getAsJsonArray("orders_addresses");
        JsonObject row = new JsonObject();
        row.addProperty("addressId", nextId(addresses, "addressId", "A"));
        row.addProperty("uid", uid);
        row.addProperty("town", "");
        copyAddressFields(req, row);
        // The user's first address becomes the default one.
        row.addProperty("isdefault", rowsOf("orders_addresses", "uid", uid).size() == 0 ? "1" : "0");
        addresses.add(row);
        JsonObject reply = ok();
        reply.addProperty("resultNote", "添加成功");
        return reply;
    }

    /** {addressid, uid, and the fields of addUserAddress} -> that address changed. */
    private JsonObject setAddress(JsonObject req) {
        JsonObject row = address(req);
        if (row == null) {
            return fail("地址不存在");
        }
        copyAddressFields(req, row);
        JsonObject reply = ok();
        reply.addProperty("resultNote", "修改成功");
        return reply;
    }

    /** {uid, addressid} -> that address is the user's only default one. */
    private JsonObject setAddressIsDefault(JsonObject req) {
        JsonObject row = address(req);
        if (row == null) {
            return fail("地址不存在");
        }
        for (JsonElement e : rowsOf("orders_addresses", "uid", str(req, "uid"))) {
            e.getAsJsonObject().addProperty("isdefault", "0");
        }
        row.addProperty("isdefault", "1");
        return ok();
    }

    /** {uid, type, addressid} -> that address removed. */
    private JsonObject deleteAddress(JsonObject req) {
        JsonObject row = address(req);
        if (row == null) {
            return fail("地址不存在");
        }
        store().getAsJsonArray("orders_addresses").remove(row);
        JsonObject reply = ok();
        reply.addProperty("resultNote", "删除成功");
        return reply;
    }

    private JsonObject address(JsonObject req) {
        JsonObject row = find("orders_addresses", "addressId", str(req, "addressid"));
        return row != null && str(row, "uid").equals(str(req, "uid")) ? row : null;
    }

    private static void copyAddressFields(JsonObject req, JsonObject row) {
        for (String key : new String[]{"sex", "mobile", "name", "address", "latitude", "longitude", "city", "province"}) {
            row.addProperty(key, str(req, key));
        }
    }

    // ---- orders ----

    /**
     * The order of a cart: {shopid, uid, addressid, endtime, message, orderWayType, usercouponid,
     * virtualMoney, dataList[{goodsid, goodsnum}], ...}. The prices are worked out here from the
     * stored goods and shop: goods plus box fees, less the coupon, plus the shop's delivery fee
     * (sendmoney) for delivery ("0"), less a red packet of 2 when the user has one and the order
     * reaches 20.
     */
    private JsonObject saveShopOrder(JsonObject req) {
        String uid = str(req, "uid");
        JsonObject user = server.findUser(uid);
        if (user == null) {
            return fail("user not found");
        }
        JsonObject shop = find("shops_shops", "shopid", str(req, "shopid"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        JsonObject address = find("orders_addresses", "addressId", str(req, "addressid"));
        if (address == null || !uid.equals(str(address, "uid"))) {
            return fail("请选择收货地址");
        }
        if (!req.has("dataList") || !req.get("dataList").isJsonArray() || req.getAsJsonArray("dataList").size() == 0) {
            return fail("暂无选购商品");
        }
        BigDecimal goods = BigDecimal.ZERO;
        BigDecimal mdgoods = BigDecimal.ZERO;
        BigDecimal box = BigDecimal.ZERO;
        BigDecimal mdbox = BigDecimal.ZERO;
        JsonArray lines = new JsonArray();
        for (JsonElement e : req.getAsJsonArray("dataList")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject good = find("shops_goods", "goodsid", str(item, "goodsid"));
            if (good == null || !str(good, "shopid").equals(str(shop, "shopid"))) {
                return fail("商品不存在");
            }
            BigDecimal num = new BigDecimal(str(item, "goodsnum"));
            if (num.signum() <= 0) {
                return fail("商品数量有误");
            }
            goods = goods.add(num.multiply(new BigDecimal(str(good, "price"))));
            mdgoods = mdgoods.add(num.multiply(new BigDecimal(str(good, "mdprice"))));
            box = box.add(num.multiply(new BigDecimal(str(shop, "lunchboxmoney"))));
            mdbox = mdbox.add(num.multiply(new BigDecimal(str(shop, "mdlunchboxmoney"))));
            JsonObject line = new JsonObject();
            line.addProperty("goodsid", str(good, "goodsid"));
            line.addProperty("goodsname", str(good, "goodsname"));
            line.addProperty("goodsnum", num.toPlainString());
            line.addProperty("price", str(good, "price"));
            line.add("goodsimages", good.get("goodsimage").deepCopy());
            lines.add(line);
        }
        BigDecimal total = goods.add(box);
        BigDecimal mdtotal = mdgoods.add(mdbox);

        JsonObject coupon = null;
        if (!str(req, "usercouponid").isEmpty()) {
            coupon = find("coupons_user", "id", str(req, "usercouponid"));
            if (coupon == null || !uid.equals(str(coupon, "uid")) || !"1".equals(str(coupon, "status"))
                    || LocalDate.parse(str(coupon, "enddate")).isBefore(LocalDate.now())) {
                return fail("优惠券不可用");
            }
            if (!str(coupon, "shopid").isEmpty() && !str(coupon, "shopid").equals(str(shop, "shopid"))) {
                return fail("优惠卷不能在该店铺使用");
            }
            if (total.compareTo(new BigDecimal(str(coupon, "price"))) < 0) {
                return fail("订单金额未达到优惠券使用条件");
            }
            total = total.subtract(new BigDecimal(str(coupon, "amount"))).max(BigDecimal.ZERO);
            mdtotal = mdtotal.subtract(new BigDecimal(str(coupon, "mdamount"))).max(BigDecimal.ZERO);
        }
        String way = str(req, "orderWayType");
        BigDecimal freight = "0".equals(way) ? new BigDecimal(str(shop, "sendmoney")) : BigDecimal.ZERO;
        BigDecimal mdfreight = "0".equals(way) ? new BigDecimal(str(shop, "mdsendmoney")) : BigDecimal.ZERO;
        total = total.add(freight);
        mdtotal = mdtotal.add(mdfreight);

        BigDecimal redPacket = BigDecimal.ZERO;
        BigDecimal userRed = new BigDecimal(str(user, "virtualMoney").isEmpty() ? "0" : str(user, "virtualMoney"));
        if ("2".equals(str(req, "virtualMoney"))) {
            if (total.compareTo(new BigDecimal("20")) < 0 || userRed.compareTo(new BigDecimal("2")) < 0) {
                return fail("红包不可用");
            }
            redPacket = new BigDecimal("2");
            total = total.subtract(redPacket);
            mdtotal = mdtotal.subtract(redPacket);
            user.addProperty("virtualMoney", money(userRed.subtract(redPacket)));
        }
        if (total.signum() < 0) {
            total = BigDecimal.ZERO;
            mdtotal = BigDecimal.ZERO;
        }
        if (coupon != null) {
            coupon.addProperty("status", "2");
        }

        JsonArray orders = store().getAsJsonArray("orders_orders");
        String orderid = nextId(orders, "orderid", "");
        JsonObject order = new JsonObject();
        order.addProperty("orderid", orderid);
        order.addProperty("ordernum", "SO" + orderid);
        order.addProperty("uid", uid);
        order.addProperty("shopid", str(shop, "shopid"));
        order.addProperty("status", "1");
        order.addProperty("addtime", now());
        order.addProperty("endtime", str(req, "endtime"));
        order.addProperty("message", str(req, "message"));
        order.addProperty("orderWayType", way);
        order.addProperty("addressid", str(address, "addressId"));
        order.addProperty("address", str(address, "city") + str(address, "town") + str(address, "address"));
        order.addProperty("userlatitude", str(address, "latitude"));
        order.addProperty("userlongitude", str(address, "longitude"));
        order.addProperty("lunchboxmoney", money(box));
        order.addProperty("mdlunchboxmoney", money(mdbox));
        order.addProperty("freight", money(freight));
        order.addProperty("foodtax", "0");
        order.addProperty("usercouponid", coupon == null ? "" : str(coupon, "id"));
        order.addProperty("amount", coupon == null ? "" : str(coupon, "amount"));
        order.addProperty("mdamount", coupon == null ? "" : str(coupon, "mdamount"));
        order.addProperty("virtualMoney", money(redPacket));
        order.addProperty("ordermoney", money(total));
        order.addProperty("mdordermoney", money(mdtotal));
        order.addProperty("mdpaymoney", money(mdtotal));
        order.addProperty("paytype", "");
        order.addProperty("riderid", "");
        order.add("datalist", lines);
        orders.add(order);

        JsonObject reply = ok();
        reply.addProperty("resultNote", "下单成功");
        reply.addProperty("orderid", orderid);
        reply.addProperty("ordernum", str(order, "ordernum"));
        reply.addProperty("oderprice", str(order, "ordermoney"));
        reply.addProperty("mdoderprice", str(order, "mdordermoney"));
        return reply;
    }

    /**
     * {uid, ordernum, paytype, paypassword, paymoney, mdpaymoney, isExpress}: a shop order, or an
     * errand order of the errands area when isExpress is "1" (paid: takeOrderType "1"); balance ("0") needs
     * the user's pay password (md5) and enough balance, which then pays the order's own price; cash
     * on delivery ("2") only marks the order. Either way an unpaid order becomes paid (2).
     */
    private JsonObject payOrder(JsonObject req) {
        JsonObject user = server.findUser(str(req, "uid"));
        if (user == null) {
            return fail("user not found");
        }
        boolean express = "1".equals(str(req, "isExpress"));
        JsonObject order = express ? find("errands_orders", "ordernum", str(req, "ordernum"))
                : find("orders_orders", "ordernum", str(req, "ordernum"));
        if (order == null || !str(order, express ? "userid" : "uid").equals(str(user, "uid"))) {
            return fail("订单不存在");
        }
        if (express ? !"0".equals(str(order, "takeOrderType")) : !"1".equals(str(order, "status"))) {
            return fail("订单已支付");
        }
        String paytype = str(req, "paytype");
        if ("0".equals(paytype)) {
            if (str(user, "paypassword").isEmpty()) {
                return fail("请先设置支付密码");
            }
            if (!str(user, "paypassword").equalsIgnoreCase(str(req, "paypassword"))) {
                return fail("支付密码错误");
            }
            BigDecimal balance = new BigDecimal(str(user, "balance"));
            BigDecimal price = new BigDecimal(str(order, "ordermoney"));
            if (balance.compareTo(price) < 0) {
                return fail("余额不足");
            }
            user.addProperty("balance", money(balance.subtract(price)));
        } else if (!"2".equals(paytype)) {
            return fail("不支持的支付方式");
        }
        order.addProperty("paytype", paytype);
        order.addProperty("paytime", now());
        order.addProperty(express ? "takeOrderType" : "status", express ? "1" : "2");
        JsonObject reply = ok();
        reply.addProperty("resultNote", "支付成功");
        return reply;
    }

    /** {orderid, userid} -> the order with its shop, rider and goods (datalist). */
    private JsonObject getShopOrderById(JsonObject req) {
        JsonObject order = find("orders_orders", "orderid", str(req, "orderid"));
        if (order == null || !str(order, "uid").equals(str(req, "userid"))) {
            return fail("订单不存在");
        }
        JsonObject reply = ok();
        for (Map.Entry<String, JsonElement> e : order.entrySet()) {
            reply.add(e.getKey(), e.getValue().deepCopy());
        }
        return withShopAndRider(reply);
    }

    /**
     * {userid, status, nowPage, pageCount} -> the user's orders of that tab (TABS), newest first,
     * paged, each with its shop and rider and under the names the list reads.
     */
    private JsonObject getShopOrderList(JsonObject req) {
        if (server.findUser(str(req, "userid")) == null) {
            return fail("user not found");
        }
        String tab = str(req, "status");
        JsonArray orders = rowsOf("orders_orders", "uid", str(req, "userid"));
        JsonArray rows = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject row = orders.get(i).getAsJsonObject().deepCopy();
            if ("0".equals(tab) || TABS.getOrDefault(tab, List.of()).contains(str(row, "status"))) {
                row.addProperty("orderprice", str(row, "ordermoney"));
                row.addProperty("mdorderprice", str(row, "mdordermoney"));
                row.addProperty("createtime", str(row, "addtime"));
                row.addProperty("collettime", str(row, "collecttime"));
                row.add("orderdails", row.get("datalist"));
                rows.add(withShopAndRider(row));
            }
        }
        return paged(rows, req);
    }

    /** The order (a copy) with its shop's name, logo and phone and its rider's name, logo and phone. */
    private JsonObject withShopAndRider(JsonObject order) {
        JsonObject shop = find("shops_shops", "shopid", str(order, "shopid"));
        if (shop != null) {
            order.addProperty("shopname", str(shop, "shopname"));
            order.addProperty("shoplogo", str(shop, "shoplogo"));
            order.addProperty("mobile", str(shop, "mobile"));
        }
        JsonObject rider = find("orders_riders", "riderid", str(order, "riderid"));
        if (rider != null) {
            order.addProperty("ridername", str(rider, "name"));
            order.addProperty("riderlogo", str(rider, "riderlogo"));
            order.addProperty("riderphone", str(rider, "mobile"));
        }
        return order;
    }

    /** {uid, orderid} -> where the order's rider and the delivery address are, and how far apart. */
    private JsonObject getOrderLonLat(JsonObject req) {
        JsonObject order = find("orders_orders", "orderid", str(req, "orderid"));
        if (order == null || !str(order, "uid").equals(str(req, "uid"))) {
            return fail("订单不存在");
        }
        JsonObject rider = find("orders_riders", "riderid", str(order, "riderid"));
        if (rider == null) {
            return fail("暂无骑手接单");
        }
        double rla = Double.parseDouble(str(rider, "latitude"));
        double rlo = Double.parseDouble(str(rider, "longitude"));
        double ula = Double.parseDouble(str(order, "userlatitude"));
        double ulo = Double.parseDouble(str(order, "userlongitude"));
        JsonObject reply = ok();
        reply.addProperty("riderlatitude", str(rider, "latitude"));
        reply.addProperty("riderlongitude", str(rider, "longitude"));
        reply.addProperty("userlatitude", str(order, "userlatitude"));
        reply.addProperty("userlongitude", str(order, "userlongitude"));
        reply.addProperty("distance", String.valueOf(Math.round(meters(rla, rlo, ula, ulo))));
        return reply;
    }

    /** {} -> the cancel reasons. */
    private JsonObject getUserCancelReasonList(JsonObject req) {
        return page(store().getAsJsonArray("orders_cancel_reasons").deepCopy());
    }

    /** {orderid, cancelid} -> an unpaid order cancelled (7); its coupon and red packet come back. */
    private JsonObject ecancelOrder(JsonObject req) {
        JsonObject order = find("orders_orders", "orderid", str(req, "orderid"));
        if (order == null) {
            return fail("订单不存在");
        }
        JsonObject reason = find("orders_cancel_reasons", "reasionid", str(req, "cancelid"));
        if (reason == null) {
            return fail("请选择取消原因");
        }
        if (!"1".equals(str(order, "status"))) {
            return fail("订单已支付，不能取消");
        }
        order.addProperty("status", "7");
        order.addProperty("canceltime", now());
        order.addProperty("cancelreason", str(reason, "reason"));
        JsonObject coupon = find("coupons_user", "id", str(order, "usercouponid"));
        if (coupon != null) {
            coupon.addProperty("status", "1");
        }
        BigDecimal red = new BigDecimal(str(order, "virtualMoney").isEmpty() ? "0" : str(order, "virtualMoney"));
        JsonObject user = server.findUser(str(order, "uid"));
        if (red.signum() > 0 && user != null) {
            user.addProperty("virtualMoney", money(new BigDecimal(str(user, "virtualMoney")).add(red)));
        }
        JsonObject reply = ok();
        reply.addProperty("resultNote", "取消成功");
        return reply;
    }

    /**
     * {userid, orderid, reason}: a paid order (2, 3, 4, 12) not paid on delivery and not refunded
     * before goes to refunding (8).
     */
    private JsonObject setRefundOrder(JsonObject req) {
        JsonObject order = find("orders_orders", "orderid", str(req, "orderid"));
        if (order == null || !str(order, "uid").equals(str(req, "userid"))) {
            return fail("订单不存在");
        }
        if (str(req, "reason").isEmpty()) {
            return fail("请输入退款原因");
        }
        String status = str(order, "status");
        boolean paid = "2".equals(status) || "3".equals(status) || "4".equals(status) || "12".equals(status);
        if (!paid || "2".equals(str(order, "paytype")) || !str(order, "refundtime").isEmpty()) {
            return fail("该订单不能申请退款");
        }
        order.addProperty("status", "8");
        order.addProperty("refundtime", now());
        order.addProperty("refundreason", str(req, "reason"));
        JsonObject reply = ok();
        reply.addProperty("resultNote", "退款申请已提交");
        return reply;
    }

    /**
     * Multipart POST /small_cir/api/evaluateOrder: {userid, orderid, riderid, shopid,
     * evaluatelevel1, evaluate1 (rider), evaluatelevel2, evaluate2 (shop)} and files image1..4. A
     * delivered order (5) becomes commented (6).
     */
    private JsonObject evaluateOrder(HttpExchange exchange, byte[] body) {
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")) {
            return fail("multipart expected");
        }
        parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), fields, files);
        JsonObject order = find("orders_orders", "orderid", fields.getOrDefault("orderid", ""));
        if (order == null || !str(order, "uid").equals(fields.getOrDefault("userid", ""))) {
            return fail("订单不存在");
        }
        if (!"5".equals(str(order, "status"))) {
            return fail("该订单不能评价");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("orderid", str(order, "orderid"));
        comment.addProperty("uid", str(order, "uid"));
        for (String key : new String[]{"evaluatelevel1", "evaluate1", "evaluatelevel2", "evaluate2"}) {
            comment.addProperty(key, fields.getOrDefault(key, ""));
        }
        JsonArray images = new JsonArray();
        JsonArray sizes = new JsonArray();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            images.add(server.upload("comment_" + str(order, "orderid") + "_" + f.getKey() + ".jpg", f.getValue()));
            sizes.add(f.getValue().length);
        }
        comment.add("evaluateimages", images);
        comment.add("imagebytes", sizes);
        store().getAsJsonArray("orders_comments").add(comment);
        order.addProperty("status", "6");
        order.addProperty("evaluatetime", now());
        JsonObject reply = ok();
        reply.addProperty("resultNote", "评价成功");
        return reply;
    }

    /** {uid, orderid} -> the user's comment on that order, with its rider and shop. */
    private JsonObject getUserEvaluate(JsonObject req) {
        JsonObject order = find("orders_orders", "orderid", str(req, "orderid"));
        JsonObject comment = find("orders_comments", "orderid", str(req, "orderid"));
        if (order == null || comment == null || !str(comment, "uid").equals(str(req, "uid"))) {
            return fail("暂无评价");
        }
        JsonObject reply = ok();
        for (String key : new String[]{"evaluatelevel1", "evaluate1", "evaluatelevel2", "evaluate2"}) {
            reply.addProperty(key, str(comment, key));
        }
        reply.add("evaluateimages", comment.get("evaluateimages").deepCopy());
        reply.addProperty("collettime", str(order, "collecttime"));
        JsonObject shop = find("shops_shops", "shopid", str(order, "shopid"));
        if (shop != null) {
            reply.addProperty("shopname", str(shop, "shopname"));
            reply.addProperty("shoplogo", str(shop, "shoplogo"));
        }
        JsonObject rider = find("orders_riders", "riderid", str(order, "riderid"));
        if (rider != null) {
            reply.addProperty("ridername", str(rider, "name"));
            reply.addProperty("riderlogo", str(rider, "riderlogo"));
        }
        return reply;
    }

    /** {riderid} -> the rider's card; today's deliveries are counted from the orders. */
    private JsonObject getShopRider(JsonObject req) {
        JsonObject rider = find("orders_riders", "riderid", str(req, "riderid"));
        if (rider == null) {
            return fail("骑手信息有误");
        }
        JsonObject reply = ok();
        for (String key : new String[]{"riderlogo", "name", "sex", "mobile", "punctuality", "praiserate"}) {
            reply.addProperty(key, str(rider, key));
        }
        String today = now().substring(0, 10);
        int arrived = 0;
        for (JsonElement e : rowsOf("orders_orders", "riderid", str(rider, "riderid"))) {
            if (str(e.getAsJsonObject(), "collecttime").startsWith(today)) {
                arrived++;
            }
        }
        reply.addProperty("todayarrive", String.valueOf(arrived));
        return reply;
    }

    // ---- helpers ----

    private JsonObject store() {
        return server.store();
    }

    private JsonObject find(String table, String key, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (JsonElement e : store().getAsJsonArray(table)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rows of a table whose key has that value (the stored rows themselves). */
    private JsonArray rowsOf(String table, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : store().getAsJsonArray(table)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** One more than the largest numeric id of the table, with the prefix. */
    private static String nextId(JsonArray rows, String key, String prefix) {
        long max = 0;
        for (JsonElement e : rows) {
            String id = str(e.getAsJsonObject(), key).substring(prefix.length());
            max = Math.max(max, Long.parseLong(id));
        }
        return prefix + (max + 1);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static double meters(double la1, double lo1, double la2, double lo2) {
        double dLa = Math.toRadians(la2 - la1);
        double dLo = Math.toRadians(lo2 - lo1);
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(Math.toRadians(la1))
                * Math.cos(Math.toRadians(la2)) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Splits a multipart/form-data body into its text fields and its files (by part name). */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                return;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, dataStart, Math.max(0, dataEnd - dataStart));
            String name = headerValue(headers, "name");
            if (headers.contains("filename=")) {
                files.put(name, data.toByteArray());
            } else {
                String value = new String(data.toByteArray(), StandardCharsets.UTF_8);
                // The app's converter is Gson's, so a text part comes as a JSON string.
                if (headers.toLowerCase().contains("application/json") && value.startsWith("\"")) {
                    value = JsonParser.parseString(value).getAsString();
                }
                fields.put(name, value);
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            return "";
        }
        int from = i + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
