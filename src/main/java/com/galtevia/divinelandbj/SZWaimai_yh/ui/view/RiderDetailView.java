/*
 * Rider-detail screen contract that receives rider info as one BaseResultBean.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface RiderDetailView extends BaseView {
    void setRiderInfo(BaseResultBean riderInfo);
}
