/*
 * Contract for this screen: ListView callbacks over DataListBean entries plus a no-argument
 * refreshListData hook.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

public interface HotelPrintView extends BaseView, ListView<BaseResultBean.DataListBean> {
    void refreshListData();
}
