/*
 * Web screen contract that receives a url and a mark string.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface QRCodeActivityWebView extends BaseView {
    void setData(String url,String mark );
}
