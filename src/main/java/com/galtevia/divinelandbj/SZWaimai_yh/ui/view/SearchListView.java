/*
 * Combines BaseView with ListView over DataListBean items and adds one hook for receiving an array
 * of type labels.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

/**
 * 列表的通用View
 */
public interface SearchListView extends BaseView, ListView<BaseResultBean.DataListBean> {
    /**
     * The array is handed over as is; its length and order are set by the caller.
     */
    void setTypes(String[] types);
}
