/*
 * An empty extension of BaseView with no members of its own.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface ShowRunView extends BaseView {

}
