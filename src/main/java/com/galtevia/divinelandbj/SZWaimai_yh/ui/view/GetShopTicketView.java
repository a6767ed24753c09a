/*
 * Coupon claim screen contract: ListView callbacks over DataListBean entries plus a no-argument
 * refreshListData hook.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

/**
 * @ Description: 领取优惠券界面
 **/
public interface GetShopTicketView extends BaseView, ListView<BaseResultBean.DataListBean> {

    void refreshListData();
}
