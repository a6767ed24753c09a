/*
 * Order-list screen whose behaviour comes wholly from BaseView and from ListView typed to
 * DataListBean rows.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

public interface OrderListTypeView extends BaseView, ListView<BaseResultBean.DataListBean> {
}
