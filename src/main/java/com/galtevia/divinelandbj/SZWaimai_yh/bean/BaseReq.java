/*
 * Holds the fields of one outgoing request and lets callers set them one at a time. Nothing in the
 * class reads them back: Gson takes the values straight from the private fields by reflection. A
 * caller makes a BaseReq, calls setCmd and whichever setters that call needs, then hands the
 * object to Gson. Setters only overwrite, so a second request built on the same object carries
 * every value set for the first. Every scalar value is a String, so numbers travel as JSON
 * strings, and the nested DataListBean becomes the elements of the dataList array.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.bean;

import java.util.ArrayList;

/**
 * The request body of every endpoint: serialised with Gson ({@code new Gson().toJson(req, BaseReq.class)}),
 * so each field name is the JSON key the server reads. {@code cmd} names the call (see api/CMD).
 * Unset fields stay null and are left out of the JSON.
 */
public class BaseReq {
    private String accountMessage;
    private String accountType;
    private String address;
    private String addressid;
    private String adId;
    private String adType;
    private String bankname;
    private String banknumber;
    private String cancelid;
    private String cardid;
    private String city;
    /**
     * Stays null unless setCmd is called. With cmd null the JSON has no cmd key at all, so the
     * request names no call.
     */
    private String cmd;
    private String code;
    private String couponid;
    private String createTime;
    /**
     * The list is held by reference, not copied. Items added after setDataList but before
     * serialisation still appear in the JSON array. An empty list is written as [] rather than
     * left out.
     */
    private ArrayList<DataListBean> dataList;
    private String endtime;
    private String evaluatedesc;
    private String exID;
    private String footprintid;
    private String forumid;
    private String freight;
    private String goodsid;
    private String goodsmoney;
    private String icon;
    private String id;
    private String index;
    private String isExpress;
    private String isVip;
    /**
     * Takes a String, so the String coordinates kept in AppConfig (User_LA, User_LO, temp_LA,
     * temp_LO) can be passed without conversion.
     */
    private String latitude;
    /**
     * A key of its own, separate from token. Each setter fills only its own key, so setting one
     * leaves the other out of the JSON.
     */
    private String loginToken;
    private String longitude;
    private String lunchboxmoneys;
    private String mdfreight;
    private String mdgoodsmoney;
    private String mdlunchboxmoneys;
    private String mdmoney;
    private String mdoderprice;
    private String mdpaymoney;
    private String messageid;
    private String message;
    private String mobile;
    /**
     * Amounts are sent as text exactly as given. For example, setMoney("12.50") writes
     * "money":"12.50"; no rounding or formatting happens here, and the same holds for every md
     * amount field.
     */
    private String money;
    private String name;
    /**
     * The two new-password fields are sent side by side as typed. Nothing in this class compares
     * them.
     */
    private String newPassword1;
    private String newPassword2;
    private String newpayPassword1;
    private String newpayPassword2;
    /**
     * Gson keys are case-sensitive, so nickName and nickname are two JSON keys. setNickName fills
     * only "nickName", and setNickname fills only "nickname".
     */
    private String nickName;
    private String nickname;
    /**
     * A page number as text. For example, setNowPage("2") gives "nowPage":"2", and an int page
     * needs String.valueOf before it can be passed.
     */
    private String nowPage;
    /**
     * The JSON key is the field name exactly as spelled here. Renaming this field, or its md twin
     * mdoderprice, changes the key the server receives.
     */
    private String oderprice;
    private String oldPassword;
    private String oldpayPassword;
    private String onType;
    private String openid;
    private String orderid;
    private String ordernum;
    private String orderWayType;
    private String pageCount;
    private String param;
    private String password1;
    private String password2;
    /**
     * password, password1 and password2 are three separate keys. Each is written only if its own
     * setter was called with a non-null value.
     */
    private String password;
    private String pattern;
    private String paymoney;
    private String paypassword;
    private String paytype;
    private String phone;
    private String point;
    private String province;
    private String quhao;
    private String reason;
    private String remark;
    private String riderid;
    private String sex;
    private String shareshopid;
    private String shareUid;
    private String shopid;
    private String shoptype;
    private String size;
    private String status;
    private String thirdUid;
    /**
     * The push registration id, AppConfig.JpushToken, is sent under this key. That value starts as
     * "", and an empty string is still written as "token":"" rather than omitted.
     */
    private String token;
    private String type;
    /**
     * AppConfig.UID is empty when logged out, so copying it here sends "uid":"" instead of leaving
     * the key out. Only null removes the key.
     */
    private String uid;
    private String userCode;
    private String usercouponid;
    /**
     * A key of its own, separate from uid, thirdUid and shareUid; setting uid does not fill it.
     */
    private String userid;
    private String virtualMoney;

