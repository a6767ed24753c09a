/*
 * Coupon screen contract: setTabs takes tab titles and their fragments as two lists.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import androidx.fragment.app.Fragment;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

import java.util.ArrayList;

/**
 * @ Description:我的优惠券界面
 **/
public interface MyTicketView extends BaseView {

    void setTabs(ArrayList<String> titles, ArrayList<Fragment> fragments);
}
