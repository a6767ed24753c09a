/*
 * Opens the web fragment with a url and a title. It checks the host's title bar and the URL
 * recorded by Robolectric's WebView shadow, which loads nothing.
 */
package com.dorrivik.qlyigou1.ui.fragment;

import static com.dorrivik.qlyigou1.MallTestSupport.bundle;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebFraTest {

    /** A notice: its page under its title. */
    @Test
    public void showsThePageUnderItsTitle() {
        MallTestSupport.setUp(true);
        NaviActivity page = open(WebFra.class, bundle("url", "https://example.org/n1.html", "title", "会员日全场九折"));
        // titleTv belongs to the hosting NaviActivity, not to the fragment's own view.
        assertEquals("会员日全场九折", page.titleTv.getText().toString());
        WebView web = (WebView) MallTestSupport.page(page).getView();
        assertEquals("https://example.org/n1.html", shadowOf(web).getLastLoadedUrl());
    }
}
