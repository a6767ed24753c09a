package com.dorrivik.qlyigou1.bean;

import java.util.List;

/**
 * Parts of the cart checkout request (command "addCartOrder"). Its JSON keys are the field names,
 * the same as ResultBean's, so a {@code List<ResultBean.DataListBean>} of shop groups turns into
 * {@code List<RequestBean.DataListBean>} through a Gson round trip, keeping only what the order
 * needs.
 */
public class RequestBean {

    /**
     * One shop group of the order: what it costs after discounts, its coupon, its cart lines and
     * the buyer's remark for that shop.
     */
    public static class DataListBean {
        private String payPrice;
        private String couponId;
        private String remark;
        private List<CartListBean> cartList;

        public String getPayPrice() {
            return payPrice;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getRemark() {
            return remark;
        }

        public List<CartListBean> getCartList() {
            return cartList;
        }

        /**
         * One cart line of the group, identified by its cart id.
         */
        public static class CartListBean {
            private String cartId;

            public String getCartId() {
                return cartId;
            }
        }
    }

    /**
     * Per shop group: the amount to pay, the coupon used and the cart lines it settles. Non-static:
     * callers create it as {@code new RequestBean().new CartListBean()}.
     */
    public class CartListBean {
        private String amount;
        private String couponId;
        private List<String> cartId;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCartId(List<String> cartId) {
            this.cartId = cartId;
        }
    }
}
