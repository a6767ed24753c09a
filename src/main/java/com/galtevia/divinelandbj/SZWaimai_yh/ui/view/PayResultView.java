package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * 说明:支付结果显示view层
 */

public interface PayResultView extends BaseView{
}
