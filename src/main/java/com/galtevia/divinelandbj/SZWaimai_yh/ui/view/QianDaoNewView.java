/*
 * Sign-in screen contract: it receives sign records and user integral info as BaseResultBean, plus
 * a callback once signing succeeds.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * 说明:签到新页面view
 */

public interface QianDaoNewView extends BaseView {
    void setSignsInfo(BaseResultBean resultBean);

    void setUserIntegralInfo(BaseResultBean resultBean);

    void successSign();//签到成功

}
