/*
 * Address management screen contract: ListView supplies the list callbacks over DataListBean
 * entries, and refreshData adds a no-argument refresh hook.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

/**
 * @ Description: 地址管理界面v层
 **/
public interface AddressListView extends BaseView, ListView<BaseResultBean.DataListBean> {
    void refreshData();
}
