/*
 * Checks that the points home on the main screen opens the points records screen and that this
 * screen lists the user's stored records. Location and phone-state permissions are granted and the
 * seeded user is logged in before the main screen is launched.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntegralDetailsActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // These permissions are granted before any screen is built, so the main screen is not
        // stopped by permission requests.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        AppTestSupport.loginSeededUser();
    }

    /** The points home's points button lists the user's points records. */
    @Test
    public void pointsButtonListsThePointsRecords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent starts the main screen as the launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // 120 is the seeded user's points; the label showing it means the points home has loaded.
        waitFor(() -> "120".equals(((TextView) main.findViewById(R.id.tv_integral_num)).getText().toString()));
        main.findViewById(R.id.cl_integral_button).performClick();
        // The points button only starts the records screen; the test builds that screen itself
        // from the started intent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(IntegralDetailsActivity.class.getName(), opened.getComponent().getClassName());

        IntegralDetailsActivity activity = Robolectric.buildActivity(IntegralDetailsActivity.class, opened).setup().get();
        RecyclerView list = activity.findViewById(R.id.xrecyclerview);
        // Both stored records must appear in the list.
        waitFor(() -> CouponsViews.row(list, "扫码奖励") != null && CouponsViews.row(list, "观看视频") != null);
    }
}
