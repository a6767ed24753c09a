/*
 * Screen contract for delivering reward goods: it sets or clears a default address and shows the
 * goods pieces and integral as strings.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface OrderRewardDeliverGoodsView extends BaseView {
    void setDefaultAddress(BaseResultBean.DataListBean dataListBean);

    void setCleanAddress();

    void setGoodsInfo(String goods_pieces, String goods_integral);
}
