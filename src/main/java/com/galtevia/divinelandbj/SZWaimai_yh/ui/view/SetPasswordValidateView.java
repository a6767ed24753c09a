/*
 * Declares nothing beyond BaseView; an implementer satisfies BaseView alone.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface SetPasswordValidateView extends BaseView {
}
