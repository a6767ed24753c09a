/*
 * Reward list screen: rows arrive through ListView as DataListBean items, and setDataView receives
 * the whole response bean.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

public interface OrderPopularizeRewardListView extends BaseView, ListView<BaseResultBean.DataListBean>{
    void setDataView(BaseResultBean resultBean);
}
