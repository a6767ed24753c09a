/*
 * Callback for deleting one list entry, which hands over the whole BaseResultBean.DataListBean.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.listener;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;

public interface OnSwipListener {
    void onDelete(BaseResultBean.DataListBean bean);
}
