/*
 * Declares no methods; any implementer needs only BaseView's members.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface WeiXinWithdrawalView extends BaseView {
}
