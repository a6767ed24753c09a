package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.WebView;

/**
 * Web page screen: hands the page title and address from the launching intent to the view.
 */
public class WebPresenter extends BasePresenter<WebView> {

    public WebPresenter(WebView view) {
        super(view);
    }

    /**
     * Reads "title" and "url" (as WebActivity.goWeb puts them) and hands them to the view.
     */
    public void getIntent(Intent intent) {
        String title = null;
        String url = null;
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }
        if (!TextUtils.isEmpty(url)) {
            view.get().setData(title, url);
        }
    }
}
