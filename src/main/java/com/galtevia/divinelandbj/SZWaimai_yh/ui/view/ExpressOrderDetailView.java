/*
 * Delivery order detail screen contract, with a separate setter for each part of the page:
 * top-right refund or cancel actions, status and times, pay style and buttons, goods, delivery,
 * refund and rider info, comments and the map. Status is passed as a string plus an int. The two
 * rider info setters take the result bean and a latitude string, while updateRiderInMap takes only
 * the bean.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

import java.util.ArrayList;

/**
 * @ Description:配送订单详情界面v
 **/
public interface ExpressOrderDetailView extends BaseView {

    void initOrderDetaiView();//初始化订单参数

    void setApplyRefundTopRight();

    void setOrderCaneclTopRight();

    void setOrderState(String status, int processesStatus);

    void setHDFKIcon();

    void setOrderStateTime(String time);

    void setShopConfimTime(String confim);

    void setOrderDetail(BaseResultBean baseResultBean);

    void initMapView();

    void setPayStyle(String style);

    void setCommentBtn(boolean isShow);

    void setPayBtn(boolean isShow);

    void setGoodsList(ArrayList<BaseResultBean.DataListBean> goodsList);

    void setPerisongInfo(BaseResultBean dataListBean);

    void setRefundInfo(BaseResultBean dataListBean);

    void setCancelTime(String changeTime);

    void setRefundReason(String mark);

    void setMyComment();

    void initOrderData(BaseResultBean.DataListBean dataListBean);

    /**
     * setRiderInfos and setRiderInfo share one signature, so an implementer can tell them apart
     * only by name.
     */
    void setRiderInfos(BaseResultBean dataListBean, String latitude);

    void setRiderInfo(BaseResultBean dataListBean, String latitude);

    void updateRiderInMap(BaseResultBean dataListBean);

    void showContactShop();
}
