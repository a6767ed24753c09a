package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.MarningsBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

/**
 * @ Description:收入明细页面
 **/
public interface EarningView extends BaseView, ListView<MarningsBean> {

}
