/*
 * Screen contract for a list of DataListBean rows, plus setTypes, which takes category names as a
 * String array.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

public interface NearShopView extends BaseView, ListView<BaseResultBean.DataListBean> {

    void setTypes(String[] typeName);
}
