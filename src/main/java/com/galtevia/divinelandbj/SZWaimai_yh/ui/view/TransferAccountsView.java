/*
 * Extends BaseView with one setter taking a result bean plus a separate fee String.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface TransferAccountsView extends BaseView {

    void setUserInfo(BaseResultBean data,String zlb_ff_user_fee);
}
