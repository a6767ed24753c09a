/*
 * Message screen contract: ListView callbacks over DataListBean entries plus a no-argument
 * refeshListData hook.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

/**
 * @ Description: 消息界面v层
 **/
public interface MessageView extends BaseView, ListView<BaseResultBean.DataListBean> {

    void refeshListData();
}
