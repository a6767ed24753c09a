/*
 * Adds no methods to BaseView; implementers need only what BaseView declares.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface SafeSettingView extends BaseView {
}
