/*
 * Extends BaseView with callbacks for a selected location, a boolean sex choice and a DataListBean
 * to edit.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MapSecletBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface ShowView extends BaseView {
    void setLocationSelect(MapSecletBean data);

    /**
     * A boolean holds only two states; which value means which is fixed by callers, not here.
     */
    void setSexSelect(boolean sex);

    void setEditData(BaseResultBean.DataListBean data);

}
