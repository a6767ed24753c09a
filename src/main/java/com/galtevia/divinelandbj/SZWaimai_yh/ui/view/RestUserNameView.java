/*
 * Screen contract for editing the user name; setOldStr passes in the current name.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * 说明:用户名称修改
 */

public interface RestUserNameView extends BaseView {
    void setOldStr(String oldName);

}
