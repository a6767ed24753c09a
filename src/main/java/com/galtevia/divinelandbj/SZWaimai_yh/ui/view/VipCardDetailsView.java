/*
 * Carries no methods beyond those BaseView already declares for implementers.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface VipCardDetailsView extends BaseView {
}
