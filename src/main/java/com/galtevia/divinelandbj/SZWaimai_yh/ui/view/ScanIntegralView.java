/*
 * Extends BaseView with callbacks that hand user, integral and banner data, menu lists, a download
 * dialog and a permission check to whatever implements this interface.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MineBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

import java.util.ArrayList;

public interface ScanIntegralView extends BaseView {

    /**
     * Receives the whole result bean; picking out its fields is left to the implementer.
     */
    void setUserIntegralInfo(BaseResultBean info);

    void setUserInfo(BaseResultBean info);

    /**
     * Takes no arguments, so any city data must come from the implementer's own state.
     */
    void setCityInfo();

    void checkPermisson();

    void showDownloadDialog(String title, String message);

    void setMineMenus(ArrayList<MineBean> menus);

    void setBannerData(ArrayList<BaseResultBean.DataListBean> bannerData);

}
