/*
 * Tests the cash-back record screen: its toolbar's right text reads "规则说明", and tapping it opens a
 * WebActivity on the rules url.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.api.WebUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReturnMoneyListActivityTest {

    /** The cash-back record opens its rules page from the toolbar's right text. */
    @Test
    public void ruleTextOpensTheRulesPage() {
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        ReturnMoneyListActivity activity = Robolectric.buildActivity(ReturnMoneyListActivity.class).setup().get();
        TextView rule = activity.findViewById(R.id.title_right);
        assertEquals("规则说明", rule.getText().toString());
        rule.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The url extra must equal the WebUrl.SCANR_RETURN_MONEY_RULE constant exactly.
        assertEquals(WebUrl.SCANR_RETURN_MONEY_RULE, web.getStringExtra("url"));
    }
}
