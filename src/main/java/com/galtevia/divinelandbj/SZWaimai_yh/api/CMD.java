/*
 * Collects string command names as constants, and each value is spelled exactly like its field
 * name. The interface has no methods or state, so the values matter only where other code reads
 * them.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.api;

/**
 * Fields of an interface are implicitly public static final, and with literal initializers they
 * are compile-time constants. The compiler copies each value into the classes that use it, so
 * after a value is edited, every class reading it must be recompiled or it keeps the old string.
 */
public interface CMD {

    /**
     * Each value matches its identifier character for character, including case. A new entry
     * should follow the same pattern so that the field name alone shows the string it carries.
     */
    String userRegister="userRegister";
    String sendMms="sendMms";
    String sendSms="sendSms";
    String checkSms="checkSms";
    String findUserPassword="findUserPassword";
    String userLogin="userLogin";
    String thirdLogin="thirdLogin";
    String getUserInfo="getUserInfo";
    String getUserInfoByParam="getUserInfoByParam";
    String editUserPayPassword="editUserPayPassword";
    String editUserPassword="editUserPassword";
    String checkPassword="checkPassword";
    String checkPayPassword="checkPayPassword";
    String getShopHistory="getShopHistory";
    String getMessageList="getMessageList";
    String getForumList="getForumList";
    String editUserIcon="editUserIcon";
    String editUserNickname="editUserNickname";
    String addForumvaluate="addForumvaluate";
    String getUserForumEvaluateList="getUserForumEvaluateList";
    String getUserForums="getUserForums";
    String getUserAddressList="getUserAddressList";
    String addUserAddress="addUserAddress";
    String setAddress="setAddress";
    String setAddressIsDefault="setAddressIsDefault";
    String deleteAddress="deleteAddress";
    String getShopByName="getShopByName";
    String getShopList="getShopList";
    String getCityShopList="getCityShopList";
    String getShopById="getShopById";
    String getCityShopHistory="getCityShopHistory";
    String getShopEvaluateListById="getShopEvaluateListById";
    String getUserEvaluate="getUserEvaluate";
    String getShopGoodsListByshopId="getShopGoodsListByshopId";
    String getShopGoodsEvaluateListByGoodsId="getShopGoodsEvaluateListByGoodsId";
    String saveShopOrder="saveShopOrder";
    String payOrder="payOrder";
    String getShopOrderList="getShopOrderList";
    String getShopOrderById="getShopOrderById";
    String getShopRider="getShopRider";
    String getOrderLonLat="getOrderLonLat";
    /**
     * The value is exactly the field's spelling. Renaming the field in an IDE leaves the string
     * unchanged, and editing the string alone leaves the old name holding new text.
     */
    String ecancelOrder="ecancelOrder";
    String getUserBankList="getUserBankList";
    String getUserTixianList="getUserTixianList";
    String editUserBank="editUserBank";
    String addUserBank="addUserBank";
    String deleteCard="deleteCard";
    String getUserCancelReasonList="getUserCancelReasonList";
    /**
     * The same spelling is the last path segment of the evaluateOrder multipart endpoint in
     * TakeOutFoodApi, and addUserShareShop and evaluateShareShop below match their endpoints in
     * the same way.
     */
    String evaluateOrder="evaluateOrder";
    String getCollectShopList="getCollectShopList";
    String saveShop="saveShop";
    String deleteFootPrint="deleteFootPrint";
    String addAdvise="addAdvise";
    String editCoupon="editCoupon";
    String getCouponList="getCouponList";
    String getUserCouponList="getUserCouponList";
    String scanProduct="scanProduct";
    String signInfo="signInfo";
    String userSign="userSign";
    String getSignsLog="getSignsLog";
    String getAdList="getAdList";
    String homeMain="homeMain";
    String packetList="packetList";
    String userPointLogs="userPointLogs";
    String addUserMoney="addUserMoney";
    String userConvert="userConvert";
    String addUserAccountMoney="addUserAccountMoney";
    String addUserTransferMoney="addUserTransferMoney";
    String deleteMessageById="deleteMessageById";
    String adlog="adlog";
    String bound="bound";
    String getUserService="getUserService";
    String getCashBack="getCashBack";

    //拼店 发起者
    String getshareShopById="getshareShopById";
    String evaluateShareShop="evaluateShareShop";
    String addUserShareShop="addUserShareShop";

    String setRefundOrder="setRefundOrder";

    String getVersion="getVersion";
}
