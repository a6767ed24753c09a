/*
 * Checks the my-evaluations list. The first test adds one comment by user 1001 on goods p2 to the
 * stub server's mall_comments, then reads the row's goods name, content and reply, and taps its
 * picture. The second test relies on the seeded store holding none of this user's comments, and
 * expects an empty list with a toast.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyEvaluateFraTest {

    /** The user's evaluations (the goods' comments that are the user's), with picture and reply. */
    @Test
    public void listsTheUsersEvaluations() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        JsonObject mine = new JsonObject();
        mine.addProperty("uid", "1001");
        mine.addProperty("productId", "p2");
        mine.addProperty("userName", "Test User");
        mine.addProperty("commentScore", "4");
        mine.addProperty("commentDate", "2026-12-10 12:00:00");
        mine.addProperty("commentContent", "很甜");
        mine.addProperty("replyContent", "谢谢");
        JsonArray images = new JsonArray();
        // The picture URL is built from server.url(), so the image request goes to the stub
        // server.
        images.add(server.url() + "mall/img/c1.png");
        mine.add("commentImages", images);
        server.store().getAsJsonArray("mall_comments").add(mine);

        NaviActivity page = open(MyEvaluateFra.class, new Bundle());
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        // rows counts one evaluation, yet the row is read at layout position 1, the same offset of
        // one used by the other list tests here.
        waitFor(() -> MallTestSupport.rows(list) == 1);
        assertEquals("我的评价", page.titleTv.getText().toString());
        View row = list.getLayoutManager().findViewByPosition(1);
        // The added comment carries no goods name, so this title is looked up from the seeded
        // goods with id p2.
        assertEquals("芒果干200g", ((TextView) row.findViewById(R.id.tv_evaluate_goods)).getText().toString());
        assertEquals("很甜", ((TextView) row.findViewById(R.id.tv_evaluate_content)).getText().toString());
        // The reply shows with the 回复： prefix added by the page.
        assertEquals("回复：谢谢", ((TextView) row.findViewById(R.id.tv_evaluate_reply)).getText().toString());

        RecyclerView pictures = row.findViewById(R.id.rv_evaluate_pictures);
        // Clicking the first picture in the row's nested list must start ImagePreviewActivity from
        // the page.
        pictures.getLayoutManager().findViewByPosition(0).findViewById(R.id.image_evaluate_pictures).performClick();
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    /** With no evaluations the page says so. */
    @Test
    public void saysWhenThereAreNone() throws Exception {
        MallTestSupport.setUp(true);
        NaviActivity page = open(MyEvaluateFra.class, new Bundle());
        // The toast is the signal that the empty load has finished; the row count is checked only
        // after it.
        waitFor(() -> "暂无评价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, MallTestSupport.rows(page.findViewById(R.id.mRecyclerView)));
    }
}
