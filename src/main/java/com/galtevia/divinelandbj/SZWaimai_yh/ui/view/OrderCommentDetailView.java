/*
 * Screen contract that receives the full comment detail for an order as one BaseResultBean.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface OrderCommentDetailView extends BaseView {
    void setOrderCommentDetail(BaseResultBean resultBean);
}
