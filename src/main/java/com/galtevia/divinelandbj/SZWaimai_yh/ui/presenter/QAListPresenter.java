/*
 * Ties a QAListView to the base presenter and adds no behaviour of its own.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.QAListView;

public class QAListPresenter extends BasePresenter<QAListView> {
    public QAListPresenter(QAListView v) {
        super(v);
    }


}
