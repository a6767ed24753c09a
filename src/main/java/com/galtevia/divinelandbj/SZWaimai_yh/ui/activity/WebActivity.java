/*
 * Shows a web page whose title and URL arrive in the Intent. goWeb packs them under "title" and
 * "url" and starts the activity. initViews passes the Intent to the presenter, which calls back
 * setData to set the toolbar title and load the URL. initWebView installs an SSL error handler and
 * a progress listener that drives the header progress bar.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.WebPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.WebView;

/**
 * Function:加载网页活动
 *
 */

public class WebActivity extends BaseActivity<WebPresenter> implements WebView {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.web_view)
    android.webkit.WebView web_view;
    @BindView(R.id.head_progressBar)
    ProgressBar progressBar;

    @Override
    protected WebPresenter getPresenter() {
        return new WebPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter.getIntent(getIntent());
        initWebView();
    }

    /**
     * WebView
     */
    private void initWebView() {
        WebViewClient client = new WebViewClient() {
            @Override
            public void onReceivedSslError(android.webkit.WebView view, final SslErrorHandler handler, SslError error) {
                String message = "SSL Certificate error.";
                // Only these four primary errors get their own text. Any other error keeps the
                // generic "SSL Certificate error." message.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " The page will not be loaded.";
                // Both buttons call handler.cancel(), so whichever one the user presses, a page
                // with a certificate error is not loaded.
                AlertDialog dialog = new AlertDialog.Builder(WebActivity.this)
                        .setTitle("SSL Certificate Error").setMessage(message)
                        .setPositiveButton("continue", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        })
                        .create();
                // The dialog cannot be dismissed with back or an outside touch, so one of the two
                // buttons must be pressed to settle the handler.
                dialog.setCancelable(false);
                dialog.show();
            }

        };
        web_view.setWebViewClient(client);
        // JavaScript is turned off for every page loaded in this view.
        web_view.getSettings().setJavaScriptEnabled(false);
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                // At 100 the bar is set to GONE; every lower value updates the progress shown in
                // the bar.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setProgress(newProgress);//开始加载网页时显示进度条
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void setData(String title, String url) {
        // Called by the presenter once it has read the Intent. It sets the title first and then
        // starts the load.
        initToolbar(tool_bar, title);
        web_view.loadUrl(url);
    }

    /**
     * The extra keys "title" and "url" must match what the presenter reads from the Intent.
     */
    public static void goWeb(Activity activity, String title, String Url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", Url);
        activity.startActivity(intent);
    }

    @Override
    public void ToastMessage(String message) {
        toast(message);
    }
}
