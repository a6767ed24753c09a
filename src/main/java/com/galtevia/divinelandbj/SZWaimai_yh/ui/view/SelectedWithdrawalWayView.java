/*
 * Extends BaseView with a pair of calls that show and dismiss a loading state.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface SelectedWithdrawalWayView extends BaseView {


    void showLoading();

    void disLoading();
}
