/*
 * Main screen contract; setFragments hands it a list of fragments.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import androidx.fragment.app.Fragment;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

import java.util.ArrayList;

/**
 * @ Description:主界面
 **/
public interface MainView extends BaseView {
    void setFragments(ArrayList<Fragment> fragments);
}
