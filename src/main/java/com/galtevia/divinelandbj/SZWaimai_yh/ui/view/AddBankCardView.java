/*
 * Add bank card screen contract: opens a bank choice dialog under a given title and fills its form
 * from an existing bank entry.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description: 添加银行卡界面v层
 **/
public interface AddBankCardView extends BaseView {

    void showBankChoiceDialog(String title);

    void setEditBankInfo(BaseResultBean.DataListBean bankBean);
}
