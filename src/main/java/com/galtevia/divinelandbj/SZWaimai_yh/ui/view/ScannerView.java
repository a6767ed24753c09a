/*
 * Extends BaseView with a single callback that takes the code as a String.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface ScannerView extends BaseView {
    void setCodeNum(String codeNum);
}
