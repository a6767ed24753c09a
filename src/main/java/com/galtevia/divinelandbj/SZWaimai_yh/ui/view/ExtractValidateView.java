package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description: 提现验证界面
 **/
public interface ExtractValidateView extends BaseView {
}
