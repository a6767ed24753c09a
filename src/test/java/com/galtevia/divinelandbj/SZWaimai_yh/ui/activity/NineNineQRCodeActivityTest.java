/*
 * Covers the promotion activity flow: the list of paid activities, the shop list of one activity
 * with the user's usage counts, and the QR code of that activity and the user. Other tests check a
 * shop without a logo, the invitee list behind the title's right-hand text, and the toast for an
 * unknown activity id. qrText is the shared decoder that MyQRCodeActivityTest also calls: it
 * copies the ImageView's bitmap pixels and reads them with the zxing QR reader. setUp logs in the
 * seeded user and keeps the server so its store can be edited.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NineNineQRCodeActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    /** The text of the QR code an activity's ImageView shows, read with zxing. */
    static String qrText(Activity activity) throws Exception {
        // The drawable must be a BitmapDrawable, so call this only after the image has been set;
        // any other drawable type fails the cast.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
        // One ARGB int per pixel, width times height in all, read with a row stride equal to the
        // width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // PURE_BARCODE tells zxing the image holds only the code, with nothing around it; if no
        // code is found, decode throws and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** A paid activity -> its shops with the user's uses -> the QR code of the activity and the user. */
    @Test
    public void paidActivityListsItsShopsAndShowsItsQRCode() throws Exception {
        NineNineQRCodeActivity activities = Robolectric.buildActivity(NineNineQRCodeActivity.class).setup().get();
        RecyclerView list = activities.findViewById(R.id.xrecyclerview);
        // Exactly one row of the paid activity and none of the other one.
        waitFor(() -> CouponsViews.rows(list, "9.9元吃遍全城") == 1);
        assertEquals(0, CouponsViews.rows(list, "周末美食节"));
        CouponsViews.row(list, "9.9元吃遍全城").performClick();
        Intent shopsIntent = shadowOf(activities).getNextStartedActivity();
        // The shop list is opened with the activity's id 9001.
        assertEquals("9001", shopsIntent.getStringExtra("activityId"));

        ActivityShopListActivity shops = Robolectric.buildActivity(ActivityShopListActivity.class, shopsIntent).setup().get();
        RecyclerView shopRows = shops.findViewById(R.id.xrecyclerview);
        // Both shops of the activity are listed, each row showing the quota label.
        waitFor(() -> CouponsViews.rows(shopRows, "活动名额") == 2);
        // Each shop row shows the user's own use count for that shop: one use at the first shop
        // and none at the second.
        assertNotNull(CouponsViews.text(CouponsViews.row(shopRows, "李记面馆"), "已核销：1"));
        assertNotNull(CouponsViews.text(CouponsViews.row(shopRows, "一点茶"), "已核销：0"));

        shops.findViewById(R.id.iv_qr_code).performClick();
        Activity qr = Robolectric.buildActivity(ShowActivityQRCodeActivity.class,
                shadowOf(shops).getNextStartedActivity()).setup().get();
        // The code text is the activity id, a bar, then the seeded user's phone.
        assertEquals("9001|13800000000", qrText(qr));
    }

    /** A shop that has no logo is listed as the others. */
    @Test
    public void aShopWithoutLogoIsListed() throws Exception {
        // Blanks the logo of shop AS2 in the store through the shared row lookup.
        OrderCheckActivityTest.row(server, "promotion_actshops", "id", "AS2").addProperty("shopLogo", "");
        ActivityShopListActivity shops = Robolectric.buildActivity(ActivityShopListActivity.class,
                new Intent().putExtra("activityId", "9001")).setup().get();
        RecyclerView shopRows = shops.findViewById(R.id.xrecyclerview);
        waitFor(() -> CouponsViews.rows(shopRows, "活动名额") == 2);
        assertNotNull(CouponsViews.row(shopRows, "一点茶"));
    }

    /** The right-hand text lists the user's invitees. */
    @Test
    public void promotionTextListsTheInvitees() throws Exception {
        NineNineQRCodeActivity activities = Robolectric.buildActivity(NineNineQRCodeActivity.class).setup().get();
        // The title's right-hand text opens the invitee list.
        activities.findViewById(R.id.title_right).performClick();
        MyPopularizeSubordinateActivity invitees = Robolectric.buildActivity(MyPopularizeSubordinateActivity.class,
                shadowOf(activities).getNextStartedActivity()).setup().get();
        RecyclerView list = invitees.findViewById(R.id.xrecyclerview);
        // Three rows carry the shared phone prefix, one for each invitee.
        waitFor(() -> CouponsViews.rows(list, "139000000") == 3);
        assertNotNull(CouponsViews.row(list, "李记面馆"));
    }

    /** An activity nothing stores has no shops to list. */
    @Test
    public void unknownActivityListsNothing() throws Exception {
        ActivityShopListActivity shops = Robolectric.buildActivity(ActivityShopListActivity.class,
                new Intent().putExtra("activityId", "0")).setup().get();
        // For an id the store lacks, the list shows only this toast.
        waitFor(() -> ShadowToast.showedToast("活动不存在"));
    }
}
