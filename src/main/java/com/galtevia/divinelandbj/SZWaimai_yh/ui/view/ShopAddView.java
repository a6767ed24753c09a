/*
 * Extends BaseView with callbacks for a time picker, a selected location and a shop image URL.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.MapSecletBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface ShopAddView extends BaseView {
    /**
     * hour and min arrive as plain ints; this interface enforces no range on them.
     */
    void shoTimePicker(boolean isStartTime, int hour, int min);

    void setLocationSelect(MapSecletBean data);

    void setShopImg(String url);
}
