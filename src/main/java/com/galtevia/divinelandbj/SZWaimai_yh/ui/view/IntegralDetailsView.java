/*
 * Points detail contract: ListView callbacks, setData taking the whole result bean, and
 * setRefreshData taking a boolean flag named isFirsh.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

/**
 * @ Description: 积分明细界面V层
 **/
public interface IntegralDetailsView extends BaseView, ListView<BaseResultBean.DataListBean> {

    void setData(BaseResultBean baseResultBean);

    void setRefreshData(boolean isFirsh);
}
