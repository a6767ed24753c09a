/*
 * Builds one stored order with a single line: product p1, spec p1-1, one piece at 59.90. It
 * appends the order to the stub's mallorders_orders array and returns that same object, so tests
 * can read the server's later changes through it.
 */
package com.dorrivik.qlyigou1.ui.fragment.order;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.StubServer;

/** The order tests' stored orders: one piece of 每日坚果礼盒 (p1, spec p1-1) of 鲜果坊 (s1). */
final class OrderRows {
    private OrderRows() {
    }

    static JsonObject add(StubServer server, String uid, String status) {
        JsonArray orders = server.store().getAsJsonArray("mallorders_orders");
        JsonObject item = new JsonObject();
        item.addProperty("productId", "p1");
        item.addProperty("productName", "每日坚果礼盒");
        item.addProperty("skuId", "p1-1");
        item.addProperty("skuName", "标准装");
        item.addProperty("price", "59.90");
        item.addProperty("count", "1");
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject order = new JsonObject();
        // Ids count the stored orders of every uid, so an empty store gives T1 and a fourth add
        // gives T4.
        order.addProperty("orderId", "T" + (orders.size() + 1));
        order.addProperty("uid", uid);
        order.addProperty("shopId", "s1");
        order.add("orderItem", items);
        order.addProperty("addressId", "A1");
        order.addProperty("couponId", "");
        order.addProperty("remark", "");
        order.addProperty("orderAmount", "59.90");
        order.addProperty("status", status);
        order.addProperty("createdDate", "2026-12-01 10:00:00");
        orders.add(order);
        return order;
    }
}
