/*
 * Screen contract for submitting an order. The caller pushes in the ticket price, red packets,
 * cart goods, delivery way, default address, VIP state, order details and prices, and it reads the
 * current order way back through getOrderWayType.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.db.GoodsCart;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

import java.util.ArrayList;

/**
 * 说明:提交订单   view 层
 */

public interface OrderCheckView extends BaseView {

    void setTicketPrice(String str);

    void setRedPackets(Double redPackets);

    void setCartGoods(ArrayList<GoodsCart> goodsCarts);

    /**
     * Counterpart of setCartGoods, called when the cart has no goods to show.
     */
    void showEmptyGoodsCart();

    void setOrderWayType(String way);

    void setDefaultAddress(BaseResultBean.DataListBean dataListBean);

    /**
     * 清除地址
     */
    void setCleanAddress();

    void setIsVipShow(String isvip, String vipShow); // 设置是不是 大会员

    void setOrderDetail(String shopName, String shopAddress, String timeShow, String reamrk,
                        String payStyle, String goodsPrice, String count);// 设置这些显示的数据

    /**
     * The only getter here, so the caller can read back the order way from the screen; it pairs
     * with setOrderWayType.
     */
    String getOrderWayType();//返回订单类型的string值

    /**
     * Both prices arrive as ready-made strings, so any number formatting happens before this call.
     */
    void updateOrderPrice(String total_piece_money, String vip_give_money);// 设置价格

    void shoTimePicker(int year, int month);//显示时间选择器
}
