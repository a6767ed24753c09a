/*
 * Register screen contract: it shows a download dialog for a version and sets the
 * verification-code text and whether that text can be clicked.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface RegisterView extends BaseView {
    /**
     * 弹窗
     *
     * @param versionName
     * @param descripiton
     */
    void showDownloadDialog(String versionName, String descripiton);

    void setCodeText(String txt, boolean clickAble);

}
