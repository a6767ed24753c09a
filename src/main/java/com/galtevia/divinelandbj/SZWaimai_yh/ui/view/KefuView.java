/*
 * Customer service screen contract; setKefuData hands it the whole result bean in one call.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description: 客服界面v层
 **/
public interface KefuView extends BaseView {

    void setKefuData(BaseResultBean baseResultBean);
}
