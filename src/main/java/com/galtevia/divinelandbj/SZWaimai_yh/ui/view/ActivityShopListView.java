/*
 * Activity shop list screen contract: beyond BaseView it takes the whole result bean in one call,
 * setDataView.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description:活动门店列表界面v层
 **/
public interface ActivityShopListView extends BaseView {

    void setDataView(BaseResultBean baseResultBean);
}
