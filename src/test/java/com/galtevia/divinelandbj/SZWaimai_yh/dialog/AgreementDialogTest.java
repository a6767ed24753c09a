/*
 * Checks the agreement prompt shown on start. Each test resets the stub server, grants the
 * permissions and stores the seeded login. launch then starts MainActivity with the manifest's
 * launch intent and keeps its controller so tearDown can close it. agreement finds the prompt
 * among the shown dialogs, and the stored "agreement" flag decides whether a later launch asks
 * again.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.MainActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The user agreement asked for when the app starts, until it is accepted. */
@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {
    private Application app;
    /**
     * Every activity a test launched, so none is left running after it; the first test launches
     * two.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        AppTestSupport.loginSeededUser();
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> controller : started) {
            // Closes each activity in lifecycle order: pause, stop, then destroy.
            controller.pause().stop().destroy();
        }
    }

    private MainActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        started.add(controller);
        // Runs the work the start posted, so the dialog is up before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The shown agreement dialog (the one holding the agree button), or null. */
    private static AlertDialog agreement() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The agree button tells the prompt apart from other alert dialogs; dialogs that were
            // shown but have since closed are skipped.
            if (dialog instanceof AlertDialog && dialog.isShowing() && dialog.findViewById(R.id.btn_confirm) != null) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void firstStartAsksOnceAndAnAgreementIsKept() {
        MainActivity activity = launch();
        AlertDialog dialog = agreement();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The default is false, so true here can only come from the stored acceptance.
        assertEquals(true, SpUtil.get("agreement", false));

        // A second launch in the same test sees the stored flag and asks nothing.
        launch();
        assertNull(agreement());
    }

    @Test
    public void decliningClosesTheApp() {
        MainActivity activity = launch();
        agreement().findViewById(R.id.tv_disagree).performClick();
        assertTrue(activity.isFinishing());
        // Declining leaves the flag reading false, so the next start would ask again.
        assertEquals(false, SpUtil.get("agreement", false));
    }
}
