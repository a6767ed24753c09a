/*
 * Inherits everything from BaseView and declares no further methods here.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface ShareView extends BaseView {
}
