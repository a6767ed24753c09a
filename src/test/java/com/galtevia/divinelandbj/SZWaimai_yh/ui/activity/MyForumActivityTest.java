/*
 * Tests the user's forum list with the stub server running and the seeded user logged in. The test
 * waits for the user's own post to load and checks that another author's post is not listed. It
 * opens the post and checks the bean passed to the detail screen, then taps add and checks that
 * the new-post screen starts.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyForumActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    /** The user's own posts only; a post opens its detail; add opens the new-post screen. */
    @Test
    public void listsOwnPostsOpensOneAndAdds() throws Exception {
        MyForumActivity activity = Robolectric.buildActivity(MyForumActivity.class, new Intent()).setup().get();
        ViewGroup list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> ErrandsViews.row(list, "周末一起去爬山") != null);
        // The other author's post must stay out of this list, even after the user's own post has
        // appeared.
        assertNull(ErrandsViews.row(list, "别人的帖子"));

        ErrandsViews.row(list, "周末一起去爬山").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The post travels as a Serializable extra under the key bean, and its forum id f7001 is
        // checked after that round trip.
        assertEquals("f7001", ((BaseResultBean.DataListBean) detail.getSerializableExtra("bean")).getForumid());

        activity.findViewById(R.id.tv_add).performClick();
        // The new-post screen is started for a result, so its intent is read from the for-result
        // queue rather than from getNextStartedActivity.
        assertEquals(ForumAddActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
