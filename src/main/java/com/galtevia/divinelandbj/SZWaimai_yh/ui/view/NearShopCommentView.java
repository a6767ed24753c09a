package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description:附近门店评价界面
 **/
public interface NearShopCommentView extends BaseView {
}
