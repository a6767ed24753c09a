/*
 * Screen contract that receives the details of one reward order as a BaseResultBean.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface PopularizeRewardOrderDetailsView extends BaseView {
    void setDataView(BaseResultBean data);
}
