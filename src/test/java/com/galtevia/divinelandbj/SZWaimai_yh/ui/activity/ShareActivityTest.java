/*
 * Follows the invite-share path from the main screen to ShareActivity as the seeded user, and
 * checks the shown invite code and the copy button. setUp grants the location and phone-state
 * permissions and stores the "agreement" preference before MainActivity is launched. The test
 * waits on loaded data at each step, because the home numbers and the user's code both come from
 * the stub server asynchronously.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        SpUtil.put("agreement", true);
        AppTestSupport.loginSeededUser();
    }

    /**
     * The points page's share task opens the invite screen, whose code (the user's, which the
     * "mine" page loads) is copied.
     */
    @Test
    public void shareTaskOpensTheInviteCodeWhichIsCopied() throws Exception {
        // The package's launch Intent starts MainActivity the same way the launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // The points label reading "120" marks the home data as loaded.
        waitFor(() -> "120".equals(((TextView) main.get().findViewById(R.id.tv_integral_num)).getText().toString()));
        // This discards whatever MainActivity started while starting up, so the later
        // getNextStartedActivity returns only the share screen.
        shadowOf(main.get()).getNextStartedActivity();
        main.get().findViewById(R.id.tv_tab_mine).performClick();
        // The invite code arrives only after the "mine" tab is opened, so the test polls
        // AppConfig.User_Code until it is filled.
        waitFor(() -> "INV1001".equals(AppConfig.User_Code));
        main.get().findViewById(R.id.tv_task_go_share).performClick();
        // Idling the looper runs the click's queued work, so the share Intent is recorded before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());

        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertEquals("INV1001", ((TextView) activity.findViewById(R.id.share_code)).getText().toString());
        activity.findViewById(R.id.share_tv).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put exactly the shown code, "INV1001", into the clipboard's first
        // item.
        assertEquals("INV1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.findViewById(R.id.share_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity is taken through pause, stop and destroy at the end, since the test built
        // it and so owns its lifecycle.
        main.pause().stop().destroy();
    }
}
