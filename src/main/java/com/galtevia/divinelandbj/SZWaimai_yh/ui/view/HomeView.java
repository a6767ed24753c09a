/*
 * Home screen contract: ListView callbacks over DataListBean entries, a banner list setter, an
 * int-taking setScreenView, and no-argument setCityInfo and checkPermisson hooks.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

import java.util.ArrayList;

/**
 * @ Description:首页主页界面
 **/
public interface HomeView extends BaseView, ListView<BaseResultBean.DataListBean> {

    void setScreenView(int callback);

    void setCityInfo();

    void setBannerData(ArrayList<BaseResultBean.DataListBean> bannerList);

    void checkPermisson();
}
