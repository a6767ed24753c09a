/*
 * Turns server code strings and app enums into display labels or request codes. Every lookup is
 * null-safe, through a constant-first equals, an identity comparison or an explicit check, so a
 * null code falls through to a default instead of throwing. Most text comes from string resources
 * fetched through getStr from the App instance. Some methods map an enum to a code and others map
 * a returned code to text or to an OrderState, so the parallel tables must be changed together.
 * The no-argument getters each return a single label.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.text.TextUtils;

import com.galtevia.divinelandbj.SZWaimai_yh.App;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.type.ExpressOrderType;
import com.galtevia.divinelandbj.SZWaimai_yh.type.OrderState;
import com.galtevia.divinelandbj.SZWaimai_yh.type.OrderType;
import com.galtevia.divinelandbj.SZWaimai_yh.type.PayStyle;

public class TypeUtil{

    //门店营业中   门店不营业
    public static final String SHOP_WORKING = "1";
    public static final String SHOP_NO_WORKING = "0";
    //我的，账户类型，1-充值，2-消费，3-退款，4-充值转账，5-骑士跑腿配送费,6-超时赔付，7-快递配送费，11-商家配送费
    public static String getBillType(String type) {
        // TextUtils.isEmpty covers both null and "", so either one yields an empty label. Codes 8,
        // 9 and 10 and any other unlisted value also end as "" at the bottom.
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        // Matching is exact string equality: "11" reaches its own branch, not the "1" branch,
        // while "01" or " 1" matches nothing and returns "".
        if (type.equals("1")) {
            return getStr(R.string.wallet_account_1);
        } else if (type.equals("2")) {
            return getStr(R.string.wallet_account_2);
        } else if (type.equals("3")) {
            return getStr(R.string.wallet_account_3);
        } else if (type.equals("4")) {
            return getStr(R.string.recharge_pay_lable_2);
        } else if (type.equals("5")) {
            return getStr(R.string.tip_string_111);
        } else if (type.equals("6")) {
            return getStr(R.string.tip_string_112);
        } else if (type.equals("7")) {
            return getStr(R.string.tip_string_113);
        } else if (type.equals("11")) {
            return getStr(R.string.tip_string_162);
        }
        return "";
    }


    //0充值到帐 1提现到帐
    public static String getBillTxType(String txType) {
        // Only "0" and "1" have labels; null, empty and any other code give "".
        if (TextUtils.isEmpty(txType)) {
            return "";
        }
        if (txType.equals("0")) {
            return getStr(R.string.tip_string_114);
        } else if (txType.equals("1")) {
            return getStr(R.string.tip_string_115);
        }
        return "";
    }

    //配送方式文字
    public static String getSendtype(String type) {
        // Only the exact code "1" gets the first label. Null, "" and every other value, e.g. "2",
        // get tip_string_116, and getSendtypeColor uses the same test so the text and its
        // background stay paired.
        if ("1".equals(type)) {
            return getStr(R.string.shop_collection_lable_1);
        }
        return getStr(R.string.tip_string_116);
    }
    //配送方式背景
    public static int getSendtypeColor(String type) {
        if ("1".equals(type)) {
            // The result is a drawable resource id, not a colour value, chosen by the same "1"
            // test as getSendtype.
            return R.drawable.shape_app_btn_submit;
        }
        return R.drawable.shape_app_btn_submit_yellow_solid;
    }
    // identification  0:不标识 1:品
    public static String getIdentificationStr(String identification){
        // Any value other than "1", including "0" and null, gives an empty string rather than a
        // label.
        if("1".equals(identification)){
            return getStr(R.string.img_lable_1);
        }
        return "";
    }
    //1-待使用，2-已使用，3-已过期 4、配置中（秒送）
    public static String getTicketState(String type){
        // Codes outside "1" to "4", including null, fall through every check and return "".
        if("1".equals(type)){
            return getStr(R.string.tip_string_42);
        }
        if("2".equals(type)){
            return getStr(R.string.tip_string_43);
        }
        if("3".equals(type)){
            return getStr(R.string.tip_string_44);
        }
        if("4".equals(type)){
            return getStr(R.string.tip_string_444);
        }
        return "";
    }
    //1-用户券   0-商家券
    public static String getTicketType(String type){
        // Only "0" selects tip_string_118; "1", null and any unknown code default to
        // tip_string_117.
        if("0".equals(type)){
            return getStr(R.string.tip_string_118);
        }
        return getStr(R.string.tip_string_117);
    }
    //商家券 根据 shopid判断商家券名称
    public static String getTicketTypeByShopId(String shopid){
        // A null or empty shop id yields tip_string_117, the same label getTicketType gives for
        // non-"0" codes. A non-empty id yields tip_string_118 unless it equals the one hardcoded
        // id below, which gets tip_string_118_new.
        if(shopid == null || "".equals(shopid)){
            return getStr(R.string.tip_string_117);
        }else{
            //货运
            if("3f3a004e173740329d11925a46faf201".equals(shopid)){
                return getStr(R.string.tip_string_118_new);
            }
        }
        return getStr(R.string.tip_string_118);
    }
    //悬浮窗 提交订单
    public static String getQ(){
        return getStr(R.string.tip_string_119);
    }
    //悬浮窗购物车
    public static String getQS(){
        return getStr(R.string.tip_string_121);
    }
    //提交订单配送费
    public static String getPSF(){
        return getStr(R.string.tip_string_122);
    }
    //优享券
    public static String getYXQ(){
        return getStr(R.string.tip_string_123);
    }
    //起送
    public static String getMan(){
        return getStr(R.string.tip_string_124);
    }
    //可用
    public static String getKY(){
        return getStr(R.string.tip_string_125);
    }
    //优惠 商品规格
    public static String getYSH(){
        return getStr(R.string.tip_string_126);
    }
    //累计
    public static String getLLRS(){
        return getStr(R.string.tip_string_127);
    }
    //平均
    public static String getPLRS(){
        return getStr(R.string.tip_string_128);
    }
    //元
    public static String getYS(){
        return getStr(R.string.tip_string_129);
    }
    //￥
    public static String getDZ(){
        return getStr(R.string.tip_string_130);
    }
    //营业时间
    public static String getYYSJ(){
        return getStr(R.string.tip_string_131);
    }
    //1超市便利 2美食外卖 3拼团 4精致蛋糕
    public static String getShopType(String shopType){
        if("1".equals(shopType)){
            return getStr(R.string.main_lable_1);
        }else if("2".equals(shopType)){
            return getStr(R.string.main_lable_2);
        }else if("3".equals(shopType)){
            return getStr(R.string.main_lable_3);
        }else if("4".equals(shopType)){
            return getStr(R.string.main_lable_4);
        }
        return "";
    }
    //月销量
    public static String getXL(){
        return getStr(R.string.tip_string_132);
    }
    //性别 1:先生 其他:女士
    public static String getSex(String sex){
        // The label is wrapped in parentheses here, e.g. "1" gives "(" plus the xiansheng text
        // plus ")". Null or any other code gets the nvshi text in parentheses, while getRiderSex
        // returns its labels without parentheses.
        if("1".equals(sex)){
            return "(" + getStr(R.string.xiansheng) + ")";
        }
        return "(" + getStr(R.string.nvshi) + ")";
    }
    //骑世列表 性别
    public static String getRiderSex(String sex){
        if("1".equals(sex)){
            return getStr(R.string.tip_string_133);
        }
        return getStr(R.string.tip_string_134);
    }
    //支付方式 0:余额支付 1:微信支付 2:货到付款
    public static String getPayType(PayStyle type){
        // A null PayStyle is checked first because a switch on a null enum throws
        // NullPointerException. The codes returned match those read by getPayTypeStr, which also
        // knows "3", a code no case here produces.
        if(type == null){
            return "";
        }
        switch (type){
            case YUE:
                return "0";
            case WX:
                return "1";
            case HDFK:
                return "2";
            default:
                return "";
        }
    }
    //0:余额支付 1:微信支付 2:货到付款 3门店APP在线支付
    public static String getPayTypeStr(String payType){
        if("0".equals(payType)){
            return getStr(R.string.pay_style_lable_1);
        }
        if("1".equals(payType)){
            return getStr(R.string.pay_style_lable_2);
        }
        if("2".equals(payType)){
            return getStr(R.string.pay_style_lable_3);
        }
        if("3".equals(payType)){
            return getStr(R.string.pay_style_lable_4);
        }
        return "";
    }
    //OrderType  All = 0, DFK = 1, JXZ = 23412, SHTK = 8910, DPJ = 5
    public static String getOrderTypeStr(OrderType orderType){
        // Enum values are compared by identity with ==, so a null orderType matches nothing and
        // returns "". getOrderType maps the same five values to codes and must cover the same set.
        if(orderType == OrderType.All){
            return getStr(R.string.tip_string_106);
        }
        if(orderType == OrderType.DFK){
            return getStr(R.string.tip_string_107);
        }
        if(orderType == OrderType.JXZ){
            return getStr(R.string.tip_string_108);
        }
        if(orderType == OrderType.DPJ){
            return getStr(R.string.tip_string_109);
        }
        if(orderType == OrderType.SHTK){
            return getStr(R.string.tip_string_110);
        }
        return "";
    }

    /**
     * Null or unknown input falls back to "0", the same code as All, so the result alone cannot
     * tell a missing type from All. JXZ gives "23412" and SHTK gives "8910" as fixed strings, not
     * computed values.
     */
    public static String getOrderType(OrderType orderType){
        if(orderType == OrderType.All){
            return "0";
        }
        if(orderType == OrderType.DFK){
            return "1";
        }
        if(orderType == OrderType.JXZ){
            return "23412";
        }
        if(orderType == OrderType.DPJ){
            return "5";
        }
        if(orderType == OrderType.SHTK){
            return "8910";
        }
        return "0";
    }

    // WZF("0"),YZF("1"),YJD("2"),PSZ("3"),YWC("4"),YQX("5")
    public static String getExpressOrderType(ExpressOrderType orderType){
        // Null or any value not listed returns "0", the same code as WZF.
        if(orderType == ExpressOrderType.WZF){
            return "0";
        }
        if(orderType == ExpressOrderType.YZF){
            return "1";
        }
        if(orderType == ExpressOrderType.YJD){
            return "2";
        }
        if(orderType == ExpressOrderType.PSZ){
            return "3";
        }
        if(orderType == ExpressOrderType.YWC){
            return "4";
        }
        if(orderType == ExpressOrderType.YQX){
            return "5";
        }
        return "0";
    }
    //订单编号：
    public static String getDDBH(){
        return getStr(R.string.tip_string_135);
    }
    //去支付
    public static String getQZF(){
        return getStr(R.string.order_detail_lable_16);
    }
    //去评价
    public static String getQPJ(){
        return getStr(R.string.go_comment);
    }
    //订单状态值 1-12 对应的文字
    public static String getOrderState(String state){
        // Codes "1" to "12" line up with getOrderStateEnum below. Code "5" shares tip_string_140
        // with getYSD, and anything else, including null, returns "".
        if("1".equals(state)){
            return getStr(R.string.tip_string_136);
        }else if("2".equals(state)){
            return getStr(R.string.tip_string_137);
        }else if("3".equals(state)){
            return getStr(R.string.tip_string_138);
        }else if("4".equals(state)){
            return getStr(R.string.tip_string_139);
        }else if("5".equals(state)){
            return getStr(R.string.tip_string_140);
        }else if("6".equals(state)){
            return getStr(R.string.tip_string_141);
        }else if("7".equals(state)){
            return getStr(R.string.order_canel_lable_1);
        }else if("8".equals(state)){
            return getStr(R.string.tip_string_142);
        }else if("9".equals(state)){
            return getStr(R.string.tip_string_143);
        }else if("10".equals(state)){
            return getStr(R.string.tip_string_144);
        }else if("11".equals(state)) {
            return getStr(R.string.tip_string_145);
        }else if("12".equals(state)){
            return getStr(R.string.tip_string_146);
        }
        return "";
    }
    //快递订单状态值 0-5 对应的文字
    public static String getExpressOrderState(String state){
        // Null or any code outside "0" to "5" returns "".
        if("0".equals(state)){
            return getStr(R.string.title_express6);
        }else if("1".equals(state)){
            return getStr(R.string.title_express2);
        }else if("2".equals(state)){
            return getStr(R.string.title_express7);
        }else if("3".equals(state)){
            return getStr(R.string.title_express8);
        }else if("4".equals(state)){
            return getStr(R.string.title_express9);
        }else if("5".equals(state)){
            return getStr(R.string.title_express10);
        }
        return "";
    }
    //状态获取
    public static OrderState getOrderStateEnum(String state){
        // Returns null for an unknown or null code, unlike the text methods that return "", so
        // callers must check the result before switching on it or calling methods on it.
        if("1".equals(state)){
            return OrderState.DFK;
        }else if("2".equals(state)){
            return OrderState.YFK_DJD;
        }else if("3".equals(state)){
            return OrderState.YJD_DQD;
        }else if("4".equals(state)){
            return OrderState.PSZ_WQJ;
        }else if("5".equals(state)){
            return OrderState.DPJ;
        }else if("6".equals(state)){
            return OrderState.YPJ;
        }else if("7".equals(state)){
            return OrderState.YQX;
        }else if("8".equals(state)){
            return OrderState.TKZ;
        }else if("9".equals(state)){
            return OrderState.TKWC;
        }else if("10".equals(state)){
            return OrderState.JJTK;
        }else if("11".equals(state)) {
            return OrderState.SJJD;
        }else if("12".equals(state)) {
            return OrderState.PSZ_YQJ;
        }
        return null;
    }

    public static String getRatingText(float rating){
        // The cast truncates toward zero, so 4.9 becomes 4 and shows tip_string_151, while 0.5 or
        // -0.5 becomes 0 and keeps the default.
        int ratingLable = (int)rating;
        // The default equals the case 1 text, so ratings below 1, or of 6 and above, show the same
        // label as a rating of 1.
        String text = getStr(R.string.tip_string_148);

        switch (ratingLable){
            case 1:
                text =  getStr(R.string.tip_string_148);
                break;
            case 2:
                text = getStr(R.string.tip_string_149);
                break;
            case 3:
                text = getStr(R.string.tip_string_150);
                break;
            case 4:
                text = getStr(R.string.tip_string_151);
                break;
            case 5:
                text = getStr(R.string.tip_string_152);
                break;
        }
        return text;
    }

    public static String getSDSJ(){
        return getStr(R.string.tip_string_153);
    }

    public static String getYSD(){
        // Reuses tip_string_140, the same text getOrderState returns for state "5".
        return getStr(R.string.tip_string_140);
    }

    public static String getPSZ(){
        return getStr(R.string.tip_string_154);
    }

    public static String getQISHOU(){
        // A colon is appended here, so the result already ends in ":".
        return getStr(R.string.order_detail_lable_9) + ":";
    }

    public static String YS(){
        // Returns a literal instead of a string resource, so this text does not follow the device
        // locale the way the other labels do.
        return "已售:";
    }

    public static String getDPZC(){
        return getStr(R.string.tip_string_155);
    }

    public static String getD(){
        return getStr(R.string.tip_string_156);
    }

    public static String getJSP(){
        return getStr(R.string.tip_string_157);
    }

    public static String getStr(int resId){
        // Every resource-backed label goes through here, reading resources from the App instance.
        // An id with no matching string throws Resources.NotFoundException.
        return App.getInstance().getResources().getString(resId);
    }
}
