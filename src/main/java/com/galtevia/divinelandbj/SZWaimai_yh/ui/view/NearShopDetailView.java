/*
 * Shop detail contract: ListView callbacks over DataListBean entries, plus setShopDetail, which
 * takes the whole result bean rather than one entry.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

/**
 * @ Description:商家详情界面
 **/
public interface NearShopDetailView extends BaseView, ListView<BaseResultBean.DataListBean> {

    void setShopDetail(BaseResultBean detail);
}
