/*
 * Shows the web page named by the "url" argument in a WebView, which is created in code and serves
 * as the fragment's whole view. With no arguments or no "url", the view stays blank.
 */
package com.dorrivik.qlyigou1.ui.fragment.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * The shop page's "首页" tab: the shop's own web page ("url").
 */
public class ShopDetailWebFra extends Fragment {
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        // Each onCreateView builds a new WebView, so the old one is destroyed along with the view
        // it belonged to.
        webView.destroy();
        super.onDestroyView();
    }
}
