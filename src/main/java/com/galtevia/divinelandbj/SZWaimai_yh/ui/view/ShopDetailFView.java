/*
 * Extends BaseView with one setter that hands over a whole BaseResultBean for shop info.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface ShopDetailFView extends BaseView {

    void setShopInfo(BaseResultBean data);
}
