/*
 * Add address screen contract: three setters push a chosen map location, the gender choice and an
 * existing address entry for editing into the form.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MapSecletBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

/**
 * @ Description: 添加地址界面v层
 **/
public interface AddressAddView extends BaseView {

    void setLocationSelect(MapSecletBean mapSecletBean);

    void setSexSelect(boolean male);

    void setEditData(BaseResultBean.DataListBean dataListBean);
}
