/*
 * Screen contract for choosing why an order is cancelled; setListData passes in the selectable
 * reasons as DataListBean rows.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

import java.util.ArrayList;

/**
 * 说明:待取消的订单  view 层  (取消订单原因选择)
 */

public interface OrderCanelView extends BaseView{
    void setListData(ArrayList<BaseResultBean.DataListBean> selectData);
}
