/*
 * A marker type over BaseView with no methods of its own.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface SettingView extends BaseView {
}
