package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport.rowOf;
import static com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport.shows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityShopListActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        // Android creates the manifest's providers at start; Picasso takes its context from its own.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    private static ActivityShopListActivity open(String activityId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityShopListActivity.class)
                .putExtra("activityId", activityId);
        return Robolectric.buildActivity(ActivityShopListActivity.class, intent).setup().get();
    }

    private static String text(View root, String shop, int id) {
        return ((TextView) rowOf(root, shop, id).findViewById(id)).getText().toString();
    }

    @Test
    public void shopsOfTheActivityShowTheUsersUses() throws Exception {
        ActivityShopListActivity activity = open("9001");
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "Noodle House") && shows(root, "Rice Bowl"));
        assertEquals("已核销：2", text(root, "Noodle House", R.id.tv_activity_num_verification));
        assertEquals("已核销：0", text(root, "Rice Bowl", R.id.tv_activity_num_verification));
        assertEquals("活动名额：3", text(root, "Noodle House", R.id.tv_activity_num_total));
    }

    @Test
    public void anUnknownActivityShowsTheServersNote() throws Exception {
        open("404");
        waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
