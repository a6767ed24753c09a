/*
 * Checks the forum detail screen: the post and its comments appear in one list, a new comment is
 * sent, listed and counted, and an empty comment is refused before any request.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ForumDetailActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    private ForumDetailActivity open() {
        // The post extra is built from the first stored post with Gson, so the screen receives the
        // same fields the server holds.
        BaseResultBean.DataListBean bean = new Gson().fromJson(
                server.store().getAsJsonArray("errands_forums").get(0), BaseResultBean.DataListBean.class);
        return Robolectric.buildActivity(ForumDetailActivity.class, new Intent().putExtra("bean", bean)).setup().get();
    }

    /** The post above its comments; a new comment is stored, listed and counted. */
    @Test
    public void showsCommentsAndAddsOne() throws Exception {
        ForumDetailActivity activity = open();
        ViewGroup list = activity.findViewById(R.id.recycler_view);
        // The stored comment's row appearing means the comment request has finished loading.
        waitFor(() -> ErrandsViews.row(list, "算我一个") != null);
        // The post's text is looked up in the same RecyclerView as the comments, since the post is
        // shown above them in that list.
        ErrandsViews.text(list, "周末一起去爬山");

        ((EditText) activity.findViewById(R.id.et_content)).setText("我也去");
        activity.findViewById(R.id.tv_send).performClick();
        waitFor(() -> ErrandsViews.row(list, "我也去") != null);
        // The input is cleared once the comment has been sent.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_content)).getText().toString());
        // The post's count goes from the one stored comment to 2 with the new one.
        assertEquals("2", server.store().getAsJsonArray("errands_forums").get(0).getAsJsonObject()
                .get("evaluatecount").getAsString());
    }

    /** An empty comment is refused before anything is sent. */
    @Test
    public void emptyCommentIsRefused() {
        ForumDetailActivity activity = open();
        activity.findViewById(R.id.tv_send).performClick();
        assertEquals(activity.getString(R.string.tip_string_32), ShadowToast.getTextOfLatestToast());
        // The comment store still holds only its one stored comment.
        assertEquals(1, server.store().getAsJsonArray("errands_forum_comments").size());
    }
}
