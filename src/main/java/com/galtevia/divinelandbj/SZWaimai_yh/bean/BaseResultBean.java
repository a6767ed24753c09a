/*
 * Receives a parsed server reply. Gson fills the private fields by name, and screens then read
 * them through getters; a few setters let a screen change its own copy. The nested types mirror
 * the nested JSON: datalist holds DataListBean rows, and a row can carry its own dataList of
 * GoodsBean plus lists of activities, order lines, tasks and buy orders. object holds an
 * ObjectBean, which may hold a UserBean. Keys missing from a reply leave String, List and boxed
 * fields null and the two int fields 0. Keys this class does not declare are skipped.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The single response type of every endpoint, parsed by Gson: each field name is the JSON key.
 * Success is {@code result} "0", the message is {@code resultNote}; list endpoints put their rows in
 * {@code datalist} and the page count in {@code totalPage}. Near-duplicate keys (collecttime/collettime,
 * shopLogo/shoplogo, ...) are distinct fields. Serializable because screens pass it in Intents and Bundles.
 */
public class BaseResultBean implements Serializable {
    private String address;
    private String addtime;
    private String amount;
    private String balance;
    private String businesslicence;
    private String canceltime;
    private String code;
    /**
     * Two keys, two fields. If a reply carries "collettime":"x", getCollettime() returns "x" and
     * getCollecttime() returns null; the reverse holds for "collecttime".
     */
    private String collecttime;
    private String collettime;
    /**
     * The JSON key is "datalist", all lower case. A reply that spells it "dataList" leaves this
     * null, because Gson matches names case-sensitively. If the key holds anything other than an
     * array or null, the whole parse fails, not just this field.
     */
    private ArrayList<DataListBean> datalist;
    private String discount;
    private String distance;
    private String email;
    private String endtime;
    private String evaluate1;
    private String evaluate2;
    /**
     * Declared as List, but Gson fills a List field with an ArrayList, which is Serializable. That
     * keeps the outer bean writable into an Intent or Bundle; a field of a non-Serializable type
     * would make that write throw NotSerializableException.
     */
    private List<String> evaluateimages;
    private String evaluatelevel1;
    private String evaluatelevel2;
    private String evaluatetime;
    private String foodtax;
    private String freight;
    private String goodsid;
    /**
     * Filled from "goodsimages". A row of datalist reads the same key into its own field, while
     * GoodsBean reads the singular "goodsimage", so the three lists never fill each other.
     */
    private List<String> goodsimages;
    private String goodsname;
    private String goodsprice;
    /**
     * Reuses the row type DataListBean. Each element is a goods type, and its dishes arrive under
     * that element's own "dataList" key as GoodsBean objects.
     */
    private ArrayList<DataListBean> goodsTypeList;
    private String icon;
    private ArrayList<String> imageList;
    /**
     * isfirst and isFirstOrder are separate keys, and each is null when its key is absent.
     * AppConfig.User_IsFirstOrder is a String, so either value fits there without conversion.
     */
    private String isfirst;
    private String isFirstOrder;
    private String issave;
    private String isSign;
    /**
     * isVip, userIsVip and vip are three separate keys. A reply that sends only one of them leaves
     * the other two getters returning null.
     */
    private String isVip;
    private String latitude;
    private String longitude;
    private String lunchboxmoney;
    private String mdamount;
    private String mdbalance;
    private String mdgoodprice;
    private String mdlunchboxmoney;
    private String mdminimumconsumption;
    private String mdoderprice;
    private String mdordermoney;
    private String mdpaymoney;
    private String mdsendmoney;
    private String message;
    private String minimumconsumption;
    private String mobile;
    private String money;
    private String name;
    private String nickname;
    /**
     * Must be a JSON object or null in the reply. A string or array under "object" makes Gson
     * reject the whole response, not just this field.
     */
    private ObjectBean object;
    private String oderprice;
    private String openid;
    private String orderid;
    private String ordermoney;
    /**
     * Case decides the key. If a reply carries "ordernum":"A1", getOrdernum() returns "A1" and
     * getOrderNum() returns null.
     */
    private String orderNum;
    private String ordernum;
    private String orderWayType;
    private String paytype;
    private String phone;
    private String praiserate;
    private String pron;
    private String province;
    private String punctuality;
    /**
     * A String here, while AppConfig.rate is a double. Storing it there needs Double.parseDouble,
     * which throws NumberFormatException on "" or non-numeric text and NullPointerException on
     * null.
     */
    private String rate;
    private String refundMoneyReason;
    private String refundMoneyTime;
    private String refundOrderReason;
    private String refundOrderTime;
    private String refundreason;
    private String refundshentime;
    private String refundtime;
    private String resultNote;
    /**
     * Null when the reply has no "result" key. "0".equals(getResult()) then gives false, whereas
     * getResult().equals("0") would throw a NullPointerException.
     */
    private String result;
    private String ridergetordertime;
    private String riderid;
    private String riderlatitude;
    private String riderlogo;
    private String riderlongitude;
    private String ridername;
    private String riderphone;
    private String sendmoney;
    private String sex;
    private String shareShopId;
    private String shareUrl;
    private String shopdesc;
    private String shopgetordertime;
    private String shopid;
    private String shoplevel;
    private String shoplogo;
    private String shopname;
    private String shopstatus;
    private String shoptype;
    private String signCount;
    private String sign;
    private String startsend;
    private String starttime;
    private String status;
    private String todayarrive;
    /**
     * Primitive ints, so a reply without these keys gives 0 rather than null, and there is no way
     * to tell a missing key from a real 0.
     */
    private int totalCount;
    /**
     * A missing key gives 0. With totalPage 0, a test such as page < getTotalPage() is false even
     * for page 1, so the list is treated as having no further page.
     */
    private int totalPage;
    private String uid;
    private String url;
    private String userIsVip;
    /**
     * Coordinates arrive as text. Any arithmetic needs Double.parseDouble first, which throws on
     * null, and null is what a reply without the key leaves here.
     */
    private String userlatitude;
    private String userlongitude;
    private String verify;
    private String versionnum;
    private String vip;
    /**
     * Null when the key is absent. AppConfig.User_VirtualMoney is parsed as a double and is meant
     * never to be empty, so a value from here has to be non-null and numeric before it is copied
     * there.
     */
    private String virtualMoney;

