/*
 * Stores the sex choice as "1" when selected and "0" otherwise, and passes the same flag on to the
 * view's selection state.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShowView;

public class ShouPresenter extends BasePresenter<ShowView> {

    private String sex;
    public ShouPresenter(ShowView view) {
        super(view);
    }

    public void setSex(boolean select){

        if (select){
            sex="1";
            view.get().setSexSelect(select);

        }else{
            sex="0";
            view.get().setSexSelect(select);

        }

    }
}
