package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description:绑定手机号界面
 **/
public interface BindPhoneView extends BaseView {
}
