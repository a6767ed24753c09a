package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description: 我的二维码界面V层
 **/
public interface MyQRCodeView extends BaseView {

}
