/*
 * Location lookup contract: setList receives Android Address results, and onGetDataError is the
 * failure callback, which carries no data.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import android.location.Address;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

import java.util.ArrayList;

/**
 * @ Description:定位地址获取界面
 **/
public interface MapView extends BaseView {

    void  setList(ArrayList<Address> addressList);
    void  onGetDataError();
}
