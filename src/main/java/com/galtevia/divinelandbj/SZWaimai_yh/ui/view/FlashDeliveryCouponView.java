package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description:闪送优惠券列表界面v层
 **/
public interface FlashDeliveryCouponView extends BaseView {
}
