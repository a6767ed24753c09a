package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * 说明:重置支付密码view
 */

public interface ResetPayPassWordView extends BaseView {
}
