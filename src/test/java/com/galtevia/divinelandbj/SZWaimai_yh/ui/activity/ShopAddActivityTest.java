/*
 * Fills in the merchant-entry form and checks the shop record it submits to the stub server. The
 * form needs a place chosen on the map screen, a logo and one picture. Image picking is pointed at
 * a small temporary file through the "stub.picker.image" system property. The map step is done by
 * hand: the test builds MapsActivity from the Intent that ShopAddActivity started for a result,
 * confirms it, and hands its result code and Intent back with receiveResult.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShopAddActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        ShopTestSupport.locate();
        File picture = folder.newFile("front.png");
        // The file only has to exist under the name front.png, because that is the name the
        // submitted shoplogo is later checked against.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        System.setProperty("stub.picker.image", picture.getAbsolutePath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void pickFromGallery() throws Exception {
        // The latest dialog is the image-source chooser; clicking position 1 selects its second
        // entry.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 1, 1);
        // The condition is already true, so this call serves only to run whatever processing
        // waitFor does before it checks the condition.
        waitFor(() -> true);
    }

    @Test
    public void merchantEntryWithMapPlaceLogoAndPicturesIsSentForReview() throws Exception {
        ShopAddActivity activity = Robolectric.buildActivity(ShopAddActivity.class).setup().get();
        // An empty form is refused at the first field, the shop name.
        activity.tv_submit.performClick();
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());

        activity.et_shop_name.setText("Tea Corner");
        activity.et_little_consumption.setText("30");
        activity.tv_location.performClick();
        // The location row starts MapsActivity for a result, and that pending request is taken
        // from the shadow here.
        ShadowActivity.IntentForResult forMap = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MapsActivity.class.getName(), forMap.intent.getComponent().getClassName());
        MapsActivity map = Robolectric.buildActivity(MapsActivity.class, forMap.intent).setup().get();
        map.tv_confirm.performClick();
        assertTrue(map.isFinishing());
        // Delivers the map's result code and Intent back to the form, as the system would on
        // return.
        shadowOf(activity).receiveResult(forMap.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        activity.iv_shop_logo.performClick();
        pickFromGallery();
        activity.iv_add.performClick();
        pickFromGallery();
        activity.et_province.setText("广东省深圳市");
        activity.et_address.setText("福田区 5 号");
        activity.et_shop_desc.setText("Milk tea");
        activity.tv_submit.performClick();
        // Submission is asynchronous; the screen finishes only after the server accepts the entry.
        waitFor(activity::isFinishing);

        JsonArray shops = server.store().getAsJsonArray("shops_share_shops");
        // The newest shop is read from the end of shops_share_shops.
        JsonObject shop = shops.get(shops.size() - 1).getAsJsonObject();
        assertEquals("Tea Corner", shop.get("shopname").getAsString());
        assertEquals("22.5431", shop.get("latitude").getAsString());
        assertTrue(shop.get("shoplogo").getAsString().endsWith("front.png"));
        // One iv_add pick gives exactly one entry in imageList, and the user's "verify" then reads
        // "0".
        assertEquals(1, shop.getAsJsonArray("imageList").size());
        assertEquals("0", server.store().getAsJsonArray("users").get(0).getAsJsonObject().get("verify").getAsString());
    }
}
