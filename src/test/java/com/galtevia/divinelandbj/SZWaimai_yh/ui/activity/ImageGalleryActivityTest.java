/*
 * Checks that tapping a shop picture opens the image gallery at that picture. The shop screen's
 * third tab shows its pictures; tapping the second one starts the gallery, which is then built
 * from that intent and checked for its page count, its current page, its page label and the
 * address given to each page's fragment.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.ImageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A tall screen: the shop's pages lie below its header and tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ImageGalleryActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        ShopTestSupport.locate();
    }

    @Test
    public void aShopPictureOpensTheGalleryAtItsPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("id", "2001");
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        // fl_layout can still be missing while the shop loads, so it is checked for null before
        // its children are counted; two children are the shop's two pictures.
        waitFor(() -> ((ViewGroup) shop.findViewById(R.id.fl_layout)) != null
                && ((ViewGroup) shop.findViewById(R.id.fl_layout)).getChildCount() == 2);
        // Index 2 selects the third tab, the one holding the pictures.
        shop.view_pager.setCurrentItem(2);
        ((ViewGroup) ((ViewGroup) shop.findViewById(R.id.fl_layout)).getChildAt(1)).findViewById(R.id.iv_img).performClick();
        Intent open = shadowOf(shop).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), open.getComponent().getClassName());

        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, open).setup().get();
        ViewPager pager = gallery.findViewById(R.id.view_pager);
        TextView page = gallery.findViewById(R.id.tv_page);
        assertEquals(2, pager.getAdapter().getCount());
        // The gallery opens at index 1, the picture that was tapped.
        assertEquals(1, pager.getCurrentItem());
        // The label counts from one, so index 1 of two pages reads 2/2.
        assertEquals("2/2", page.getText().toString());
        assertTrue(((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1) instanceof ImageFragment);
        // The page fragment is given the server address followed by the picture's path under img/
        // as its "url" argument.
        assertEquals(server.url() + "img/shop2001b.png",
                ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getArguments().getString("url"));

        pager.setCurrentItem(0);
        // Moving to index 0 updates the label to 1/2.
        assertEquals("1/2", page.getText().toString());
    }
}
