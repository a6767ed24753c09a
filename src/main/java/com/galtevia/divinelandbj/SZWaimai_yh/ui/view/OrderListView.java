/*
 * Screen contract that receives tab titles together with the fragments shown behind those tabs.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import androidx.fragment.app.Fragment;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

import java.util.ArrayList;

public interface OrderListView extends BaseView{
    void setTabs(ArrayList<String> titles, ArrayList<Fragment> fragments);
}
