/*
 * Personal-page screen contract that receives the user's info as one BaseResultBean.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface PersonalView extends BaseView {
    void setUserInfo(BaseResultBean userInfoBean);

}
