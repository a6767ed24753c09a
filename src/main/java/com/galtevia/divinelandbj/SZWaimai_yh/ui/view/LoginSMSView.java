/*
 * SMS login contract: setCodeText takes text plus a boolean flag; showDownloadDialog takes a title
 * and url.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description:登陆短信界面
 **/
public interface LoginSMSView extends BaseView {

    void setCodeText(String text, boolean isForeh);

    void showDownloadDialog(String title, String url);
}
