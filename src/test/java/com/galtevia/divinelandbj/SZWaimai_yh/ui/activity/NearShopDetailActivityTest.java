/*
 * Tests the nearby shop detail and its comment screen. The detail test loads shop 5001 by id,
 * waits for the shop and one of its comments, and checks that the comment button opens the comment
 * screen for a result with the same id. The comment test first submits empty text and expects a
 * refusal toast, then adds a picture through the chooser dialog, submits text, and checks the
 * result code and the newest stored comment.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.ShopTestSupport;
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

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NearShopDetailActivityTest {
    /**
     * Gives the picture file a folder that JUnit deletes after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        ShopTestSupport.locate();
    }

    @Test
    public void detailShowsTheShopAndItsCommentsAndOpensCommentingForResult() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearShopDetailActivity.class).putExtra("id", "5001");
        NearShopDetailActivity activity = Robolectric.buildActivity(NearShopDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "City Hotpot") && shows(root, "Tasty"));

        // Uses the activity's tv_comment field directly rather than a view lookup.
        activity.tv_comment.performClick();
        // The comment screen must be launched for a result, so that a new comment can come back to
        // the detail.
        Intent comment = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NearShopCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("5001", comment.getStringExtra("id"));
    }

    @Test
    public void commentWithAPictureIsUploadedAndAnEmptyOneIsRefused() throws Exception {
        File picture = folder.newFile("dish.png");
        // Writes a few bytes as the file's content; only the file's name is checked later.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Sets the stub.picker.image property to the file's path; the assertion at the end expects
        // the uploaded image to be this file.
        System.setProperty("stub.picker.image", picture.getAbsolutePath());
        // Grants storage access before the add button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearShopCommentActivity.class).putExtra("id", "5001");
        NearShopCommentActivity activity = Robolectric.buildActivity(NearShopCommentActivity.class, intent).setup().get();

        activity.tv_submit.performClick();
        // With no text typed, submitting only shows this toast; the screen stays open.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());

        activity.iv_add.performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the chooser's entry at position 1.
        chooser.getListView().performItemClick(null, 1, 1);
        // The picture is in once the image list holds exactly one item.
        waitFor(() -> activity.recycler_view.getAdapter().getItemCount() == 1);

        activity.et_content.setText("Good hotpot");
        activity.tv_submit.performClick();
        waitFor(activity::isFinishing);
        // The screen ends with result code 168, the same code the other screens in these tests
        // return.
        assertEquals(168, shadowOf(activity).getResultCode());
        // Index 0 is read as the newest, so the new comment is expected at the front of the stored
        // array.
        JsonObject newest = server.store().getAsJsonArray("shops_share_comments").get(0).getAsJsonObject();
        assertEquals("Good hotpot", newest.get("evaluatedesc").getAsString());
        assertTrue(newest.getAsJsonArray("evaluateimage").get(0).getAsString().endsWith("dish.png"));
    }
}
