/*
 * Withdrawal screen contract: showAddBankCard takes no data, while showChoiceBankCard receives a
 * bank entry.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description: 提现界面v层
 **/
public interface ExtractView extends BaseView {

    void showAddBankCard();

    void showChoiceBankCard(BaseResultBean.DataListBean dataListBean);
}
