/*
 * Merchant goods list contract: setGoodsData delivers goods and their type categories together,
 * refreshList takes only goods, and scrollGoodsList moves the list to an int position.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.GoodsBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.GoodsTypeBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

import java.util.ArrayList;

/**
 * @ Description:商家商品列表界面V层
 **/
public interface FoodsListView extends BaseView {

    void setGoodsData(ArrayList<GoodsBean> goodsList, ArrayList<GoodsTypeBean> typeList);

    void refreshList(ArrayList<GoodsBean> goodsList);

    void scrollGoodsList(int position);
}
