package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description:忘记密码界面
 **/
public interface ForgetPasswordView extends BaseView {
}
