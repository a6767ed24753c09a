/*
 * Mine screen contract: setUserInfo takes the whole result bean, setMineMenus a list of menu
 * beans, and showDownloadDialog a title and url, matching the SMS login view's signature.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MineBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

import java.util.ArrayList;

/**
 * @ Description:我的界面
 **/
public interface MineView extends BaseView {

    void setUserInfo(BaseResultBean baseResultBean);

    void setMineMenus(ArrayList<MineBean> mineMenus);

    void showDownloadDialog(String title, String url);
}
