/*
 * Opens the favourite-shops list for the seeded user after the stub location is set. It checks
 * that tapping a row opens that shop's detail screen, and that the row's delete button removes the
 * favourite from both the list and the server store. Rows are found by their visible shop name
 * with ShopTestSupport.rowOf, and the wanted view is then looked up inside the returned row.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport.rowOf;
import static com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShopCollectionActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        ShopTestSupport.locate();
    }

    @Test
    public void favouritesListOpensAShopAndSwipeDeleteRemovesTheFavourite() throws Exception {
        ShopCollectionActivity activity = Robolectric.buildActivity(ShopCollectionActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The list loads from the stub server, so the test waits until "Rice Bowl" is shown.
        waitFor(() -> shows(root, "Rice Bowl"));

        rowOf(root, "Rice Bowl", R.id.ll_view).findViewById(R.id.ll_view).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The row passes its shop id as the "id" extra, here "2002".
        assertEquals("2002", opened.getStringExtra("id"));

        rowOf(root, "Rice Bowl", R.id.tv_delete).findViewById(R.id.tv_delete).performClick();
        // The row disappears only after the server answers, so the test polls until "Rice Bowl" is
        // gone.
        waitFor(() -> !shows(root, "Rice Bowl"));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // The store's favourites array must end empty, showing that the delete reached the server
        // and not only the list.
        assertEquals(0, server.store().getAsJsonArray("shops_favourites").size());
    }
}