    public BaseReq() {
    }

    public void setAccountMessage(String accountMessage) {
        this.accountMessage = accountMessage;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setBanknumber(String banknumber) {
        this.banknumber = banknumber;
    }

    public void setCancelid(String cancelid) {
        this.cancelid = cancelid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDataList(ArrayList<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setEvaluatedesc(String evaluatedesc) {
        this.evaluatedesc = evaluatedesc;
    }

    public void setExID(String exID) {
        this.exID = exID;
    }

    public void setFootprintid(String footprintid) {
        this.footprintid = footprintid;
    }

    public void setForumid(String forumid) {
        this.forumid = forumid;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setGoodsmoney(String goodsmoney) {
        this.goodsmoney = goodsmoney;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIsExpress(String isExpress) {
        this.isExpress = isExpress;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLunchboxmoneys(String lunchboxmoneys) {
        this.lunchboxmoneys = lunchboxmoneys;
    }

    public void setMdfreight(String mdfreight) {
        this.mdfreight = mdfreight;
    }

    public void setMdgoodsmoney(String mdgoodsmoney) {
        this.mdgoodsmoney = mdgoodsmoney;
    }

    public void setMdlunchboxmoneys(String mdlunchboxmoneys) {
        this.mdlunchboxmoneys = mdlunchboxmoneys;
    }

    public void setMdmoney(String mdmoney) {
        this.mdmoney = mdmoney;
    }

    public void setMdoderprice(String mdoderprice) {
        this.mdoderprice = mdoderprice;
    }

    public void setMdpaymoney(String mdpaymoney) {
        this.mdpaymoney = mdpaymoney;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewPassword1(String newPassword1) {
        this.newPassword1 = newPassword1;
    }

    public void setNewPassword2(String newPassword2) {
        this.newPassword2 = newPassword2;
    }

    public void setNewpayPassword1(String newpayPassword1) {
        this.newpayPassword1 = newpayPassword1;
    }

    public void setNewpayPassword2(String newpayPassword2) {
        this.newpayPassword2 = newpayPassword2;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNowPage(String nowPage) {
        this.nowPage = nowPage;
    }

    public void setOderprice(String oderprice) {
        this.oderprice = oderprice;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setOldpayPassword(String oldpayPassword) {
        this.oldpayPassword = oldpayPassword;
    }

    public void setOnType(String onType) {
        this.onType = onType;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public void setOrderWayType(String orderWayType) {
        this.orderWayType = orderWayType;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPassword1(String password1) {
        this.password1 = password1;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQuhao(String quhao) {
        this.quhao = quhao;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRiderid(String riderid) {
        this.riderid = riderid;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShareshopid(String shareshopid) {
        this.shareshopid = shareshopid;
    }

    public void setShareUid(String shareUid) {
        this.shareUid = shareUid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThirdUid(String thirdUid) {
        this.thirdUid = thirdUid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUsercouponid(String usercouponid) {
        this.usercouponid = usercouponid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVirtualMoney(String virtualMoney) {
        this.virtualMoney = virtualMoney;
    }

    /**
     * One ordered dish of a {@code saveShopOrder} request.
     */
    public static class DataListBean {
        /**
         * Shares its name with BaseResultBean.DataListBean but is a separate type. Each element of
         * dataList is written with just these two keys, and a null field is left out of that
         * element.
         */
        private String goodsid;
        /**
         * A count as text. For example, "2" is written as "goodsnum":"2" inside its array element.
         */
        private String goodsnum;

        public DataListBean() {
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public void setGoodsnum(String goodsnum) {
            this.goodsnum = goodsnum;
        }
    }
}
