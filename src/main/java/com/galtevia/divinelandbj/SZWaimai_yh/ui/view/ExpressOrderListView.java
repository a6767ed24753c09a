/*
 * Takeaway order screen contract: setTabs receives tab titles and their fragments as two separate
 * lists.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import androidx.fragment.app.Fragment;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

import java.util.ArrayList;

/**
 * @ Description: 外卖订单界面v层
 **/
public interface ExpressOrderListView extends BaseView {

    void setTabs(ArrayList<String> listTitles, ArrayList<Fragment> fragments);
}
