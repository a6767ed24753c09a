/*
 * Bank card list contract: ListView callbacks over DataListBean entries plus a no-argument
 * refreshListData hook.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

/**
 * @ Description: 银行卡列表界面v层
 **/
public interface BankCardListView extends BaseView, ListView<BaseResultBean.DataListBean> {

    void refreshListData();
}
