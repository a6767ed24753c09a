/*
 * Extends BaseView with one call taking a dialog title and a message.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface ShopSignUpView extends BaseView {
    void showDialog(String title, String message);
}
