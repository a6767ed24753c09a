/*
 * Pairs ListView of DataListBean items with BaseView and adds a single float rating setter.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

public interface ShopCommentView extends BaseView, ListView<BaseResultBean.DataListBean> {
    /**
     * The float is passed unchecked; any range or rounding is up to the implementer.
     */
    void setShopRating(float rating);

}
