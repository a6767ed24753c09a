package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The mall requests of the backend stand-in (the mall's home, categories, goods, shops, search,
 * comments, group buys, shop coupons and messages); its rows come from seed-mall.json. The mall
 * pages by "page" (from 1) and reads its rows under "dataList". Who follows which shop and keeps
 * which goods is stored in the user's row ("mall_collect_shops", "mall_collect_products").
 */
final class MallArea implements StubServer.Area {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.cmd("getProductCategory", this::getProductCategory);
        server.cmd("getNotice", this::getNotice);
        server.cmd("getBanner", this::getBanner);
        server.cmd("indexProduct", this::indexProduct);
        server.cmd("getRecommend", this::getRecommend);
        server.cmd("flashSaleProduct", req -> productsFlagged(req, "flashSale"));
        server.cmd("zoneProduct", req -> productsFlagged(req, "zone"));
        server.cmd("getNearHotShopList", this::getNearHotShopList);
        server.cmd("getProductByCategory", this::getProductByCategory);
        server.cmd("searchProduct", this::searchProduct);
        server.cmd("shopProductList", this::shopProductList);
        server.cmd("productDetail", this::productDetail);
        server.cmd("productCommentList", this::productCommentList);
        server.cmd("productGrouponList", this::productGrouponList);
        server.cmd("shopDetail", this::shopDetail);
        server.cmd("collectShop", this::collectShop);
        server.cmd("collectProduct", this::collectProduct);
        server.cmd("getShopCouponList", this::getShopCouponList);
        server.cmd("receiveCoupon", this::receiveCoupon);
        server.cmd("getMsgList", this::getMsgList);
        server.cmd("clearMsg", this::clearMsg);
    }

    private JsonArray rows(String key) {
        return server.store().getAsJsonArray(key);
    }

    /** {shopType} -> the categories of that shop type, each with its childrenList. */
    private JsonObject getProductCategory(JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("mall_categories")) {
            if (StubServer.str(e.getAsJsonObject(), "shopType").equals(StubServer.str(req, "shopType"))) {
                list.add(e.deepCopy());
            }
        }
        return all(list);
    }

    private JsonObject getNotice(JsonObject req) {
        return all(rows("mall_notices").deepCopy());
    }

    private JsonObject getBanner(JsonObject req) {
        return all(rows("mall_banners").deepCopy());
    }

    /** {type "1".."4", page} -> the goods of that home section. */
    private JsonObject indexProduct(JsonObject req) {
        String type = StubServer.str(req, "type");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : rows("mall_products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("sections") && p.getAsJsonArray("sections").contains(new JsonPrimitive(type))) {
                goods.add(p);
            }
        }
        return pagedGoods(goods, req);
    }

    /** {} -> the recommended goods ("猜你喜欢"), first page. */
    private JsonObject getRecommend(JsonObject req) {
        return productsFlagged(req, "recommend");
    }

    private JsonObject productsFlagged(JsonObject req, String flag) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : rows("mall_products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has(flag) && p.get(flag).getAsBoolean()) {
                goods.add(p);
            }
        }
        return pagedGoods(goods, req);
    }

    /** {uid, type, lon, lat, page} -> the shops, nearest first. */
    private JsonObject getNearHotShopList(JsonObject req) {
        final double lat = number(StubServer.str(req, "lat"));
        final double lon = number(StubServer.str(req, "lon"));
        List<JsonObject> shops = new ArrayList<>();
        for (JsonElement e : rows("mall_shops")) {
            shops.add(e.getAsJsonObject());
        }
        shops.sort((a, b) -> Double.compare(distance(a, lat, lon), distance(b, lat, lon)));
        JsonArray list = new JsonArray();
        for (JsonObject shop : shops) {
            list.add(shopRow(shop));
        }
        return StubServer.mallPaged(list, req);
    }

    /** {type ("2" = by sales), categoryId (a sub-category or a whole category), page}. */
    private JsonObject getProductByCategory(JsonObject req) {
        String categoryId = StubServer.str(req, "categoryId");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : rows("mall_products")) {
            JsonObject p = e.getAsJsonObject();
            if (categoryId.equals(StubServer.str(p, "categoryId")) || categoryId.equals(StubServer.str(p, "childCategoryId"))) {
                goods.add(p);
            }
        }
        if ("2".equals(StubServer.str(req, "type"))) {
            goods.sort((a, b) -> Integer.compare(a.get("productSales").getAsInt(), b.get("productSales").getAsInt()) * -1);
        }
        return pagedGoods(goods, req);
    }

    /** {keywords, page, shopId?} -> the goods whose title holds the keyword (of that shop). */
    private JsonObject searchProduct(JsonObject req) {
        String keywords = StubServer.str(req, "keywords").trim();
        if (keywords.isEmpty()) {
            return StubServer.fail("请输入搜索内容");
        }
        String shopId = StubServer.str(req, "shopId");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : rows("mall_products")) {
            JsonObject p = e.getAsJsonObject();
            if (StubServer.str(p, "productTitle").contains(keywords)
                    && (shopId.isEmpty() || shopId.equals(StubServer.str(p, "shopId")))) {
                goods.add(p);
            }
        }
        return pagedGoods(goods, req);
    }

    /** {shopId, type ("1" new goods, else all), page}. */
    private JsonObject shopProductList(JsonObject req) {
        String shopId = StubServer.str(req, "shopId");
        boolean onlyNew = "1".equals(StubServer.str(req, "type"));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : rows("mall_products")) {
            JsonObject p = e.getAsJsonObject();
            if (shopId.equals(StubServer.str(p, "shopId")) && (!onlyNew || "1".equals(StubServer.str(p, "isNew")))) {
                goods.add(p);
            }
        }
        return pagedGoods(goods, req);
    }

    /** {uid?, productId, type?} -> the goods, its shop, and whether the user keeps/follows them. */
    private JsonObject productDetail(JsonObject req) {
        JsonObject p = product(StubServer.str(req, "productId"));
        if (p == null) {
            return StubServer.fail("商品不存在");
        }
        JsonObject shop = shop(StubServer.str(p, "shopId"));
        JsonObject user = server.findUser(StubServer.str(req, "uid"));
        JsonObject reply = StubServer.ok();
        for (String key : new String[]{"productId", "productType", "productPrice", "productOldPrice", "productOnlyPrice",
                "onLine", "url", "shareUrl"}) {
            if (p.has(key)) {
                reply.add(key, p.get(key).deepCopy());
            }
        }
        reply.addProperty("productName", StubServer.str(p, "productTitle"));
        reply.add("productImages", p.getAsJsonArray("productImages").deepCopy());
        reply.add("skuList", p.getAsJsonArray("skuList").deepCopy());
        reply.addProperty("totalCount", StubServer.str(p, "groupSize"));
        reply.addProperty("shopId", StubServer.str(shop, "shopId"));
        reply.addProperty("shopName", StubServer.str(shop, "shopName"));
        reply.addProperty("shopImage", StubServer.str(shop, "shopImage"));
        reply.addProperty("shopPhone", StubServer.str(shop, "shopPhone"));
        reply.addProperty("shopType", StubServer.str(shop, "shopType"));
        reply.addProperty("shopCollectCount", StubServer.str(shop, "collectCount"));
        reply.addProperty("shopProducts", String.valueOf(shopGoodsCount(StubServer.str(shop, "shopId"))));
        reply.addProperty("isCollectShop", kept(user, "mall_collect_shops", StubServer.str(shop, "shopId")) ? "1" : "0");
        reply.addProperty("isCollectProduct", kept(user, "mall_collect_products", StubServer.str(p, "productId")) ? "1" : "0");
        return reply;
    }

    /** {productId, page} -> its comments, newest first as stored. */
    private JsonObject productCommentList(JsonObject req) {
        String productId = StubServer.str(req, "productId");
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("mall_comments")) {
            if (productId.equals(StubServer.str(e.getAsJsonObject(), "productId"))) {
                list.add(e);
            }
        }
        return StubServer.mallPaged(list, req);
    }

    /**
     * {productId, page} -> the open group buys of a group-buy goods (a group stays open 24 hours);
     * totalCount is the group's size. A group's createdDate is the time it was started
     * ("startedMinutesAgo" before now).
     */
    private JsonObject productGrouponList(JsonObject req) {
        String productId = StubServer.str(req, "productId");
        JsonObject p = product(productId);
        if (p == null) {
            return StubServer.fail("商品不存在");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("mall_groupons")) {
            JsonObject g = e.getAsJsonObject();
            if (productId.equals(StubServer.str(g, "productId")) && g.get("startedMinutesAgo").getAsLong() < 24 * 60) {
                JsonObject row = g.deepCopy();
                long started = System.currentTimeMillis() - g.get("startedMinutesAgo").getAsLong() * 60_000L;
                row.addProperty("createdDate", format.format(new Date(started)));
                row.remove("startedMinutesAgo");
                list.add(row);
            }
        }
        JsonObject reply = StubServer.mallPaged(list, req);
        reply.addProperty("totalCount", StubServer.str(p, "groupSize"));
        return reply;
    }

    /** {uid?, shopId} -> the shop, its followers and whether the user follows it. */
    private JsonObject shopDetail(JsonObject req) {
        JsonObject shop = shop(StubServer.str(req, "shopId"));
        if (shop == null) {
            return StubServer.fail("店铺不存在");
        }
        JsonObject reply = StubServer.ok();
        for (String key : new String[]{"shopId", "shopName", "shopImage", "shopAddress", "shopPhone", "shopLat", "shopLon",
                "shopUrl", "shopType", "collectCount"}) {
            reply.addProperty(key, StubServer.str(shop, key));
        }
        JsonObject user = server.findUser(StubServer.str(req, "uid"));
        reply.addProperty("isCollect", kept(user, "mall_collect_shops", StubServer.str(shop, "shopId")) ? "1" : "0");
        return reply;
    }

    /** {uid, shopId}: follows the shop, or stops following it; the shop's count moves. */
    private JsonObject collectShop(JsonObject req) {
        JsonObject user = server.findUser(StubServer.str(req, "uid"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        JsonObject shop = shop(StubServer.str(req, "shopId"));
        if (shop == null) {
            return StubServer.fail("店铺不存在");
        }
        boolean now = toggle(user, "mall_collect_shops", StubServer.str(shop, "shopId"));
        shop.addProperty("collectCount", shop.get("collectCount").getAsInt() + (now ? 1 : -1));
        JsonObject reply = StubServer.ok();
        reply.addProperty("resultNote", now ? "关注成功" : "已取消关注");
        return reply;
    }

    /** {uid, productId}: keeps the goods, or stops keeping it. */
    private JsonObject collectProduct(JsonObject req) {
        JsonObject user = server.findUser(StubServer.str(req, "uid"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        JsonObject p = product(StubServer.str(req, "productId"));
        if (p == null) {
            return StubServer.fail("商品不存在");
        }
        boolean now = toggle(user, "mall_collect_products", StubServer.str(p, "productId"));
        JsonObject reply = StubServer.ok();
        reply.addProperty("resultNote", now ? "收藏成功" : "已取消收藏");
        return reply;
    }

    /** {shopId} -> the coupons the shop gives out that are left. */
    private JsonObject getShopCouponList(JsonObject req) {
        String shopId = StubServer.str(req, "shopId");
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("mall_shop_coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (shopId.equals(StubServer.str(c, "shopId")) && c.get("left").getAsInt() > 0) {
                list.add(c.deepCopy());
            }
        }
        return all(list);
    }

    /**
     * {uid, couponId}: the user takes one of the shop's coupons (once each); it joins the user's
     * coupons ("mall_user_coupons", unused: status "0").
     */
    private JsonObject receiveCoupon(JsonObject req) {
        JsonObject user = server.findUser(StubServer.str(req, "uid"));
        if (user == null) {
            return StubServer.fail("请先登录");
        }
        String couponId = StubServer.str(req, "couponId");
        JsonObject coupon = null;
        for (JsonElement e : rows("mall_shop_coupons")) {
            if (couponId.equals(StubServer.str(e.getAsJsonObject(), "couponId"))) {
                coupon = e.getAsJsonObject();
            }
        }
        if (coupon == null) {
            return StubServer.fail("优惠券不存在");
        }
        JsonObject store = server.store();
        if (!store.has("mall_user_coupons")) {
            store.add("mall_user_coupons", new JsonArray());
        }
        JsonArray mine = store.getAsJsonArray("mall_user_coupons");
        for (JsonElement e : mine) {
            JsonObject c = e.getAsJsonObject();
            if (StubServer.str(c, "uid").equals(StubServer.str(user, "uid")) && couponId.equals(StubServer.str(c, "couponId"))) {
                return StubServer.fail("您已领取过该优惠券");
            }
        }
        if (coupon.get("left").getAsInt() <= 0) {
            return StubServer.fail("优惠券已领完");
        }
        JsonObject taken = coupon.deepCopy();
        taken.remove("left");
        taken.addProperty("uid", StubServer.str(user, "uid"));
        taken.addProperty("status", "0");
        mine.add(taken);
        coupon.addProperty("left", coupon.get("left").getAsInt() - 1);
        JsonObject reply = StubServer.ok();
        reply.addProperty("resultNote", "领取成功");
        return reply;
    }

    /** {uid, page} -> the user's messages. */
    private JsonObject getMsgList(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : rows("mall_messages")) {
            if (uid.equals(StubServer.str(e.getAsJsonObject(), "uid"))) {
                list.add(e);
            }
        }
        return StubServer.mallPaged(list, req);
    }

    /** {uid}: deletes all of the user's messages. */
    private JsonObject clearMsg(JsonObject req) {
        String uid = StubServer.str(req, "uid");
        if (server.findUser(uid) == null) {
            return StubServer.fail("请先登录");
        }
        JsonArray messages = rows("mall_messages");
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (uid.equals(StubServer.str(messages.get(i).getAsJsonObject(), "uid"))) {
                messages.remove(i);
            }
        }
        return StubServer.ok();
    }

    // ---- helpers ----

    private JsonObject product(String productId) {
        for (JsonElement e : rows("mall_products")) {
            if (productId.equals(StubServer.str(e.getAsJsonObject(), "productId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject shop(String shopId) {
        for (JsonElement e : rows("mall_shops")) {
            if (shopId.equals(StubServer.str(e.getAsJsonObject(), "shopId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private int shopGoodsCount(String shopId) {
        int n = 0;
        for (JsonElement e : rows("mall_products")) {
            if (shopId.equals(StubServer.str(e.getAsJsonObject(), "shopId"))) {
                n++;
            }
        }
        return n;
    }

    /** A goods as a list row: its own fields and its shop's name and type. */
    private JsonObject goodsRow(JsonObject p) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"productId", "productTitle", "productImage", "productPrice", "productOldPrice",
                "productSales", "productType", "shopId"}) {
            row.addProperty(key, StubServer.str(p, key));
        }
        JsonObject shop = shop(StubServer.str(p, "shopId"));
        row.addProperty("shopName", StubServer.str(shop, "shopName"));
        row.addProperty("shopType", StubServer.str(shop, "shopType"));
        return row;
    }

    private JsonObject shopRow(JsonObject shop) {
        JsonObject row = new JsonObject();
        row.addProperty("shopId", StubServer.str(shop, "shopId"));
        row.addProperty("shopName", StubServer.str(shop, "shopName"));
        row.addProperty("image", StubServer.str(shop, "shopImage"));
        row.addProperty("content", StubServer.str(shop, "shopAddress"));
        return row;
    }

    private JsonObject pagedGoods(List<JsonObject> goods, JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonObject p : goods) {
            list.add(goodsRow(p));
        }
        return StubServer.mallPaged(list, req);
    }

    /** All rows on one page, under "dataList". */
    private static JsonObject all(JsonArray rows) {
        return rename(StubServer.page(rows));
    }

    private static JsonObject rename(JsonObject reply) {
        reply.add("dataList", reply.remove("datalist"));
        return reply;
    }

    private static boolean kept(JsonObject user, String key, String id) {
        return user != null && user.has(key) && user.getAsJsonArray(key).contains(new JsonPrimitive(id));
    }

    /** Adds the id to the user's list, or removes it when there; true when it is there now. */
    private static boolean toggle(JsonObject user, String key, String id) {
        if (!user.has(key)) {
            user.add(key, new JsonArray());
        }
        JsonArray ids = user.getAsJsonArray(key);
        JsonPrimitive value = new JsonPrimitive(id);
        if (ids.contains(value)) {
            ids.remove(value);
            return false;
        }
        ids.add(value);
        return true;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double distance(JsonObject shop, double lat, double lon) {
        double dLat = number(StubServer.str(shop, "shopLat")) - lat;
        double dLon = number(StubServer.str(shop, "shopLon")) - lon;
        return dLat * dLat + dLon * dLon;
    }
}
