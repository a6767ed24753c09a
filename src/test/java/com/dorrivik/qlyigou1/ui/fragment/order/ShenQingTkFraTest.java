/*
 * Checks the refund request page, opened from a paid order's detail, against a StubServer.
 * refundPage reaches it through the detail's refund entry. refundPageWithAPhoto first writes a
 * four-byte temporary image, names it in the stub.picker.image property and grants the storage and
 * camera permissions. It then taps the first image cell and waits for one upload. The tests read
 * the stored order's status, reason and refundImages, along with the uploads array, to see what
 * the submit sent. tearDown clears the property after each test.
 */
package com.dorrivik.qlyigou1.ui.fragment.order;

import static com.dorrivik.qlyigou1.MallTestSupport.bundle;
import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.dorrivik.qlyigou1.MallTestSupport.page;
import static com.dorrivik.qlyigou1.MallTestSupport.rows;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShenQingTkFraTest {

    @After
    public void tearDown() {
        // Cleared so that a later test does not find the photo path still set.
        System.clearProperty("stub.picker.image");
    }

    private static String text(NaviActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The refund page of a paid order, opened from its detail page's 申请退款. */
    private static NaviActivity refundPage(JsonObject order) throws Exception {
        // "type" 2 matches the status these tests give their orders, and the wait on the amount
        // marks the detail as loaded.
        NaviActivity detail = open(ComOrderDetailFra.class, bundle("orderId", order.get("orderId").getAsString(), "type", "2"));
        waitFor(() -> "¥59.90".equals(text(detail, R.id.tv_money)));
        detail.findViewById(R.id.tv_refund).performClick();
        NaviActivity refund = (NaviActivity) follow(detail);
        assertTrue(page(refund) instanceof ShenQingTkFra);
        return refund;
    }

    /** The refund page with one photo taken and uploaded. */
    private static NaviActivity refundPageWithAPhoto(StubServer server, JsonObject order) throws Exception {
        File photo = File.createTempFile("refund", ".jpg");
        // Four bytes, so that the stored upload's size can be checked as 4.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        System.setProperty("stub.picker.image", photo.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        NaviActivity refund = refundPage(order);
        GridView grid = refund.findViewById(R.id.gv_imgs);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_img).performClick();
        // The uploads array exists only after a first upload. The wait also needs the latest
        // dialog to be no longer showing before the page is returned.
        waitFor(() -> server.store().has("uploads") && server.store().getAsJsonArray("uploads").size() == 1
                && !ShadowDialog.getLatestDialog().isShowing());
        return refund;
    }

    /** A refund is asked with a reason and an uploaded photo; the order joins the after-sale list. */
    @Test
    public void asksARefundWithAPhoto() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        JsonObject order = OrderRows.add(server, "1001", "2");
        NaviActivity refund = refundPageWithAPhoto(server, order);
        assertEquals("鲜果坊", text(refund, R.id.tv_shopName));
        assertEquals("¥59.90", text(refund, R.id.tv_money));
        GridView grid = refund.findViewById(R.id.gv_imgs);
        // The grid holds one cell per photo plus one more; it drops back to 1 when the photo is
        // removed.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(4, server.store().getAsJsonArray("uploads").get(0).getAsJsonObject().get("size").getAsInt());

        ((EditText) refund.findViewById(R.id.et_reason)).setText("发错了规格");
        refund.findViewById(R.id.btn_submit).performClick();
        // A successful submit finishes the page.
        waitFor(refund::isFinishing);
        // Status 7 puts the order in the list that TuikuanOrderFra shows, which then has one row.
        // The image sent is the URL that the upload stored.
        assertEquals("7", order.get("status").getAsString());
        assertEquals("发错了规格", order.get("refundReason").getAsString());
        assertEquals(server.store().getAsJsonArray("uploads").get(0).getAsJsonObject().get("url"),
                order.getAsJsonArray("refundImages").get(0));
        RecyclerView refunds = open(TuikuanOrderFra.class, null).findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(refunds) == 1);
    }

    /** A photo taken off again before submitting is not sent with the refund. */
    @Test
    public void aRemovedPhotoIsNotSent() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        JsonObject order = OrderRows.add(server, "1001", "2");
        NaviActivity refund = refundPageWithAPhoto(server, order);
        GridView grid = refund.findViewById(R.id.gv_imgs);
        // Deleting the photo's cell leaves only the extra cell, and the order is then stored with
        // an empty refundImages array.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_del).performClick();
        assertEquals(1, grid.getAdapter().getCount());

        ((EditText) refund.findViewById(R.id.et_reason)).setText("不想要了");
        refund.findViewById(R.id.btn_submit).performClick();
        waitFor(refund::isFinishing);
        assertEquals("7", order.get("status").getAsString());
        assertEquals(0, order.getAsJsonArray("refundImages").size());
    }

    /** Without a reason nothing is sent. */
    @Test
    public void needsAReason() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        JsonObject order = OrderRows.add(server, "1001", "2");
        NaviActivity refund = refundPage(order);
        ((EditText) refund.findViewById(R.id.et_reason)).setText("  ");
        refund.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入退款原因！", ShadowToast.getTextOfLatestToast());
        assertEquals("2", order.get("status").getAsString());
        assertFalse(refund.isFinishing());
    }
}
