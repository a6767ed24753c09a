/*
 * Goods detail contract: ListView callbacks plus setters for the detail bean, cart and send
 * prices, hour and minute strings and an int goods count, and a no-data onShopNoWorking.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

/**
 * @ Description:商品详情数据
 **/
public interface GoodsDetailView extends BaseView, ListView<BaseResultBean.DataListBean> {

    void setGoodsDetail(BaseResultBean dataListBean);

    void setShopCartPrice(String price, String sendPrice);

    void setPeiSongPrice(String hour, String min);

    void onShopNoWorking();

    void setGoodsCount(int count);
}
