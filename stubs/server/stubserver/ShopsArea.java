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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shops requests of the backend stand-in; its rows come from seed-shops.json: delivery shops
 * with goods types, goods and comments; favourites and footprints per user; the city (shared)
 * shops with their comments; merchant sign-ups.
 */
final class ShopsArea implements StubServer.Area {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.cmd("getShopById", this::getShopById);
        server.cmd("getShopGoodsListByshopId", this::getShopGoodsList);
        server.cmd("getShopEvaluateListById", this::getShopEvaluateList);
        server.cmd("getShopGoodsEvaluateListByGoodsId", this::getGoodsEvaluateList);
        server.cmd("saveShop", this::saveShop);
        server.cmd("getCollectShopList", this::getCollectShopList);
        server.cmd("getShopHistory", req -> history(req, "shop"));
        server.cmd("getCityShopHistory", req -> history(req, "city"));
        server.cmd("deleteFootPrint", this::deleteFootPrint);
        server.cmd("getShopList", this::getShopList);
        server.cmd("getShopByName", this::getShopByName);
        server.cmd("getCityShopList", this::getCityShopList);
        server.cmd("getshareShopById", this::getShareShopById);
        server.path("/small_cir/api/evaluateShareShop", this::evaluateShareShop);
        server.path("/small_cir/api/addUserShareShop", this::addUserShareShop);
        server.path("/small_cir/api/chit/content/shop", this::shopSignUp);
    }

    private JsonArray rows(String key) {
        return server.store().getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (JsonElement e : rows) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Distance from the requester's position, "850m" or "1.2km"; "" without a position. */
    private static String distance(JsonObject req, JsonObject shop) {
        double km = km(req, shop);
        if (km < 0) {
            return "";
        }
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(java.util.Locale.US, "%.1fkm", km);
    }

    private static double km(JsonObject req, JsonObject shop) {
        try {
            double lat1 = Double.parseDouble(str(req, "latitude"));
            double lon1 = Double.parseDouble(str(req, "longitude"));
            double lat2 = Double.parseDouble(str(shop, "latitude"));
            double lon2 = Double.parseDouble(str(shop, "longitude"));
            double dLat = Math.toRadians(lat2 - lat1);
            double dLon = Math.toRadians(lon2 - lon1);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                    * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A copy of a shop row with its distance from the requester. */
    private static JsonObject withDistance(JsonObject req, JsonObject shop) {
        JsonObject row = shop.deepCopy();
        row.addProperty("distance", distance(req, shop));
        return row;
    }

    private static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Orders shop rows as the sort tabs ask: "1" nearest, "2" most sold, "3" best rated, else as stored. */
    private static JsonArray sorted(List<JsonObject> shops, JsonObject req) {
        String type = str(req, "type");
        if ("1".equals(type)) {
            shops.sort(Comparator.comparingDouble(s -> km(req, s)));
        } else if ("2".equals(type)) {
            shops.sort(Comparator.comparingDouble((JsonObject s) -> num(s, "monthcount")).reversed());
        } else if ("3".equals(type)) {
            shops.sort(Comparator.comparingDouble((JsonObject s) -> num(s, "shoplevel")).reversed());
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : shops) {
            out.add(withDistance(req, s));
        }
        return out;
    }

    private boolean isFavourite(String uid, String shopid) {
        for (JsonElement e : rows("shops_favourites")) {
            JsonObject f = e.getAsJsonObject();
            if (uid.equals(str(f, "uid")) && shopid.equals(str(f, "shopid"))) {
                return true;
            }
        }
        return false;
    }

    /** Puts a fresh footprint of this shop first in the user's footprints (one per shop and kind). */
    private void footprint(String uid, String kind, String shopid) {
        if (server.findUser(uid) == null) {
            return;
        }
        JsonArray prints = rows("shops_footprints");
        JsonArray kept = new JsonArray();
        int max = 7000;
        for (JsonElement e : prints) {
            JsonObject p = e.getAsJsonObject();
            max = Math.max(max, Integer.parseInt(str(p, "footprintid")));
            if (!(uid.equals(str(p, "uid")) && kind.equals(str(p, "kind")) && shopid.equals(str(p, "shopid")))) {
                kept.add(p);
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("footprintid", String.valueOf(max + 1));
        p.addProperty("uid", uid);
        p.addProperty("kind", kind);
        p.addProperty("shopid", shopid);
        p.addProperty("time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        JsonArray now = new JsonArray();
        now.add(p);
        now.addAll(kept);
        server.store().add("shops_footprints", now);
    }

    /** {shopid, userid, latitude, longitude} -> the shop's fields, distance, issave and userIsVip. */
    private JsonObject getShopById(JsonObject req) {
        JsonObject shop = find(rows("shops_shops"), "shopid", str(req, "shopid"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        String uid = str(req, "userid");
        JsonObject reply = ok();
        for (Map.Entry<String, JsonElement> e : withDistance(req, shop).entrySet()) {
            reply.add(e.getKey(), e.getValue());
        }
        reply.addProperty("issave", isFavourite(uid, str(shop, "shopid")) ? "1" : "0");
        JsonObject user = server.findUser(uid);
        reply.addProperty("userIsVip", user == null ? "0" : str(user, "vip"));
        footprint(uid, "shop", str(shop, "shopid"));
        return reply;
    }

    /** {shopid} -> goodsTypeList [{typeid, name, dataList: goods}] and the shop's fees. */
    private JsonObject getShopGoodsList(JsonObject req) {
        JsonObject shop = find(rows("shops_shops"), "shopid", str(req, "shopid"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        JsonArray types = new JsonArray();
        for (JsonElement t : rows("shops_goods_types")) {
            JsonObject type = t.getAsJsonObject();
            if (!str(shop, "shopid").equals(str(type, "shopid"))) {
                continue;
            }
            JsonArray goods = new JsonArray();
            for (JsonElement g : rows("shops_goods")) {
                if (str(type, "typeid").equals(str(g.getAsJsonObject(), "typeid"))) {
                    goods.add(g.deepCopy());
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("typeid", str(type, "typeid"));
            row.addProperty("name", str(type, "name"));
            row.add("dataList", goods);
            types.add(row);
        }
        JsonObject reply = ok();
        reply.add("goodsTypeList", types);
        for (String fee : new String[]{"lunchboxmoney", "mdlunchboxmoney", "rate", "foodtax"}) {
            reply.addProperty(fee, str(shop, fee));
        }
        return reply;
    }

    /** {shopid, nowPage, pageCount} -> a page of the shop's comments. */
    private JsonObject getShopEvaluateList(JsonObject req) {
        String shopid = str(req, "shopid");
        if (find(rows("shops_shops"), "shopid", shopid) == null) {
            return fail("店铺不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : rows("shops_comments")) {
            if (shopid.equals(str(e.getAsJsonObject(), "shopid"))) {
                out.add(e);
            }
        }
        return paged(out, req);
    }

    /** {goodsid, shopid, nowPage, pageCount} -> the goods (name, prices, images) and a page of its comments. */
    private JsonObject getGoodsEvaluateList(JsonObject req) {
        JsonObject goods = find(rows("shops_goods"), "goodsid", str(req, "goodsid"));
        if (goods == null) {
            return fail("商品不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : rows("shops_comments")) {
            if (str(goods, "goodsid").equals(str(e.getAsJsonObject(), "goodsid"))) {
                out.add(e);
            }
        }
        JsonObject reply = paged(out, req);
        reply.addProperty("goodsid", str(goods, "goodsid"));
        reply.addProperty("shopid", str(goods, "shopid"));
        reply.addProperty("goodsname", str(goods, "goodsname"));
        reply.addProperty("goodsprice", str(goods, "price"));
        reply.addProperty("mdgoodprice", str(goods, "mdprice"));
        reply.add("goodsimages", goods.get("goodsimage").deepCopy());
        return reply;
    }

    /** {userid, shopid} -> toggles the favourite; issave is the new state. */
    private JsonObject saveShop(JsonObject req) {
        String uid = str(req, "userid");
        String shopid = str(req, "shopid");
        if (server.findUser(uid) == null) {
            return fail("请先登录");
        }
        if (find(rows("shops_shops"), "shopid", shopid) == null) {
            return fail("店铺不存在");
        }
        JsonArray favourites = rows("shops_favourites");
        for (int i = 0; i < favourites.size(); i++) {
            JsonObject f = favourites.get(i).getAsJsonObject();
            if (uid.equals(str(f, "uid")) && shopid.equals(str(f, "shopid"))) {
                favourites.remove(i);
                JsonObject reply = ok();
                reply.addProperty("resultNote", "已取消收藏");
                reply.addProperty("issave", "0");
                return reply;
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("uid", uid);
        f.addProperty("shopid", shopid);
        favourites.add(f);
        JsonObject reply = ok();
        reply.addProperty("resultNote", "收藏成功");
        reply.addProperty("issave", "1");
        return reply;
    }

    /** {uid, nowPage, pageCount, latitude, longitude} -> a page of the user's favourite shops. */
    private JsonObject getCollectShopList(JsonObject req) {
        String uid = str(req, "uid");
        if (server.findUser(uid) == null) {
            return fail("请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : rows("shops_favourites")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject shop = find(rows("shops_shops"), "shopid", str(f, "shopid"));
            if (uid.equals(str(f, "uid")) && shop != null) {
                out.add(withDistance(req, shop));
            }
        }
        return paged(out, req);
    }

    /** {uid, nowPage, pageCount, latitude, longitude} -> a page of the user's footprints of one kind, newest first. */
    private JsonObject history(JsonObject req, String kind) {
        String uid = str(req, "uid");
        if (server.findUser(uid) == null) {
            return fail("请先登录");
        }
        JsonArray shops = rows("shop".equals(kind) ? "shops_shops" : "shops_share_shops");
        JsonArray out = new JsonArray();
        for (JsonElement e : rows("shops_footprints")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject shop = find(shops, "shopid", str(p, "shopid"));
            if (uid.equals(str(p, "uid")) && kind.equals(str(p, "kind")) && shop != null) {
                JsonObject row = withDistance(req, shop);
                row.addProperty("footprintid", str(p, "footprintid"));
                row.addProperty("time", str(p, "time"));
                out.add(row);
            }
        }
        return paged(out, req);
    }

    /** {uid, footprintid} -> removes that footprint of the user. */
    private JsonObject deleteFootPrint(JsonObject req) {
        String uid = str(req, "uid");
        String id = str(req, "footprintid");
        JsonArray prints = rows("shops_footprints");
        for (int i = 0; i < prints.size(); i++) {
            JsonObject p = prints.get(i).getAsJsonObject();
            if (id.equals(str(p, "footprintid")) && uid.equals(str(p, "uid"))) {
                prints.remove(i);
                JsonObject reply = ok();
                reply.addProperty("resultNote", "删除成功");
                return reply;
            }
        }
        return fail("足迹不存在");
    }

    /** {nowPage, pageCount, longitude, latitude, type (sort), shoptype ("0" or "" = all)} -> a page of shops. */
    private JsonObject getShopList(JsonObject req) {
        String shoptype = str(req, "shoptype");
        List<JsonObject> shops = new ArrayList<>();
        for (JsonElement e : rows("shops_shops")) {
            JsonObject s = e.getAsJsonObject();
            if (shoptype.isEmpty() || "0".equals(shoptype) || shoptype.equals(str(s, "shoptype"))) {
                shops.add(s);
            }
        }
        return paged(sorted(shops, req), req);
    }

    /** {name, nowPage, pageCount, longitude, latitude, type (sort)} -> a page of the shops whose name, or the name of one of whose goods, holds name. */
    private JsonObject getShopByName(JsonObject req) {
        String name = str(req, "name").trim().toLowerCase();
        List<JsonObject> shops = new ArrayList<>();
        for (JsonElement e : rows("shops_shops")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "shopname").toLowerCase().contains(name) || sellsGoodsNamed(str(s, "shopid"), name)) {
                shops.add(s);
            }
        }
        return paged(sorted(shops, req), req);
    }

    private boolean sellsGoodsNamed(String shopid, String name) {
        for (JsonElement e : rows("shops_goods")) {
            JsonObject g = e.getAsJsonObject();
            if (shopid.equals(str(g, "shopid")) && str(g, "goodsname").toLowerCase().contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** {nowPage, pageCount, longitude, latitude, type (category, "0" = all)} -> a page of city shops, nearest first. */
    private JsonObject getCityShopList(JsonObject req) {
        String type = str(req, "type");
        List<JsonObject> shops = new ArrayList<>();
        for (JsonElement e : rows("shops_share_shops")) {
            JsonObject s = e.getAsJsonObject();
            if (type.isEmpty() || "0".equals(type) || type.equals(str(s, "type"))) {
                shops.add(s);
            }
        }
        shops.sort(Comparator.comparingDouble(s -> km(req, s)));
        JsonArray out = new JsonArray();
        for (JsonObject s : shops) {
            out.add(withDistance(req, s));
        }
        return paged(out, req);
    }

    /** {uid, shareshopid, nowPage, pageCount} -> the city shop's fields and a page of its comments. */
    private JsonObject getShareShopById(JsonObject req) {
        JsonObject shop = find(rows("shops_share_shops"), "shopid", str(req, "shareshopid"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : rows("shops_share_comments")) {
            if (str(shop, "shopid").equals(str(e.getAsJsonObject(), "shareshopid"))) {
                out.add(e);
            }
        }
        JsonObject reply = paged(out, req);
        for (Map.Entry<String, JsonElement> e : shop.entrySet()) {
            reply.add(e.getKey(), e.getValue().deepCopy());
        }
        footprint(str(req, "uid"), "city", str(shop, "shopid"));
        return reply;
    }

    /** Multipart {shareshopid, uid, shoplevel, shopdesc, evaluateimage1..4} -> a new comment, first in the list. */
    private JsonObject evaluateShareShop(HttpExchange exchange, byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        List<String> images = new ArrayList<>();
        parseMultipart(exchange, body, form, images);
        JsonObject user = server.findUser(form.getOrDefault("uid", ""));
        if (user == null) {
            return fail("请先登录");
        }
        String shopid = form.getOrDefault("shareshopid", "");
        if (find(rows("shops_share_shops"), "shopid", shopid) == null) {
            return fail("店铺不存在");
        }
        if (form.getOrDefault("shopdesc", "").trim().isEmpty()) {
            return fail("评价内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("shareshopid", shopid);
        c.addProperty("uid", str(user, "uid"));
        c.addProperty("icon", str(user, "icon"));
        c.addProperty("nickname", str(user, "nickname"));
        c.addProperty("shoplevel", form.getOrDefault("shoplevel", "0"));
        c.addProperty("time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        c.addProperty("evaluatedesc", form.get("shopdesc"));
        JsonArray imgs = new JsonArray();
        images.forEach(imgs::add);
        c.add("evaluateimage", imgs);
        JsonArray comments = new JsonArray();
        comments.add(c);
        comments.addAll(rows("shops_share_comments"));
        server.store().add("shops_share_comments", comments);
        JsonObject reply = ok();
        reply.addProperty("resultNote", "评价成功");
        return reply;
    }

    /** Multipart {uid, shopname, mdlittleconsumption, starttime, endtime, shopdesc, address, longitude, latitude, province, shoplogo, image1..4} -> a new city shop of the user. */
    private JsonObject addUserShareShop(HttpExchange exchange, byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        Map<String, String> files = new LinkedHashMap<>();
        parseMultipart(exchange, body, form, files);
        JsonObject user = server.findUser(form.getOrDefault("uid", ""));
        if (user == null) {
            return fail("请先登录");
        }
        for (String key : new String[]{"shopname", "mdlittleconsumption", "address", "longitude", "latitude", "shopdesc"}) {
            if (form.getOrDefault(key, "").trim().isEmpty()) {
                return fail("缺少 " + key);
            }
        }
        if (!files.containsKey("shoplogo")) {
            return fail("缺少店铺图片");
        }
        int max = 5000;
        for (JsonElement e : rows("shops_share_shops")) {
            max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "shopid")));
        }
        String id = String.valueOf(max + 1);
        JsonObject shop = new JsonObject();
        shop.addProperty("shopid", id);
        shop.addProperty("shareshopid", id);
        shop.addProperty("uid", str(user, "uid"));
        shop.addProperty("type", "0");
        shop.addProperty("shopname", form.get("shopname"));
        shop.addProperty("name", form.get("shopname"));
        shop.addProperty("shoplogo", files.get("shoplogo"));
        shop.addProperty("shoplevel", "0");
        String min = form.get("mdlittleconsumption");
        for (String key : new String[]{"startsend", "littleconsumption", "minimumconsumption", "mdminimumconsumption", "mdlittleconsumption"}) {
            shop.addProperty(key, min);
        }
        for (String key : new String[]{"starttime", "endtime", "province", "address", "shopdesc", "latitude", "longitude"}) {
            shop.addProperty(key, form.getOrDefault(key, ""));
        }
        JsonArray imgs = new JsonArray();
        for (Map.Entry<String, String> f : files.entrySet()) {
            if (f.getKey().startsWith("image")) {
                imgs.add(f.getValue());
            }
        }
        shop.add("imageList", imgs);
        rows("shops_share_shops").add(shop);
        // The entry waits for review ("0"); the mine page then shows it as pending.
        user.addProperty("verify", "0");
        user.addProperty("shareShopId", id);
        JsonObject reply = ok();
        reply.addProperty("resultNote", "提交成功");
        return reply;
    }

    /** Form {name, phone, shopName, remark} -> a stored merchant sign-up. */
    private JsonObject shopSignUp(HttpExchange exchange, byte[] body) throws IOException {
        Map<String, String> form = StubServer.parseForm(body);
        for (String key : new String[]{"name", "phone", "shopName"}) {
            if (form.getOrDefault(key, "").trim().isEmpty()) {
                return fail("缺少 " + key);
            }
        }
        JsonObject row = new JsonObject();
        form.forEach(row::addProperty);
        rows("shops_signups").add(row);
        JsonObject reply = ok();
        reply.addProperty("resultNote", "提交成功，我们会尽快与您联系");
        return reply;
    }

    private void parseMultipart(HttpExchange exchange, byte[] body, Map<String, String> form, List<String> images) {
        Map<String, String> files = new LinkedHashMap<>();
        parseMultipart(exchange, body, form, files);
        images.addAll(files.values());
    }

    /** Splits a multipart/form-data body: text parts into form, file parts stored (StubServer.upload) as their URL by part name. */
    private void parseMultipart(HttpExchange exchange, byte[] body, Map<String, String> form, Map<String, String> files) {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            if (name == null) {
                continue;
            }
            if (filename != null) {
                files.put(name, server.upload(filename, content.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                String value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                // The app's Retrofit writes text parts with its Gson converter: JSON strings.
                if (headers.toLowerCase().contains("application/json")) {
                    JsonElement json = com.google.gson.JsonParser.parseString(value);
                    value = json.isJsonNull() ? "" : json.getAsString();
                }
                form.put(name, value);
            }
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
