/*
 * Drives the order detail screen through Robolectric against the stub server, with the seeded user
 * logged in before each test. A test opens the screen for a seeded order with open and waits for
 * it to load. It then taps a control, builds the started screen with follow, acts there, and
 * checks the server's stored order row through status or row. When a child screen finishes,
 * returnTo hands its result back to the detail screen, which reloads and shows the new state. The
 * photo tests set a JVM-wide system property that the picker reads, and clear it in finally
 * blocks.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCheckActivityTest.row;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCheckActivityTest.tapRow;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCheckActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    /**
     * Gives each test a fresh directory for the picked photo, which JUnit deletes after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // Logs in after the server is fetched, so the login and every later request go to this
        // server.
        AppTestSupport.loginSeededUser();
    }

    /**
     * The intent MainPresenter and the order list start: the order id under "id". The screen is
     * loaded once `shown` is (a state text, or a view that only the loaded order shows).
     */
    static OrderDetailActivity open(String orderid, Object shown) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("id", orderid);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // An Integer is taken as a view id and waited on until that view is visible; anything else
        // is compared with the state text, so "待付款" waits for that exact label. A view id suits
        // tests that do not fix the label, such as the delivering order waited on through its
        // title button.
        waitFor(() -> shown instanceof Integer ? activity.findViewById((Integer) shown).isShown()
                : shown.equals(text(activity, R.id.tv_order_state)));
        return activity;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the next intent off the activity's queue, so each call consumes one start and a
        // later call sees the one after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Builds the child from the very intent the parent sent, so it sees the parent's extras.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** What the screen started for result returns to it. */
    private static void returnTo(OrderDetailActivity detail, Activity child) {
        // Robolectric does not pass a finished child's result back by itself; this replays the
        // child's result code and result intent into the detail screen's result handler.
        shadowOf(detail).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private String status(String orderid) {
        // Reads the stored order row, so checks see what the server saved rather than what the
        // screen shows.
        return row(server, "orders_orders", "orderid", orderid).get("status").getAsString();
    }

    @Test
    public void aDeliveringOrderShowsItsRiderWhoseCardOpensAndTheShopIsCalled() throws Exception {
        OrderDetailActivity activity = open("5002", R.id.title_right);
        assertTrue(text(activity, R.id.tv_rider_name).endsWith("王骑手"));
        activity.findViewById(R.id.tv_contact_shop).performClick();
        // The dial intent is read from the application's queue, and its data must carry the shop's
        // number as a tel: URI.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:075500001111", dial.getDataString());
        // The rider avatar opens the rider card, which loads the rider's name and phone on its
        // own.
        activity.findViewById(R.id.iv_rider_header).performClick();
        RiderDetailActivity rider = follow(activity, RiderDetailActivity.class);
        waitFor(() -> "王骑手".equals(text(rider, R.id.tv_name)));
        assertTrue(text(rider, R.id.tv_rider_phone).endsWith("13700000000"));
    }

    @Test
    public void aRefundNeedsAReasonThenPutsTheOrderIntoRefunding() throws Exception {
        OrderDetailActivity activity = open("5002", R.id.title_right);
        activity.findViewById(R.id.title_right).performClick();
        ApplyRefundActivity refund = follow(activity, ApplyRefundActivity.class);
        assertEquals("配送中", text(refund, R.id.tv_order_state));

        // Submitting with an empty reason only toasts; the stored status stays 4.
        refund.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入退款原因", ShadowToast.getTextOfLatestToast());
        assertEquals("4", status("5002"));

        ((EditText) refund.findViewById(R.id.et_reason)).setText("送错了");
        refund.findViewById(R.id.tv_submit).performClick();
        // Waiting on isFinishing orders the row checks after the save: status moves from 4 to 8
        // and the typed reason is stored as refundreason.
        waitFor(refund::isFinishing);
        assertEquals("8", status("5002"));
        assertEquals("送错了", row(server, "orders_orders", "orderid", "5002").get("refundreason").getAsString());
        returnTo(activity, refund);
        waitFor(() -> "退款中".equals(text(activity, R.id.tv_order_state)));
    }

    @Test
    public void aRefundingOrderShowsWhenAndWhyTheRefundWasAsked() throws Exception {
        // The order is set to the refunding status with a refund time and reason before the screen
        // opens, so its first load shows the refund block.
        JsonObject order = row(server, "orders_orders", "orderid", "5002");
        order.addProperty("status", "8");
        order.addProperty("refundtime", "2026-01-06 18:20:00");
        order.addProperty("refundreason", "送错了");
        OrderDetailActivity activity = open("5002", "退款中");
        assertTrue(activity.findViewById(R.id.ll_refund_info).isShown());
        assertEquals("2026-01-06 18:20:00", text(activity, R.id.tv_order_refund_create_time));
        assertEquals("送错了", text(activity, R.id.tv_order_refund_reason));
    }

    @Test
    public void cancellingAnUnpaidOrderNeedsAReason() throws Exception {
        OrderDetailActivity activity = open("5003", "待付款");
        activity.findViewById(R.id.title_right).performClick();
        // The title button opens a confirm dialog, and only its submit starts the cancel-reason
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_submit).performClick();
        OrderCanelActivity cancel = follow(activity, OrderCanelActivity.class);

        // With no reason picked, submit only toasts and nothing is sent.
        cancel.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        // Picking a reason row makes the next submit store status 7 and that reason as
        // cancelreason.
        tapRow(cancel, R.id.recycler_view, 3, 1);
        cancel.findViewById(R.id.tv_submit).performClick();
        waitFor(cancel::isFinishing);
        assertEquals("7", status("5003"));
        assertEquals("地址填错了", row(server, "orders_orders", "orderid", "5003").get("cancelreason").getAsString());
        returnTo(activity, cancel);
        waitFor(() -> "已取消".equals(text(activity, R.id.tv_order_state)));
    }

    @Test
    public void anUnpaidOrderShowsItsAmountAndIsPaidWithItsNumberAndPrice() throws Exception {
        OrderDetailActivity activity = open("5003", "待付款");
        // The screen shows 11.00 while the pay intent carries 12.00 as price, and the id extra is
        // the order number with an SO prefix (5003 becomes SO5003).
        assertEquals("¥ 11.00", text(activity, R.id.tv_order_price));
        activity.findViewById(R.id.tv_pay).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayStyleChoiceActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("SO5003", pay.getStringExtra("id"));
        assertEquals("12.00", pay.getStringExtra("price"));
    }

    /** An image file that the photo picker hands over. */
    private File pickablePhoto() throws Exception {
        // Writes an 8x8 RGB PNG into the temp folder, puts its path in stub.picker.image and
        // grants the storage permission before the picker is used.
        File photo = folder.newFile("dish.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        System.setProperty("stub.picker.image", photo.getAbsolutePath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return photo;
    }

    /** The order's comment page, opened from its comment button, with one photo picked from the gallery. */
    private static OrderCommentActivity commentWithAPhoto(OrderDetailActivity activity) throws Exception {
        // Opens the comment screen from the comment button, taps the add-photo control, then waits
        // until the photo list holds exactly one item.
        activity.findViewById(R.id.tv_comment).performClick();
        OrderCommentActivity comment = follow(activity, OrderCommentActivity.class);
        comment.findViewById(R.id.iv_add).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        RecyclerView photos = comment.findViewById(R.id.recycler_view);
        waitFor(() -> photos.getAdapter().getItemCount() == 1);
        return comment;
    }

    @Test
    public void aDeliveredOrderIsCommentedWithRatingsTextAndAPhoto() throws Exception {
        pickablePhoto();
        try {
            // Waits on the comment button, which this delivered, uncommented order shows once
            // loaded.
            OrderDetailActivity activity = open("5001", R.id.tv_comment);
            OrderCommentActivity comment = commentWithAPhoto(activity);
            assertEquals("Noodle House", text(comment, R.id.tv_shop_name));
            ((MaterialRatingBar) comment.findViewById(R.id.rating_bar_rider)).setRating(5);
            ((MaterialRatingBar) comment.findViewById(R.id.rating_bar_shop)).setRating(4);
            ((EditText) comment.findViewById(R.id.et_rider)).setText("很准时");
            ((EditText) comment.findViewById(R.id.et_shop)).setText("好吃");
            comment.findViewById(R.id.tv_submit).performClick();
            waitFor(comment::isFinishing);

            // Status moves from 5 to 6, the shop rating of 4 is saved as "4.0", and the one photo
            // appears both in evaluateimages and as a positive first imagebytes entry.
            assertEquals("6", status("5001"));
            JsonObject saved = row(server, "orders_comments", "orderid", "5001");
            assertEquals("很准时", saved.get("evaluate1").getAsString());
            assertEquals("4.0", saved.get("evaluatelevel2").getAsString());
            assertEquals(1, saved.getAsJsonArray("evaluateimages").size());
            assertTrue(saved.getAsJsonArray("imagebytes").get(0).getAsInt() > 0);
            returnTo(activity, comment);
            // After the result is replayed, the reloaded screen shows the my-comment entry in
            // place of the comment button.
            waitFor(() -> activity.findViewById(R.id.tv_my_comment).isShown());
            assertFalse(activity.findViewById(R.id.tv_comment).isShown());
        } finally {
            // The property is JVM-wide, so it is cleared even when an assertion fails.
            System.clearProperty("stub.picker.image");
        }
    }

    @Test
    public void aCommentWhosePhotoIsGoneIsNotSent() throws Exception {
        File photo = pickablePhoto();
        try {
            OrderDetailActivity activity = open("5001", R.id.tv_comment);
            OrderCommentActivity comment = commentWithAPhoto(activity);
            // Deleting the picked file after it was listed makes the submit fail.
            assertTrue(photo.delete());
            comment.findViewById(R.id.tv_submit).performClick();
            // The failure toast carries the missing file's absolute path; the screen stays open
            // and the status stays 5.
            waitFor(() -> photo.getAbsolutePath().equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(comment.isFinishing());
            assertEquals("5", status("5001"));
        } finally {
            System.clearProperty("stub.picker.image");
        }
    }

    @Test
    public void myCommentShowsWhatWasSaid() throws Exception {
        // Order 5004 already has a comment, so its my-comment entry marks the screen as loaded.
        OrderDetailActivity activity = open("5004", R.id.tv_my_comment);
        activity.findViewById(R.id.tv_my_comment).performClick();
        OrderCommentDetailActivity mine = follow(activity, OrderCommentDetailActivity.class);
        waitFor(() -> "送得很快".equals(text(mine, R.id.tv_rider_comment)));
        assertEquals("味道不错", text(mine, R.id.tv_shop_comment));
    }
}
