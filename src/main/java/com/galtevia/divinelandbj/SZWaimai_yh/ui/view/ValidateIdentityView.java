/*
 * Extends BaseView with two setters, one pairing code text with a clickable flag.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface ValidateIdentityView extends BaseView {
    void setCodeText(String info, boolean clickable);
    void setPhoneText(boolean check);
}
