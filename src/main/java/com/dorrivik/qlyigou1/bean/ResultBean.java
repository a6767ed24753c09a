/*
 * Gson turns one server reply into this object. The top-level fields hold the single values a
 * reply may carry, such as an order, shop, product or user summary. getDataList() holds the rows,
 * all of the shared DataListBean type, with nested lists of cart lines, order lines and
 * sub-categories inside each row; the SKU, winner, membership and benefit lists use the static
 * nested types. Nearly every value is a String, so callers compare text such as "0".equals(...)
 * and parse numbers themselves. ResultBean and its static nested types only have getters, while
 * the inner row types also have setters for values pages change after parsing.
 */
package com.dorrivik.qlyigou1.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The mall server's one reply type, parsed by Gson: each JSON key is the getter name without "get",
 * first letter lower-cased (getDataList() reads "dataList"). Success is result "0" with resultNote
 * as the message. A reply fills only the fields its command knows; the others stay null.
 * Serializable because pages pass it (and its rows) in bundles and intents.
 */
public class ResultBean implements Serializable {
    /**
     * Kept as text. A reply that lacks the key leaves null here, which "0".equals(getResult())
     * treats as failure, while getResult().equals("0") would throw.
     */
    private String result;
    private String resultNote;
    /** The app's own server (the user's addresses, shared with the mall) names this list "datalist". */
    @SerializedName(value = "dataList", alternate = {"datalist"})
    private List<DataListBean> dataList;
    /**
     * Paging totals for getDataList(), kept as text, so callers parse them before comparing page
     * numbers. Replies to commands without paging leave them null.
     */
    private String totalPage;
    private String totalCount;
    private String url;
    private String orderId;
    private String orderNumber;
    private String bail;
    private String balance;
    private String price;
    private String amount;
    private String isHot;
    private String prize;
    private String shopId;
    private String orderAmount;
    /**
     * Uses the same DataListBean.OrderItem type as the order rows' getOrderItem(), so order-detail
     * and order-list screens read goods lines the same way.
     */
    private List<DataListBean.OrderItem> orderItem;
    private String refundAmount;
    private String refundCreatedDate;
    private String refundEndDate;
    private String refundReason;
    /**
     * The picture addresses of a refund request, as plain strings. It is null when the reply has
     * no refund.
     */
    private List<String> refundImages;
    private String status;
    private String createdDate;
    private List<String> productImages;
    private String productName;
    private String productPrice;
    private String productOldPrice;
    private String productOnlyPrice;
    private String productType;
    private String shopName;
    private String shopImage;
    private String shopCollectCount;
    private String shopProducts;
    private String isCollectShop;
    private String isCollectProduct;
    private String shopPhone;
    private String onLine;
    private String shareUrl;
    private String shopType;
    /**
     * Static nested type, so Gson builds each variant without needing an enclosing ResultBean.
     */
    private List<SkuListBean> skuList;
    private String shopAddress;
    private String collectCount;
    private String shopLat;
    private String shopLon;
    private String isCollect;
    private String shopUrl;
    private String inviteCode;
    private String phone;
    private String pron;
    private String vip;
    private String expLevel;
    private String discount;
    private String shopStatus;
    private String payCount;
    private String sendCount;
    private String receiveCount;
    private String commentCount;
    private String serviceCount;
    private String couponCount;
    private String expiry;
    private String vipType;
    private String point;
    private String teamAmount;
    private String teamCount;
    private String isSign;
    private String signCount;
    private String number;
    private String prizeCount;
    private String prizeId;
    /**
     * The lottery winners, the membership cards on sale and the membership benefits. Like every
     * list here, each stays null when the reply lacks its key rather than becoming empty.
     */
    private List<UserListBean> userList;
    private List<VipBean> vipList;
    private List<PermissionBean> permission;

