/*
 * Forum detail contract: ListView callbacks over DataListBean entries, setters taking one entry
 * each for the detail and comment count, and a no-argument refreshListData.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.ListView;

/**
 * @ Description: 论坛详情界面v层
 **/
public interface ForumDetailView extends BaseView, ListView<BaseResultBean.DataListBean> {

    void setDetailData(BaseResultBean.DataListBean dataListBean);

    void setCommentCount(BaseResultBean.DataListBean data);

    void refreshListData();
}
