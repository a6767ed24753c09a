package com.galtevia.divinelandbj.SZWaimai_yh.ui.base;

/**
 * What every screen offers its presenter.
 */
public interface BaseView {
    void ToastMessage(String msg);
}