    /**
     * Gson builds the bean through this no-argument constructor. No field has an initialiser, so
     * every field starts null or 0 until the parse sets it.
     */
    public BaseResultBean() {
    }

    public String getAddress() {
        return address;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getBusinesslicence() {
        return businesslicence;
    }

    public String getCanceltime() {
        return canceltime;
    }

    public String getCode() {
        return code;
    }

    public String getCollecttime() {
        return collecttime;
    }

    /**
     * Changes only collecttime. getCollettime() still returns whatever the reply put under
     * "collettime".
     */
    public void setCollecttime(String collecttime) {
        this.collecttime = collecttime;
    }

    public String getCollettime() {
        return collettime;
    }

    /**
     * Returns the list itself, not a copy. Appending rows to it, for example those of a later
     * page, changes this bean and every other holder of the same list.
     */
    public ArrayList<DataListBean> getDatalist() {
        return datalist;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getEvaluate1() {
        return evaluate1;
    }

    public String getEvaluate2() {
        return evaluate2;
    }

    public List<String> getEvaluateimages() {
        return evaluateimages;
    }

    public String getEvaluatelevel1() {
        return evaluatelevel1;
    }

    public String getEvaluatelevel2() {
        return evaluatelevel2;
    }

    public String getEvaluatetime() {
        return evaluatetime;
    }

    public String getFoodtax() {
        return foodtax;
    }

    public String getFreight() {
        return freight;
    }

    public String getGoodsid() {
        return goodsid;
    }

    /**
     * The few setters in this class change only this in-memory object. From then on the matching
     * getter returns the new value, and the parsed reply is not read again.
     */
    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public List<String> getGoodsimages() {
        return goodsimages;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getGoodsprice() {
        return goodsprice;
    }

    public ArrayList<DataListBean> getGoodsTypeList() {
        return goodsTypeList;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public String getIsfirst() {
        return isfirst;
    }

    public String getIsFirstOrder() {
        return isFirstOrder;
    }

    public String getIssave() {
        return issave;
    }

    public void setIssave(String issave) {
        this.issave = issave;
    }

    public String getIsSign() {
        return isSign;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLunchboxmoney() {
        return lunchboxmoney;
    }

    public String getMdamount() {
        return mdamount;
    }

    public String getMdbalance() {
        return mdbalance;
    }

    public String getMdgoodprice() {
        return mdgoodprice;
    }

    public String getMdlunchboxmoney() {
        return mdlunchboxmoney;
    }

    public String getMdminimumconsumption() {
        return mdminimumconsumption;
    }

    public String getMdoderprice() {
        return mdoderprice;
    }

    public String getMdordermoney() {
        return mdordermoney;
    }

    public String getMdpaymoney() {
        return mdpaymoney;
    }

    public String getMdsendmoney() {
        return mdsendmoney;
    }

    public String getMessage() {
        return message;
    }

    public String getMinimumconsumption() {
        return minimumconsumption;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public ObjectBean getObject() {
        return object;
    }

    public String getOderprice() {
        return oderprice;
    }

    public String getOpenid() {
        return openid;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrdermoney() {
        return ordermoney;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getOrderWayType() {
        return orderWayType;
    }

    public void setOrderWayType(String orderWayType) {
        this.orderWayType = orderWayType;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getPhone() {
        return phone;
    }

    public String getPraiserate() {
        return praiserate;
    }

    public String getPron() {
        return pron;
    }

    public String getProvince() {
        return province;
    }

    public String getPunctuality() {
        return punctuality;
    }

    public String getRate() {
        return rate;
    }

    public String getRefundMoneyReason() {
        return refundMoneyReason;
    }

    public String getRefundMoneyTime() {
        return refundMoneyTime;
    }

    public String getRefundOrderReason() {
        return refundOrderReason;
    }

    public String getRefundOrderTime() {
        return refundOrderTime;
    }

    public String getRefundreason() {
        return refundreason;
    }

    public String getRefundshentime() {
        return refundshentime;
    }

    public String getRefundtime() {
        return refundtime;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getResult() {
        return result;
    }

    public String getRidergetordertime() {
        return ridergetordertime;
    }

    public String getRiderid() {
        return riderid;
    }

    public void setRiderid(String riderid) {
        this.riderid = riderid;
    }

    public String getRiderlatitude() {
        return riderlatitude;
    }

    public String getRiderlogo() {
        return riderlogo;
    }

    public void setRiderlogo(String riderlogo) {
        this.riderlogo = riderlogo;
    }

    public String getRiderlongitude() {
        return riderlongitude;
    }

    public String getRidername() {
        return ridername;
    }

    public void setRidername(String ridername) {
        this.ridername = ridername;
    }

    public String getRiderphone() {
        return riderphone;
    }

    public String getSendmoney() {
        return sendmoney;
    }

    public String getSex() {
        return sex;
    }

    public String getShareShopId() {
        return shareShopId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShopdesc() {
        return shopdesc;
    }

    public String getShopgetordertime() {
        return shopgetordertime;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShoplevel() {
        return shoplevel;
    }

    public String getShoplogo() {
        return shoplogo;
    }

    public void setShoplogo(String shoplogo) {
        this.shoplogo = shoplogo;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopstatus() {
        return shopstatus;
    }

    public String getShoptype() {
        return shoptype;
    }

    public String getSignCount() {
        return signCount;
    }

    public String getSign() {
        return sign;
    }

    public String getStartsend() {
        return startsend;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getStatus() {
        return status;
    }

    public String getTodayarrive() {
        return todayarrive;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public String getUserIsVip() {
        return userIsVip;
    }

    public String getUserlatitude() {
        return userlatitude;
    }

    public String getUserlongitude() {
        return userlongitude;
    }

    public String getVerify() {
        return verify;
    }

    public String getVersionnum() {
        return versionnum;
    }

    public String getVip() {
        return vip;
    }

    public String getVirtualMoney() {
        return virtualMoney;
    }

    /**
     * One row of {@link BaseResultBean#getDatalist()} (shops, orders, addresses, coupons, goods types, ...).
     * Every endpoint fills only its own subset of these fields.
     */
    public static class DataListBean implements Serializable {
        private String accountStatus;
        /**
         * Filled from the key "activites", spelled exactly so. When the key is absent the list is
         * null, so a size check needs a null test first.
         */
        private List<ActivitesBean> activites;
        private ActivityBean activity;
        private String activityName;
        private String adCountNum;
        private String address;
        /**
         * Filled from the nested object under "addressBean". It stays null when a row has none, so
         * reading its fields needs a null test first.
         */
        private AddressBean addressBean;
        private String addressId;
        private String adId;
        private String adimage;
        private String adNums;
        private String adStatusContent;
        private String amount;
        private String balance;
        private String bankname;
        private String banknumber;
        private String bountyRatio;
        private String bountyScale;
        /**
         * Only the number of elements carries information here. When the key is absent the list is
         * null, not empty.
         */
        private List<BuyOrdersBean> buyOrders;
        private String cardId;
        private String cardNum;
        /**
         * The boxed Float fields (this one, consumption, notCashBackAmount and yetCashBackAmount)
         * stay null when their key is missing. Unboxing null into a float, as in float f =
         * row.getConsumption(), throws NullPointerException.
         */
        private Float cashbackAmoun;
        private String city;
        private String collettime;
        private String consigneeaddress;
        private String consigneename;
        private String consigneephone;
        private Float consumption;
        private String content;
        private String convert;
        private String count;
        private String couponstatus;
        private String couponType;
        /**
         * createTime and createtime are separate keys. A row carrying "createtime" leaves
         * getCreateTime() null.
         */
        private String createTime;
        private String createtime;
        /**
         * Key "dataList" with a capital L, unlike the outer "datalist". It holds GoodsBean objects
         * rather than rows of this type.
         */
        private ArrayList<GoodsBean> dataList;
        private String distance;
        private String distanceMoney;
        /**
         * endDate and enddate are separate keys; endTime is a third one. Each getter returns only
         * its own key's value.
         */
        private String endDate;
        private String enddate;
        private String endTime;
        private String evaluatecount;
        private String evaluatedesc;
        /**
         * evaluateimage and evaluateimagelist are separate keys with separate lists. A row that
         * sends one leaves the other getter returning null.
         */
        private ArrayList<String> evaluateimage;
        private ArrayList<String> evaluateimagelist;
        private String expresstype;
        private String footprintid;
        private String forumid;
        private List<String> forumimagelist;
        /**
         * goodName and goodname are separate keys, and goodsname is a third. A row with
         * "goodname":"x" returns "x" only from getGoodname().
         */
        private String goodName;
        private String goodname;
        private String goodNum;
        private List<String> goodsimages;
        private String goodsname;
        private String goodsnum;
        private String goodweight;
        private String icon;
        private String identification;
        private String id;
        private String inviterNums;
        private String isdefault;
        private String keys;
        private String latitude;
        private String littleconsumption;
        private String logisticsName;
        private String logisticsNum;
        private String longitude;
        private String mdamount;
        private String mdmoney;
        private String mdorderprice;
        private String mdsendmoney;
        private String mdstartsend;
        private String message;
        private String mobile;
        private String money;
        private String monthcount;
        private String name;
        /**
         * nickName and nickname are separate keys. Which one a row fills depends on the key its
         * endpoint sends; the other getter returns null.
         */
        private String nickName;
        private String nickname;
        private Float notCashBackAmount;
        private List<OrderdailsBean> orderdails;
        private String orderid;
        private String ordermoney;
        private String orderNum;
        private String ordernum;
        private String orderprice;
        private String orderWayType;
        private String payMoney;
        private String payStatus;
        private String paytype;
        private String pickupaddress;
        private String pickupname;
        private String pickupphone;
        private String pickuptime;
        private String pickuptimetype;
        private String point;
        private String price;
        private String province;
        private String reasionid;
        private String reason;
        private String recodeMoney;
        private String remark;
        private String returnMoney;
        private String riderid;
        private String riderlogo;
        /**
         * riderName and ridername are separate keys, as are riderPhone here and riderphone on the
         * outer bean. Reading the wrong case returns null.
         */
        private String riderName;
        private String ridername;
        private String riderPhone;
        private String riderUrl;
        private String sendmoney;
        private String sendtype;
        private String sex;
        private String shareshopid;
        /**
         * shopId and shopid are separate keys. A row with "shopid":"7" returns "7" from
         * getShopid() and null from getShopId().
         */
        private String shopId;
        private String shopid;
        private String shoplevel;
        /**
         * shopLogo and shoplogo are separate keys. ActivitesBean also reads "shopLogo", with a
         * capital L.
         */
        private String shopLogo;
        private String shoplogo;
        private String shopname;
        private String startsend;
        private String startTime;
        private String status;
        private String surestatus;
        private String takeOrderType;
        /**
         * Filled from the array under "taskSets" as TaskList objects. It is null when the key is
         * absent.
         */
        private ArrayList<TaskList> taskSets;
        private String time;
        private String tipmoney;
        private String title;
        private String town;
        private String transferNumber;
        private String typeid;
        private String typeName;
        private String type;
        private String url;
        /**
         * A boxed Integer, so a missing key leaves null. Unboxing it into an int throws
         * NullPointerException.
         */
        private Integer userIdentity;
        private String userName;
        private String userPhone;
        private String userUrl;
        private String weightMoney;
        private Float yetCashBackAmount;
        private String yetRecodeMoney;

        public DataListBean() {
        }

        public String getAccountStatus() {
            return accountStatus;
        }

        public List<ActivitesBean> getActivites() {
            return activites;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getAdCountNum() {
            return adCountNum;
        }

        public String getAddress() {
            return address;
        }

        public AddressBean getAddressBean() {
            return addressBean;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getAdId() {
            return adId;
        }

        public String getAdimage() {
            return adimage;
        }

        public String getAdNums() {
            return adNums;
        }

        public String getAdStatusContent() {
            return adStatusContent;
        }

        public String getAmount() {
            return amount;
        }

        public String getBalance() {
            return balance;
        }

        public String getBankname() {
            return bankname;
        }

        public String getBanknumber() {
            return banknumber;
        }

        public String getBountyRatio() {
            return bountyRatio;
        }

        public String getBountyScale() {
            return bountyScale;
        }

        public List<BuyOrdersBean> getBuyOrders() {
            return buyOrders;
        }

        public String getCardId() {
            return cardId;
        }

        public String getCardNum() {
            return cardNum;
        }

        public Float getCashbackAmoun() {
            return cashbackAmoun;
        }

        public String getCity() {
            return city;
        }

        public String getCollettime() {
            return collettime;
        }

        public String getConsigneeaddress() {
            return consigneeaddress;
        }

        public String getConsigneename() {
            return consigneename;
        }

        public String getConsigneephone() {
            return consigneephone;
        }

        public Float getConsumption() {
            return consumption;
        }

        public String getContent() {
            return content;
        }

        public String getConvert() {
            return convert;
        }

        public String getCount() {
            return count;
        }

        public String getCouponstatus() {
            return couponstatus;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreatetime() {
            return createtime;
        }

        /**
         * Returns the list itself, so changes made through it show in this row and in any bean
         * that holds the row.
         */
        public ArrayList<GoodsBean> getDataList() {
            return dataList;
        }

        public String getDistance() {
            return distance;
        }

        public String getDistanceMoney() {
            return distanceMoney;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEvaluatecount() {
            return evaluatecount;
        }

        /**
         * The only setter on a row. It changes this object alone, and getEvaluatecount() returns
         * the new value afterwards.
         */
        public void setEvaluatecount(String evaluatecount) {
            this.evaluatecount = evaluatecount;
        }

        public String getEvaluatedesc() {
            return evaluatedesc;
        }

        public ArrayList<String> getEvaluateimage() {
            return evaluateimage;
        }

        public ArrayList<String> getEvaluateimagelist() {
            return evaluateimagelist;
        }

        public String getExpresstype() {
            return expresstype;
        }

        public String getFootprintid() {
            return footprintid;
        }

        public String getForumid() {
            return forumid;
        }

        public List<String> getForumimagelist() {
            return forumimagelist;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getGoodname() {
            return goodname;
        }

        public String getGoodNum() {
            return goodNum;
        }

        public List<String> getGoodsimages() {
            return goodsimages;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodsnum() {
            return goodsnum;
        }

        public String getGoodweight() {
            return goodweight;
        }

        public String getIcon() {
            return icon;
        }

        public String getIdentification() {
            return identification;
        }

        public String getId() {
            return id;
        }

        public String getInviterNums() {
            return inviterNums;
        }

        public String getIsdefault() {
            return isdefault;
        }

        public String getKeys() {
            return keys;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLittleconsumption() {
            return littleconsumption;
        }

        public String getLogisticsName() {
            return logisticsName;
        }

        public String getLogisticsNum() {
            return logisticsNum;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMdamount() {
            return mdamount;
        }

        public String getMdmoney() {
            return mdmoney;
        }

        public String getMdorderprice() {
            return mdorderprice;
        }

        public String getMdsendmoney() {
            return mdsendmoney;
        }

        public String getMdstartsend() {
            return mdstartsend;
        }

        public String getMessage() {
            return message;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMoney() {
            return money;
        }

        public String getMonthcount() {
            return monthcount;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getNickname() {
            return nickname;
        }

        public Float getNotCashBackAmount() {
            return notCashBackAmount;
        }

        public List<OrderdailsBean> getOrderdails() {
            return orderdails;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getOrdermoney() {
            return ordermoney;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getOrderprice() {
            return orderprice;
        }

        public String getOrderWayType() {
            return orderWayType;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getPickupaddress() {
            return pickupaddress;
        }

        public String getPickupname() {
            return pickupname;
        }

        public String getPickupphone() {
            return pickupphone;
        }

        public String getPickuptime() {
            return pickuptime;
        }

        public String getPickuptimetype() {
            return pickuptimetype;
        }

        public String getPoint() {
            return point;
        }

        public String getPrice() {
            return price;
        }

        public String getProvince() {
            return province;
        }

        public String getReasionid() {
            return reasionid;
        }

        public String getReason() {
            return reason;
        }

        public String getRecodeMoney() {
            return recodeMoney;
        }

        public String getRemark() {
            return remark;
        }

        public String getReturnMoney() {
            return returnMoney;
        }

        public String getRiderid() {
            return riderid;
        }

        public String getRiderlogo() {
            return riderlogo;
        }

        public String getRiderName() {
            return riderName;
        }

        public String getRidername() {
            return ridername;
        }

        public String getRiderPhone() {
            return riderPhone;
        }

        public String getRiderUrl() {
            return riderUrl;
        }

        public String getSendmoney() {
            return sendmoney;
        }

        public String getSendtype() {
            return sendtype;
        }

        public String getSex() {
            return sex;
        }

        public String getShareshopid() {
            return shareshopid;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopid() {
            return shopid;
        }

        public String getShoplevel() {
            return shoplevel;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getShoplogo() {
            return shoplogo;
        }

        public String getShopname() {
            return shopname;
        }

        public String getStartsend() {
            return startsend;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getSurestatus() {
            return surestatus;
        }

        public String getTakeOrderType() {
            return takeOrderType;
        }

        public ArrayList<TaskList> getTaskSets() {
            return taskSets;
        }

        public String getTime() {
            return time;
        }

        public String getTipmoney() {
            return tipmoney;
        }

        public String getTitle() {
            return title;
        }

        public String getTown() {
            return town;
        }

        public String getTransferNumber() {
            return transferNumber;
        }

        public String getTypeid() {
            return typeid;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public Integer getUserIdentity() {
            return userIdentity;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserUrl() {
            return userUrl;
        }

        public String getWeightMoney() {
            return weightMoney;
        }

        public Float getYetCashBackAmount() {
            return yetCashBackAmount;
        }

        public String getYetRecodeMoney() {
            return yetRecodeMoney;
        }

        /**
         * A dish inside a goods-type row ({@link DataListBean#getDataList()}).
         */
        public static class GoodsBean implements Serializable {
            private String count;
            private String goodsdesc;
            private String goodsid;
            /**
             * Key "goodsimage", singular, unlike the "goodsimages" of the reply and of a row. An
             * ArrayList, so the bean stays Serializable.
             */
            private ArrayList<String> goodsimage;
            private String goodsname;
            /**
             * price and mdprice are separate text keys. Neither is derived from the other in this
             * class, and either can be null when its key is absent.
             */
            private String mdprice;
            private String price;

            public GoodsBean() {
            }

            public String getCount() {
                return count;
            }

            public String getGoodsdesc() {
                return goodsdesc;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public ArrayList<String> getGoodsimage() {
                return goodsimage;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getMdprice() {
                return mdprice;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * One task of the coin page ({@link DataListBean#getTaskSets()}).
         */
        public static class TaskList implements Serializable {
            /**
             * Both values are text, and point is null when the key is absent. Any sum of points
             * needs parsing first.
             */
            private String point;
            private String type;

            public TaskList() {
            }

            public String getPoint() {
                return point;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * An activity of a shop row ({@link DataListBean#getActivites()}).
         */
        public static class ActivitesBean implements Serializable {
            private String name;
            private String num;
            private String shopAddress;
            /**
             * Key "shopLogo" with a capital L, matching DataListBean.shopLogo rather than its
             * shoplogo.
             */
            private String shopLogo;
            private String shopName;
            private String shopPhone;

            public ActivitesBean() {
            }

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            public String getShopAddress() {
                return shopAddress;
            }

            public String getShopLogo() {
                return shopLogo;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopPhone() {
                return shopPhone;
            }
        }

        /**
         * The activity attached to an ad row ({@link DataListBean#getActivity()}).
         */
        public static class ActivityBean implements Serializable {
            private String money;

            public ActivityBean() {
            }

            public String getMoney() {
                return money;
            }
        }

        /**
         * Delivery address of a reward order ({@link DataListBean#getAddressBean()}).
         */
        public static class AddressBean implements Serializable {
            private String address;
            private String city;
            /**
             * username and userphone are lower case here, while a row reads "userName" and
             * "userPhone". The same words in the other case fill nothing in this class.
             */
            private String username;
            private String userphone;

            public AddressBean() {
            }

            public String getAddress() {
                return address;
            }

            public String getCity() {
                return city;
            }

            public String getUsername() {
                return username;
            }

            public String getUserphone() {
                return userphone;
            }
        }

        /**
         * One line of an order ({@link DataListBean#getOrderdails()}).
         */
        public static class OrderdailsBean implements Serializable {
            /**
             * The only field of an order line. Other keys of each element are ignored.
             */
            private String goodsname;

            public OrderdailsBean() {
            }

            public String getGoodsname() {
                return goodsname;
            }
        }

        /**
         * An order placed for an activity ({@link DataListBean#getBuyOrders()}); callers only count them.
         */
        public static class BuyOrdersBean implements Serializable {

            /**
             * Has no fields. Gson creates one instance per array element and drops the element's
             * keys, so each element still has to be a JSON object or null.
             */
            public BuyOrdersBean() {
            }
        }
    }

    /**
     * The {@code object} part of a response (order amounts, run-errand quote, reward summary).
     */
    public static class ObjectBean implements Serializable {
        private String addressId;
        private String distance;
        private String duration;
        private String durationTime;
        private String goodMoney;
        /**
         * money, goodMoney, orderMoney, payMoney, riderMoney, returnMoney and vipMoney are
         * separate text keys. No value here is computed from another.
         */
        private String money;
        private String orderMoney;
        private String orderNum;
        private String payMoney;
        private String returnMoney;
        private String riderMoney;
        /**
         * Key "shopId", while the outer bean's shop id comes from "shopid". getShopId() and
         * BaseResultBean.getShopid() therefore read different keys.
         */
        private String shopId;
        private String shopNum;
        private String userNum;
        /**
         * Filled from the nested object under "user". It is null when the reply has none.
         */
        private UserBean user;
        private String vipMoney;

        public ObjectBean() {
        }

        public String getAddressId() {
            return addressId;
        }

        public String getDistance() {
            return distance;
        }

        public String getDuration() {
            return duration;
        }

        public String getDurationTime() {
            return durationTime;
        }

        public String getGoodMoney() {
            return goodMoney;
        }

        public String getMoney() {
            return money;
        }

        /**
         * Changes only this in-memory value. getMoney() returns it afterwards.
         */
        public void setMoney(String money) {
            this.money = money;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getReturnMoney() {
            return returnMoney;
        }

        /**
         * Like setMoney, it changes only this object's copy of returnMoney.
         */
        public void setReturnMoney(String returnMoney) {
            this.returnMoney = returnMoney;
        }

        public String getRiderMoney() {
            return riderMoney;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopNum() {
            return shopNum;
        }

        public String getUserNum() {
            return userNum;
        }

        public UserBean getUser() {
            return user;
        }

        public String getVipMoney() {
            return vipMoney;
        }

        /**
         * Reward state of the user ({@link ObjectBean#getUser()}).
         */
        public static class UserBean implements Serializable {
            private String goodName;
            private String goodNum;
            private String retMoney;
            /**
             * Text as sent under "status". It is a separate key from the status fields of the
             * outer bean and of a row.
             */
            private String status;

            public UserBean() {
            }

            public String getGoodName() {
                return goodName;
            }

            public String getGoodNum() {
                return goodNum;
            }

            public String getRetMoney() {
                return retMoney;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