    /** "0" = success */
    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    /**
     * Returns the parsed list itself, not a copy, so a page that adds, removes or edits rows
     * through it changes this reply object. It is null, not empty, when the reply has no list.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getUrl() {
        return url;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getBail() {
        return bail;
    }

    public String getBalance() {
        return balance;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getPrize() {
        return prize;
    }

    public String getShopId() {
        return shopId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public List<DataListBean.OrderItem> getOrderItem() {
        return orderItem;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundCreatedDate() {
        return refundCreatedDate;
    }

    public String getRefundEndDate() {
        return refundEndDate;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public List<String> getRefundImages() {
        return refundImages;
    }

    /** An order's state (getOrderDetail): "1" to pay .. "4" to evaluate, "5" cancelled, "7".."9" refund. */
    public String getStatus() {
        return status;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public List<String> getProductImages() {
        return productImages;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductOldPrice() {
        return productOldPrice;
    }

    public String getProductOnlyPrice() {
        return productOnlyPrice;
    }

    public String getProductType() {
        return productType;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImage() {
        return shopImage;
    }

    public String getShopCollectCount() {
        return shopCollectCount;
    }

    public String getShopProducts() {
        return shopProducts;
    }

    public String getIsCollectShop() {
        return isCollectShop;
    }

    public String getIsCollectProduct() {
        return isCollectProduct;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getOnLine() {
        return onLine;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShopType() {
        return shopType;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public String getShopLat() {
        return shopLat;
    }

    public String getShopLon() {
        return shopLon;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getPron() {
        return pron;
    }

    public String getVip() {
        return vip;
    }

    public String getExpLevel() {
        return expLevel;
    }

    public String getDiscount() {
        return discount;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public String getPayCount() {
        return payCount;
    }

    public String getSendCount() {
        return sendCount;
    }

    public String getReceiveCount() {
        return receiveCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getServiceCount() {
        return serviceCount;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getVipType() {
        return vipType;
    }

    public String getPoint() {
        return point;
    }

    public String getTeamAmount() {
        return teamAmount;
    }

    public String getTeamCount() {
        return teamCount;
    }

    public String getIsSign() {
        return isSign;
    }

    public String getSignCount() {
        return signCount;
    }

    public String getNumber() {
        return number;
    }

    public String getPrizeCount() {
        return prizeCount;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public List<VipBean> getVipList() {
        return vipList;
    }

    public List<PermissionBean> getPermission() {
        return permission;
    }

    /**
     * One row of getDataList(). The mall's lists share this type; a reply fills only the fields its
     * command knows. Non-static: callers create it as {@code resultBean.new DataListBean()}.
     * groupSelected is the cart page's tick for a whole shop group.
     */
    public class DataListBean implements Serializable {
        /**
         * Being an inner class, each row holds a hidden reference to its enclosing ResultBean.
         * Java serialization writes that reference along with the row, so passing one row as an
         * intent extra also carries whatever enclosing reply it holds.
         */
        private String type;
        private String content;
        private String image;
        private String noticeUrl;
        private String noticeTitle;
        private String productId;
        private String productType;
        private String productOldPrice;
        private String productImage;
        private String productTitle;
        private String productPrice;
        private String productComment;
        private String productGoodComment;
        private String productSales;
        private String shopType;
        private String shopId;
        private String shopName;
        private String categoryId;
        private String categoryName;
        private List<ChildrenListBean> childrenList;
        /**
         * Read only from the key spelled "isdefault", all lower case. Like the other flags in this
         * file, it is text and not a boolean.
         */
        private String isdefault;
        /**
         * The address fields have setters, so a page can fill or edit an address row itself. A
         * picked address travels back as this Serializable row under the "address" extra.
         */
        private String addressId;
        private String name;
        private String sex;
        private String mobile;
        private String city;
        private String town;
        private String address;
        /**
         * UserTicketAdapter prints couponPrice as the order amount the coupon needs and
         * couponAmount as the amount off. For example, couponPrice "100" and couponAmount "10"
         * show as "满100可用" and "¥10".
         */
        private String couponPrice;
        /**
         * coupondId and couponId are separate fields, and each is read only from its own key. The
         * checkout conversion into RequestBean keeps couponId only.
         */
        private String coupondId;
        private String couponId;
        private String couponAmount;
        private String couponDate;
        /**
         * A shop group row's cart lines. Each element is a CartListBean tied to this row as its
         * enclosing instance.
         */
        private List<CartListBean> cartList;
        /**
         * A primitive, so it is false after parsing unless the reply sends the key. Gson also
         * writes it out in the RequestBean round trip, where RequestBean has no such field and
         * drops it.
         */
        private boolean groupSelected;
        /**
         * goodsGroupPrice, count, payPrice and remark have setters because the cart and checkout
         * pages fill them in. payPrice, remark, couponId and cartList are the keys
         * RequestBean.DataListBean keeps. Renaming any of them here makes that conversion leave
         * the matching request field null without an error.
         */
        private String goodsGroupPrice;
        private String count;
        private String payPrice;
        private String remark;
        /**
         * The comment fields of a review row. commentImages stays null when the reply has no
         * pictures.
         */
        private List<String> commentImages;
        private String userIcon;
        private String userName;
        private String commentScore;
        private String commentDate;
        private String commentContent;
        private String replyContent;
        private String grouponId;
        private String createdDate;
        /**
         * The prize fields of a lottery row. Only prizeTitle has a setter, so a page can replace
         * the shown title without touching the other prize values.
         */
        private String prizeId;
        private String prizeTitle;
        private String prizeImage;
        private String prizeType;
        private String orderId;
        private String deliveryCode;
        private String deliveryNo;
        private String url;
        private String title;
        private String exp;
        private String totalCount;
        private String status;
        private String orderAmount;
        /**
         * The goods lines of an order row. They have the same type as the top-level getOrderItem()
         * of an order-detail reply.
         */
        private List<OrderItem> orderItem;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getNoticeUrl() {
            return noticeUrl;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductType() {
            return productType;
        }

        public String getProductOldPrice() {
            return productOldPrice;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductComment() {
            return productComment;
        }

        public String getProductGoodComment() {
            return productGoodComment;
        }

        public String getProductSales() {
            return productSales;
        }

        public String getShopType() {
            return shopType;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<ChildrenListBean> getChildrenList() {
            return childrenList;
        }

        public String getIsdefault() {
            return isdefault;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getCoupondId() {
            return coupondId;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getCouponDate() {
            return couponDate;
        }

        public void setCouponDate(String couponDate) {
            this.couponDate = couponDate;
        }

        public List<CartListBean> getCartList() {
            return cartList;
        }

        public boolean isGroupSelected() {
            return groupSelected;
        }

        public void setGroupSelected(boolean groupSelected) {
            this.groupSelected = groupSelected;
        }

        public String getGoodsGroupPrice() {
            return goodsGroupPrice;
        }

        public void setGoodsGroupPrice(String goodsGroupPrice) {
            this.goodsGroupPrice = goodsGroupPrice;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<String> getCommentImages() {
            return commentImages;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getUserName() {
            return userName;
        }

        public String getCommentScore() {
            return commentScore;
        }

        public String getCommentDate() {
            return commentDate;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getGrouponId() {
            return grouponId;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getPrizeId() {
            return prizeId;
        }

        public String getPrizeTitle() {
            return prizeTitle;
        }

        public void setPrizeTitle(String prizeTitle) {
            this.prizeTitle = prizeTitle;
        }

        public String getPrizeImage() {
            return prizeImage;
        }

        public String getPrizeType() {
            return prizeType;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getDeliveryCode() {
            return deliveryCode;
        }

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getExp() {
            return exp;
        }

        public String getTotalCount() {
            return totalCount;
        }

        /** An order row's state, as ResultBean.getStatus(). */
        public String getStatus() {
            return status;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public List<OrderItem> getOrderItem() {
            return orderItem;
        }

        /**
         * A sub-category of a category row (getChildrenList()).
         */
        public class ChildrenListBean implements Serializable {
            /**
             * A sub-category, identified by childCategoryId. The setters let a page build an entry
             * itself, as an inner instance of a DataListBean.
             */
            private String childCategoryName;
            private String childCategoryId;

            public String getChildCategoryName() {
                return childCategoryName;
            }

            public void setChildCategoryName(String childCategoryName) {
                this.childCategoryName = childCategoryName;
            }

            public String getChildCategoryId() {
                return childCategoryId;
            }

            public void setChildCategoryId(String childCategoryId) {
                this.childCategoryId = childCategoryId;
            }
        }

        /**
         * One cart line of a shop group (getCartList()); childSelected is the cart page's tick.
         */
        public class CartListBean implements Serializable {
            /**
             * Like groupSelected, it is a primitive that parses to false when absent. As an inner
             * class, a cart line also holds its DataListBean, and serializing the line writes that
             * group too.
             */
            private boolean childSelected;
            /**
             * The only cart-line key RequestBean.DataListBean.CartListBean keeps in the checkout
             * round trip.
             */
            private String cartId;
            private String productId;
            private String productName;
            private String productType;
            private String image;
            private String skuName;
            private String price;
            /**
             * The quantity as text. setCount only changes this object; nothing is sent to the
             * server from here.
             */
            private String count;

            public boolean isChildSelected() {
                return childSelected;
            }

            public void setChildSelected(boolean childSelected) {
                this.childSelected = childSelected;
            }

            public String getCartId() {
                return cartId;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductType() {
                return productType;
            }

            public String getImage() {
                return image;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getPrice() {
                return price;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }

        /**
         * One goods line of an order (ResultBean.getOrderItem()).
         */
        public class OrderItem implements Serializable {
            /**
             * The same goods fields as a cart line, without cartId or a selection tick. It is
             * nested inside DataListBean even when used by the top-level getOrderItem().
             */
            private String productId;
            private String productName;
            private String image;
            private String skuName;
            private String price;
            private String count;

            public String getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getImage() {
                return image;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getPrice() {
                return price;
            }

            public String getCount() {
                return count;
            }
        }
    }

    /**
     * One purchasable variant of a product (getSkuList()).
     */
    public static class SkuListBean implements Serializable {
        /**
         * Price and stock arrive as text, so compare them only after parsing. As strings, "10"
         * sorts before "9".
         */
        private String skuId;
        private String skuName;
        private String skuPrice;
        private String skuStock;

        public String getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuPrice() {
            return skuPrice;
        }

        public String getSkuStock() {
            return skuStock;
        }
    }

    /**
     * One entry of the lottery winners list (getUserList()).
     */
    public static class UserListBean implements Serializable {
        /**
         * A winner's name, icon and prize title. This is a static type, unlike DataListBean, whose
         * prizeTitle field belongs to row replies.
         */
        private String userName;
        private String userIcon;
        private String prizeTitle;

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getPrizeTitle() {
            return prizeTitle;
        }
    }

    /**
     * One membership card on sale (getVipList()).
     */
    public static class VipBean implements Serializable {
        /**
         * A membership card's id, name and price, as text. This is a static nested type, so an
         * element carries no reference to the reply it came from.
         */
        private String vipId;
        private String vipName;
        private String vipPrice;

        public String getVipId() {
            return vipId;
        }

        public String getVipName() {
            return vipName;
        }

        public String getVipPrice() {
            return vipPrice;
        }
    }

    /**
     * One membership benefit (getPermission()).
     */
    public static class PermissionBean implements Serializable {
        /**
         * A benefit's name and picture address. These are read-only after parsing, like every
         * other static nested type here.
         */
        private String name;
        private String image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
