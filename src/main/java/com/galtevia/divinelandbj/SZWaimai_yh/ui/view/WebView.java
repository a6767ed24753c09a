/*
 * Extends BaseView with one call taking a url String and a from String.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface WebView extends BaseView {
    void setData(String url, String from);
}
