/*
 * Screen contract for order details. The caller sets the order bean, status text and code, times,
 * pay style, goods, refund data and rider data. It also toggles actions such as pay, comment,
 * cancel, refund and contacting the shop. The map methods let the screen set up a map and move the
 * rider's marker when new rider data arrives.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

import java.util.ArrayList;

/**
 * 说明:订单详情view 层 订单的状态可以拿来参考一下
 */

public interface OrderDetailView extends BaseView {
    void setOrderDetail(BaseResultBean orderDetail);

    /**
     * The status comes as both display text and a numeric code, so the screen can branch on the
     * code without parsing the text.
     */
    void setOrderState(String state, int stateType); // 设置状态

    void setOrderStateTime(String orderStateTime);  // 设置状态对应的时间
    void setPayStyle(String pay); // 支付方式

    void initOrderDetaiView();

    void setPayBtn(boolean visable); // 是否可以去支付

    void setOrderCaneclTopRight();

    void setApplyRefundTopRight();

    void setCommentBtn(boolean visable);  //是否可以评论
    void showContactShop();  //显示联系商家按钮

    void setShopConfimTime(String shopConfimTime);  // 设置商家确认时间

    void setCancelTime(String cancelTime); // 设置取消时间

    void setHDFKIcon(); //判断当前是否是货到付款
    void setRefundInfo(BaseResultBean orderBean);
    void setRefundReason(String reason);

    void setGoodsList(ArrayList<BaseResultBean.DataListBean> dataList);  // 商品列表
    void setRiderInfo(BaseResultBean rider, String statusTxt);   // 骑手信息
    /**
     * Unlike setRiderInfo, this variant passes a second map url string instead of status text.
     */
    void setRiderInfos(BaseResultBean resultBean, String otherMapUrl);

    //地图相关
    void initMapView();

    //从新标记骑手在地图的位置
    void updateRiderInMap(BaseResultBean RiderBean);

    void setPerisongInfo(BaseResultBean perisongInfo);

    void setMyComment();
}
