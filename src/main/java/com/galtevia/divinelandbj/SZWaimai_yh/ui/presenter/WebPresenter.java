package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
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
     * Reads "title" and "url" (as WebActivity.goWeb puts them). Without an address there is nothing
     * to show, so the screen closes with a tip.
     */
    public void getIntent(Intent intent) {
        String title = null;
        String url = null;
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }
        if (TextUtils.isEmpty(url)) {
            toast(R.string.tip_web_url_error);
            activity.finish();
            return;
        }
        view.get().setData(title == null ? "" : title, url);
    }
}
