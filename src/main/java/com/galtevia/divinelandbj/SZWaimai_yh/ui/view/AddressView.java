/*
 * Address screen contract with the same shape as the address management view: ListView callbacks
 * over DataListBean entries plus a no-argument refreshData.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

/**
 * @ Description: 地址界面v层
 **/
public interface AddressView extends BaseView, ListView<BaseResultBean.DataListBean> {

    void refreshData();
}
