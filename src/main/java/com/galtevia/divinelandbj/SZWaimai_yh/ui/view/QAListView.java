/*
 * Q&A list screen contract that declares no methods beyond BaseView.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface QAListView extends BaseView {
}
