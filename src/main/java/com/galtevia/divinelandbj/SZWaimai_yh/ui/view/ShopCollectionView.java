/*
 * Adds a parameterless refreshListData call on top of BaseView and ListView of DataListBean items.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

public interface ShopCollectionView extends BaseView, ListView<BaseResultBean.DataListBean> {
    void refreshListData();
}
