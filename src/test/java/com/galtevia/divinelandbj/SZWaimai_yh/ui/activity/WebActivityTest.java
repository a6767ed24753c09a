/*
 * Robolectric test showing that WebActivity loads the URL given in its "url" extra into its
 * WebView.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.api.WebUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** WebActivity.goWeb puts "title" and "url". */
    @Test
    public void loadsThePageOfTheIntentUnderItsTitle() {
        Intent intent = new Intent().putExtra("title", "常见问题").putExtra("url", WebUrl.QA);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The shadow WebView records the last URL passed to it, so no page is fetched.
        assertEquals(WebUrl.QA, shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
