/*
 * Reward screen contract that receives its data as one BaseResultBean through setDataView.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface PopularizeRewardView extends BaseView {
    void setDataView(BaseResultBean resultBean);
}
