package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The errands requests of the backend stand-in; its rows come from seed-errands.json.
 * Errands: goods types priced by errands_price_rule, the two addresses of an errand (errands_addresses),
 * flash coupons, and errand orders with their state ("takeOrderType": 0 unpaid, 1 paid, 2 taken,
 * 3 delivering, 4 done, 5 cancelled). Forum: posts (errands_forums) and their comments.
 */
final class ErrandsArea implements StubServer.Area {
    private static final String EXPRESS = "/small_cir/api/service/express";
    private static final String GOODTYPE = "/small_cir/api/service/expressgoodtype";

    private StubServer server;
    private int serial;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.cmd("getUserForums", this::getUserForums);
        server.cmd("getForumList", this::getForumList);
        server.cmd("getUserForumEvaluateList", this::getUserForumEvaluateList);
        server.cmd("addForumvaluate", this::addForumvaluate);
        server.path("/small_cir/api/addForum", this::addForum);
        server.path(GOODTYPE + "/service", (ex, body) -> goodsPrices(form(body)));
        server.path(EXPRESS + "/saveAddress", (ex, body) -> saveAddress(form(body)));
        server.path(EXPRESS + "/coupon", (ex, body) -> flashCoupons(form(body)));
        server.path(GOODTYPE + "/addPlaceOrder", (ex, body) -> addPlaceOrder(form(body)));
        server.path(GOODTYPE + "/getorderDetails", (ex, body) -> orders(form(body)));
        server.path(EXPRESS + "/backTake", (ex, body) -> backTake(form(body)));
    }

    private JsonArray rows(String key) {
        return server.store().getAsJsonArray(key);
    }

    private String next(String prefix) {
        serial++;
        return prefix + System.currentTimeMillis() + serial;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static double num(String text) {
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A form-encoded body as a JSON object of strings, as StubServer.paged reads its paging fields. */
    private static JsonObject form(byte[] body) throws IOException {
        JsonObject req = new JsonObject();
        for (Map.Entry<String, String> e : StubServer.parseForm(body).entrySet()) {
            req.addProperty(e.getKey(), e.getValue());
        }
        return req;
    }

    // ---- forum ----

    /** {uid, nowPage, pageCount} -> the user's posts, newest first, paged. */
    private JsonObject getUserForums(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        JsonArray mine = new JsonArray();
        for (JsonElement e : rows("errands_forums")) {
            if (uid.equals(StubServer.str(e.getAsJsonObject(), "uid"))) {
                mine.add(e);
            }
        }
        return StubServer.paged(mine, req);
    }

    /** {nowPage, pageCount} -> all users' posts, newest first, paged. */
    private JsonObject getForumList(JsonObject req) {
        List<JsonElement> posts = new ArrayList<>();
        rows("errands_forums").forEach(posts::add);
        posts.sort((a, b) -> StubServer.str(b.getAsJsonObject(), "createtime")
                .compareTo(StubServer.str(a.getAsJsonObject(), "createtime")));
        JsonArray all = new JsonArray();
        posts.forEach(all::add);
        return StubServer.paged(all, req);
    }

    private JsonObject findForum(String forumid) {
        for (JsonElement e : rows("errands_forums")) {
            if (forumid.equals(StubServer.str(e.getAsJsonObject(), "forumid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** {forumid, nowPage, pageCount} -> the post's comments, newest first, paged. */
    private JsonObject getUserForumEvaluateList(JsonObject req) {
        String forumid = StubServer.str(req, "forumid");
        if (findForum(forumid) == null) {
            return StubServer.fail("帖子不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("errands_forum_comments")) {
            if (forumid.equals(StubServer.str(e.getAsJsonObject(), "forumid"))) {
                list.add(e);
            }
        }
        return StubServer.paged(list, req);
    }

    /** {forumid, userid, evaluatedesc} -> stores the comment (newest first) and counts it on the post. */
    private JsonObject addForumvaluate(JsonObject req) {
        JsonObject user = server.findUser(StubServer.str(req, "userid"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        JsonObject forum = findForum(StubServer.str(req, "forumid"));
        if (forum == null) {
            return StubServer.fail("帖子不存在");
        }
        String text = StubServer.str(req, "evaluatedesc").trim();
        if (text.isEmpty()) {
            return StubServer.fail("评论内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("forumid", StubServer.str(forum, "forumid"));
        row.addProperty("uid", StubServer.str(user, "uid"));
        row.addProperty("icon", StubServer.str(user, "icon"));
        row.addProperty("nickname", StubServer.str(user, "nickname"));
        row.addProperty("createtime", now());
        row.addProperty("evaluatedesc", text);
        rows("errands_forum_comments").add(row);
        moveLastToFront(rows("errands_forum_comments"));
        forum.addProperty("evaluatecount", String.valueOf((int) num(StubServer.str(forum, "evaluatecount")) + 1));
        JsonObject reply = StubServer.ok();
        reply.addProperty("resultNote", "评论成功");
        return reply;
    }

    private static void moveLastToFront(JsonArray array) {
        JsonElement last = array.remove(array.size() - 1);
        List<JsonElement> rest = new ArrayList<>();
        for (JsonElement e : array) {
            rest.add(e);
        }
        while (array.size() > 0) {
            array.remove(0);
        }
        array.add(last);
        for (JsonElement e : rest) {
            array.add(e);
        }
    }

    /**
     * Multipart: parts userid, token, message (JSON strings, as the app's Gson converter writes
     * them) and up to four files forumimage1..4, which the new post keeps as uploads (their URLs).
     */
    private JsonObject addForum(HttpExchange exchange, byte[] body) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return StubServer.fail("not multipart");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        List<String> files = new ArrayList<>();
        parseMultipart(body, type.substring(at + "boundary=".length()).replace("\"", ""), fields, files);

        JsonObject user = server.findUser(fields.getOrDefault("userid", ""));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        String message = fields.getOrDefault("message", "").trim();
        if (message.isEmpty()) {
            return StubServer.fail("内容不能为空");
        }
        if (files.size() > 4) {
            return StubServer.fail("最多四张图片");
        }
        JsonObject row = new JsonObject();
        row.addProperty("forumid", next("f"));
        row.addProperty("uid", StubServer.str(user, "uid"));
        row.addProperty("icon", StubServer.str(user, "icon"));
        row.addProperty("nickname", StubServer.str(user, "nickname"));
        row.addProperty("createtime", now());
        row.addProperty("message", message);
        JsonArray images = new JsonArray();
        for (String url : files) {
            images.add(url);
        }
        row.add("forumimagelist", images);
        row.addProperty("count", "0");
        row.addProperty("evaluatecount", "0");
        rows("errands_forums").add(row);
        moveLastToFront(rows("errands_forums"));
        JsonObject reply = StubServer.ok();
        reply.addProperty("resultNote", "发表成功");
        return reply;
    }

    /** Splits a multipart body: text parts go to fields (a JSON string part is unquoted), file parts to files as uploads. */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> fields, List<String> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = headerParam(head, "name");
            String filename = headerParam(head, "filename");
            if (name == null) {
                continue;
            }
            if (filename != null) {
                if (!filename.isEmpty()) {
                    files.add(server.upload(new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                            value.getBytes(StandardCharsets.ISO_8859_1)));
                }
                continue;
            }
            String utf8 = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (head.toLowerCase(Locale.US).contains("application/json")) {
                JsonElement parsed = JsonParser.parseString(utf8);
                utf8 = parsed.isJsonPrimitive() ? parsed.getAsString() : parsed.toString();
            }
            fields.put(name, utf8);
        }
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---- errands: price, addresses, coupons, orders ----

    /** Distance in km between two points, rounded up to a tenth. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return Math.ceil(r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 10) / 10;
    }

    /** The price of one goods type for a weight and distance, by errands_price_rule. */
    private JsonObject price(JsonObject type, double weight, double distance) {
        JsonObject rule = server.store().getAsJsonObject("errands_price_rule");
        double distanceMoney = Math.max(0, distance - num(StubServer.str(rule, "baseKm"))) * num(StubServer.str(rule, "perKm"));
        double weightMoney = Math.max(0, weight - num(StubServer.str(rule, "baseKg"))) * num(StubServer.str(rule, "perKg"));
        JsonObject row = type.deepCopy();
        row.addProperty("distance", String.valueOf(distance));
        row.addProperty("goodweight", String.valueOf(weight));
        row.addProperty("distanceMoney", money(distanceMoney));
        row.addProperty("weightMoney", money(weightMoney));
        row.addProperty("price", money(num(StubServer.str(type, "price")) + distanceMoney + weightMoney));
        return row;
    }

    private JsonObject findAddress(String addressId) {
        for (JsonElement e : rows("errands_addresses")) {
            if (addressId.equals(StubServer.str(e.getAsJsonObject(), "addressId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** {addressId, goodweight} -> every goods type with its price for that errand's distance and weight. */
    private JsonObject goodsPrices(JsonObject req) {
        JsonObject address = findAddress(StubServer.str(req, "addressId"));
        if (address == null) {
            return StubServer.fail("地址不存在");
        }
        double weight = num(StubServer.str(req, "goodweight"));
        if (weight < 0) {
            return StubServer.fail("重量有误");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("errands_goods_types")) {
            list.add(price(e.getAsJsonObject(), weight, num(StubServer.str(address, "distance"))));
        }
        return StubServer.page(list);
    }

    /** The two ends of an errand -> object {addressId, distance (km), duration (min), durationTime}. */
    private JsonObject saveAddress(JsonObject req) {
        String[] sides = {"consignee", "pickup"};
        for (String side : sides) {
            for (String field : new String[]{"Address", "Name", "Phone", "Longitude", "Latitude"}) {
                if (StubServer.str(req, side + field).isEmpty()) {
                    return StubServer.fail("地址信息不全");
                }
            }
        }
        double distance = km(num(StubServer.str(req, "consigneeLatitude")), num(StubServer.str(req, "consigneeLongitude")),
                num(StubServer.str(req, "pickupLatitude")), num(StubServer.str(req, "pickupLongitude")));
        JsonObject rule = server.store().getAsJsonObject("errands_price_rule");
        int minutes = (int) Math.ceil(distance / num(StubServer.str(rule, "kmPerMinute")));
        JsonObject row = req.deepCopy();
        row.addProperty("addressId", next("a"));
        row.addProperty("distance", String.valueOf(distance));
        row.addProperty("duration", String.valueOf(minutes));
        row.addProperty("durationTime", new SimpleDateFormat("HH:mm", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + minutes * 60000L)));
        rows("errands_addresses").add(row);
        JsonObject object = new JsonObject();
        for (String key : new String[]{"addressId", "distance", "duration", "durationTime"}) {
            object.addProperty(key, StubServer.str(row, key));
        }
        JsonObject reply = StubServer.ok();
        reply.add("object", object);
        return reply;
    }

    /** {userid} -> the user's unused flash coupons. */
    private JsonObject flashCoupons(JsonObject req) {
        String uid = StubServer.str(req, "userid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("errands_flash_coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (uid.equals(StubServer.str(c, "userid")) && "0".equals(StubServer.str(c, "status"))) {
                list.add(c.deepCopy());
            }
        }
        return StubServer.page(list);
    }

    /**
     * {userid, addressId, goodTypeId, goodweight, tipmoney, couponId, remark, pickuptimetype,
     * pickuptime, expresstype} -> stores an unpaid order priced here; object {orderNum, orderMoney}
     * and the order's id in "orderid".
     */
    private JsonObject addPlaceOrder(JsonObject req) {
        String uid = StubServer.str(req, "userid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        JsonObject address = findAddress(StubServer.str(req, "addressId"));
        if (address == null) {
            return StubServer.fail("地址不存在");
        }
        JsonObject type = null;
        for (JsonElement e : rows("errands_goods_types")) {
            if (StubServer.str(req, "goodTypeId").equals(StubServer.str(e.getAsJsonObject(), "id"))) {
                type = e.getAsJsonObject();
            }
        }
        if (type == null) {
            return StubServer.fail("请选择物品类型");
        }
        double weight = num(StubServer.str(req, "goodweight"));
        double tip = num(StubServer.str(req, "tipmoney"));
        if (weight <= 0 || tip < 0) {
            return StubServer.fail("重量或小费有误");
        }
        JsonObject priced = price(type, weight, num(StubServer.str(address, "distance")));
        double total = num(StubServer.str(priced, "price")) + tip;
        double couponMoney = 0;
        String couponId = StubServer.str(req, "couponId");
        if (!couponId.isEmpty()) {
            JsonObject coupon = null;
            for (JsonElement e : rows("errands_flash_coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (couponId.equals(StubServer.str(c, "id")) && uid.equals(StubServer.str(c, "userid"))
                        && "0".equals(StubServer.str(c, "status"))) {
                    coupon = c;
                }
            }
            if (coupon == null || total < num(StubServer.str(coupon, "price"))) {
                return StubServer.fail("优惠券不可用");
            }
            couponMoney = num(StubServer.str(coupon, "amount"));
            coupon.addProperty("status", "1");
        }
        total = Math.max(0, total - couponMoney);

        JsonObject order = new JsonObject();
        order.addProperty("orderid", next("e"));
        order.addProperty("ordernum", next("EX"));
        order.addProperty("userid", uid);
        order.addProperty("expresstype", StubServer.str(req, "expresstype"));
        order.addProperty("takeOrderType", "0");
        for (String side : new String[]{"consignee", "pickup"}) {
            order.addProperty(side + "address", StubServer.str(address, side + "Address"));
            order.addProperty(side + "name", StubServer.str(address, side + "Name"));
            order.addProperty(side + "phone", StubServer.str(address, side + "Phone"));
        }
        order.addProperty("pickuptimetype", StubServer.str(req, "pickuptimetype"));
        order.addProperty("pickuptime", StubServer.str(req, "pickuptime"));
        order.addProperty("goodname", StubServer.str(type, "goodName"));
        order.addProperty("goodweight", StubServer.str(req, "goodweight"));
        order.addProperty("weightMoney", StubServer.str(priced, "weightMoney"));
        order.addProperty("distanceMoney", StubServer.str(priced, "distanceMoney"));
        order.addProperty("distance", StubServer.str(address, "distance"));
        order.addProperty("tipmoney", money(tip));
        order.addProperty("coupon", money(couponMoney));
        order.addProperty("ordermoney", money(total));
        order.addProperty("orderprice", money(total));
        order.addProperty("mdorderprice", money(total));
        order.addProperty("remark", StubServer.str(req, "remark"));
        order.addProperty("riderName", "");
        order.addProperty("riderPhone", "");
        order.addProperty("riderUrl", "");
        rows("errands_orders").add(order);
        moveLastToFront(rows("errands_orders"));

        JsonObject object = new JsonObject();
        object.addProperty("orderNum", StubServer.str(order, "ordernum"));
        object.addProperty("orderMoney", money(total));
        JsonObject reply = StubServer.ok();
        reply.addProperty("orderid", StubServer.str(order, "orderid"));
        reply.add("object", object);
        return reply;
    }

    /** {userid, orderid} -> that order; {userid, status, nowPage, pageCount} -> the user's orders in that state, paged. */
    private JsonObject orders(JsonObject req) {
        String uid = StubServer.str(req, "userid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        String orderid = StubServer.str(req, "orderid");
        String status = StubServer.str(req, "status");
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("errands_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!uid.equals(StubServer.str(o, "userid"))) {
                continue;
            }
            if (!orderid.isEmpty() ? orderid.equals(StubServer.str(o, "orderid"))
                    : status.equals(StubServer.str(o, "takeOrderType"))) {
                list.add(o);
            }
        }
        if (!orderid.isEmpty() && list.size() == 0) {
            return StubServer.fail("订单不存在");
        }
        return StubServer.paged(list, req);
    }

    /**
     * {expressOrderId, cancelType} -> cancelType "1" cancels an unpaid order; "5" cancels a paid,
     * not yet taken order and returns its money to the user's balance.
     */
    private JsonObject backTake(JsonObject req) {
        JsonObject order = null;
        for (JsonElement e : rows("errands_orders")) {
            if (StubServer.str(req, "expressOrderId").equals(StubServer.str(e.getAsJsonObject(), "orderid"))) {
                order = e.getAsJsonObject();
            }
        }
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        String state = StubServer.str(order, "takeOrderType");
        String cancelType = StubServer.str(req, "cancelType");
        JsonObject reply = StubServer.ok();
        if ("1".equals(cancelType) && "0".equals(state)) {
            reply.addProperty("resultNote", "订单已取消");
        } else if ("5".equals(cancelType) && "1".equals(state)) {
            JsonObject user = server.findUser(StubServer.str(order, "userid"));
            user.addProperty("balance", money(num(StubServer.str(user, "balance"))
                    + num(StubServer.str(order, "ordermoney"))));
            reply.addProperty("resultNote", "退款成功");
        } else {
            return StubServer.fail("订单当前状态不能取消");
        }
        order.addProperty("takeOrderType", "5");
        return reply;
    }
}
