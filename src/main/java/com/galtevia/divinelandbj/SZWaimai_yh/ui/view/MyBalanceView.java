/*
 * Balance screen contract with one no-argument method, Banance.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description: 我的余额界面v层
 **/
public interface MyBalanceView extends BaseView {

    void Banance();

}
