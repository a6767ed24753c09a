/*
 * Contract for screens with cashback: one call shows a dialog given a string named wx, another
 * takes the whole result bean.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description: 含有返现的界面v层
 **/
public interface CashbackView extends BaseView {

    void showDialog(String wx);

    void setData(BaseResultBean baseResultBean);
}
