/*
 * Shows the "url" argument in a WebView built in code, with JavaScript and DOM storage on, and
 * returns the "title" argument as the page title; the WebView is destroyed with the fragment's
 * view.
 */
package com.dorrivik.qlyigou1.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page of the mall ("url") under its title ("title"; none for banner links).
 */
public class WebFra extends TitleFragment {
    private WebView webView;

    @Override
    public String getTitleName() {
        // With no arguments or no "title" this is null, so NaviActivity falls back to getTitleId.
        return getArguments() != null ? getArguments().getString("title") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getContext());
        rootView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView rather than opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments().getString("url");
        // With no "url" the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // onCreateView builds a new WebView each time, so each one is released here.
        webView.destroy();
        super.onDestroyView();
    }
}
