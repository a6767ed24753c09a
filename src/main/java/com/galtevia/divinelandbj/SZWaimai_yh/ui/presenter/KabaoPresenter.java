/*
 * Presenter for KabaoView that only hands the view to BasePresenter and adds no behaviour.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.KabaoView;

public class KabaoPresenter extends BasePresenter<KabaoView>
{

    public KabaoPresenter(KabaoView v)
    {
        super(v);
    }
}
