/*
 * Presenter bound to a ShowQRCodeActivityView through BasePresenter, holding title, url and
 * activityId strings and accepting the launch intent through getIntent.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShowQRCodeActivityView;

public class ShowQRCodeActivityPresenter extends BasePresenter<ShowQRCodeActivityView> {
    private String title, url,activityId;

    public ShowQRCodeActivityPresenter(ShowQRCodeActivityView view) {
        super(view);
    }

    public void getIntent(Intent intent) {
    }
}
