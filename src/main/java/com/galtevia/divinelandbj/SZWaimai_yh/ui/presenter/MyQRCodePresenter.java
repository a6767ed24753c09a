/*
 * A presenter for the QR code view with no behaviour of its own; it only stores the Context it is
 * given next to the view.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Context;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MyQRCodeView;

public class MyQRCodePresenter extends BasePresenter<MyQRCodeView> {
    private Context context;
    public MyQRCodePresenter(MyQRCodeView view, Context context) {
        super(view);
        this.context=context;
    }
}
