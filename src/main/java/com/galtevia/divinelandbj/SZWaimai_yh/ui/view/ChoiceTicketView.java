package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

/**
 * @ Description:选择优惠券界面
 **/
public interface ChoiceTicketView extends BaseView, ListView<BaseResultBean.DataListBean> {
}
