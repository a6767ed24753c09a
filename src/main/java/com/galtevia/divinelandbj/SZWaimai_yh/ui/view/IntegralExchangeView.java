/*
 * Points exchange contract: ListView callbacks over DataListBean entries plus setConvert, which
 * takes its value as a plain string.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

/**
 * @ Description:积分兑换界面
 **/
public interface IntegralExchangeView extends BaseView, ListView<BaseResultBean.DataListBean> {

    void setConvert(String convert);
}
