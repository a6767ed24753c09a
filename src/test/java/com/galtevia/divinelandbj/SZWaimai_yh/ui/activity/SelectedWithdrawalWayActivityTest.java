/*
 * Tests the screen where the user picks a withdrawal method, using a logged-in seeded user on the
 * stub server. Each choice checks a radio button and idles the main looper. The test then reads
 * the latest toast and the next started intent. It covers the refused Alipay option, the bank card
 * path before and after returning to the screen, and WeChat without a bound account.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.idle;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.str;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.WalletScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SelectedWithdrawalWayActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    /**
     * Builds the screen with an explicit intent and runs it through create, start and resume.
     */
    private static SelectedWithdrawalWayActivity open() {
        return Robolectric.buildActivity(SelectedWithdrawalWayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectedWithdrawalWayActivity.class)).setup().get();
    }

    private static void choose(SelectedWithdrawalWayActivity activity, int id) {
        ((RadioButton) activity.findViewById(id)).setChecked(true);
        // Idles so that work posted by the checked-change handling runs before the caller checks
        // toasts or started intents.
        idle();
    }

    /** Bank card opens the card withdrawal; Alipay is not offered. */
    @Test
    public void bankCardOpensTheCardWithdrawalAndAlipayIsRefused() {
        SelectedWithdrawalWayActivity activity = open();
        // Alipay shows the closed-withdrawal toast and starts no screen.
        choose(activity, R.id.rb_alipay);
        assertEquals(str(R.string.tip_withdraw_alipay_closed), toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        choose(activity, R.id.rb_bank_card);
        assertEquals(ExtractActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Back from the card withdrawal, bank card can be chosen again. */
    @Test
    public void bankCardCanBeChosenAgainAfterComingBack() {
        ActivityController<SelectedWithdrawalWayActivity> controller = Robolectric.buildActivity(
                SelectedWithdrawalWayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectedWithdrawalWayActivity.class)).setup();
        SelectedWithdrawalWayActivity activity = controller.get();
        choose(activity, R.id.rb_bank_card);
        // This first start is consumed here, so the later getNextStartedActivity can only return a
        // start made after the return.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // Takes the screen through the lifecycle it goes through when the card withdrawal screen
        // is closed and the user comes back.
        controller.pause().stop().restart().start().resume();
        // The same radio button is checked a second time, and the test expects a new start of the
        // card withdrawal screen.
        choose(activity, R.id.rb_bank_card);
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertNotNull(again);
        assertEquals(ExtractActivity.class.getName(), again.getComponent().getClassName());
    }

    /** Without a bound WeChat account the WeChat authorization is asked for, which is declined here. */
    @Test
    public void weChatWithoutABoundAccountStopsWhenAuthorizationIsDeclined() {
        // An empty openid means no bound WeChat account.
        AppConfig.WeiXin_Openid = "";
        SelectedWithdrawalWayActivity activity = open();
        choose(activity, R.id.rb_wechat);
        // With no account and the authorization declined, no screen is started and some toast is
        // shown.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(toast());
    }
}
