package com.dorrivik.qlyigou1.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.fragment.goods.ComGoodsDetailFra;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
        AppTestSupport.loginSeededUser();
        SharePrefUtil.saveString(app, "uid", AppTestSupport.SEEDED_UID);
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** As HomePresenter.goShoppingMall opens it: the mall's home with its category tabs and sections. */
    @Test
    public void opensMallHomeAndAGoods() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class))
                .setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        assertEquals("食品生鲜", tabs.getTabAt(1).getText().toString());

        GridView picks = activity.findViewById(R.id.gv_goods_jrtj);
        waitFor(() -> picks.getAdapter().getCount() == 3);
        shadowOf(picks).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NaviActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ComGoodsDetailFra.class, next.getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
        assertEquals("p1", next.getBundleExtra(NaviActivity.EXTRA_ARGS).getString("id"));
    }
}
