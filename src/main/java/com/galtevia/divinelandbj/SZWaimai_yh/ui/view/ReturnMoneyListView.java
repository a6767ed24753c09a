package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * 说明:退款订单详情view 层
 */

public interface ReturnMoneyListView extends BaseView {

}
