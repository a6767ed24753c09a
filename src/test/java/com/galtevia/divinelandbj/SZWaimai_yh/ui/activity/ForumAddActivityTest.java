/*
 * Checks that a new forum post is sent and stored. One test points the image picker at a
 * three-byte file, picks it through the add-photo dialog, posts a text and checks the stored post,
 * its author and the photo bytes served back from the post's image address. The other checks that
 * an empty text shows a toast and leaves the stored posts unchanged. tearDown clears the picker
 * property so no later test picks the same file.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.google.gson.JsonObject;

import org.junit.After;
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

import okhttp3.OkHttpClient;
import okhttp3.Request;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ForumAddActivityTest {
    /**
     * TemporaryFolder creates a fresh folder for each test and deletes it, with the photo inside,
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
    }

    @After
    public void tearDown() {
        // System properties last for the whole JVM, so the picker path is cleared after every
        // test.
        System.clearProperty("stub.picker.image");
    }

    /** A text and a picked photo are posted as multipart; the new post keeps the photo, served from its address. */
    @Test
    public void postsTextAndPhoto() throws Exception {
        File photo = folder.newFile("hill.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The stub.picker.image property is set to the photo's path; the bytes read back at the
        // end show that this file's content reached the server.
        System.setProperty("stub.picker.image", photo.getAbsolutePath());
        // Storage permission is granted before the screen is built, so the add-photo tap is not
        // held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ForumAddActivity activity = Robolectric.buildActivity(ForumAddActivity.class, new Intent()).setup().get();

        activity.findViewById(R.id.iv_add).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks item 1 of the chooser dialog's list, the second choice, passing its view,
        // position 1 and id 1.
        chooser.getListView().performItemClick(chooser.getListView().getChildAt(1), 1, 1);
        // One picked photo gives exactly one item in the screen's image list.
        waitFor(() -> activity.recycler_view.getAdapter().getItemCount() == 1);

        ((EditText) activity.findViewById(R.id.et_content)).setText("新的帖子");
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(activity::isFinishing);
        // 168 is the result code the screen finishes with, the same value the card list returns in
        // the withdrawal test.
        assertEquals(168, shadowOf(activity).getResultCode());
        JsonObject post = server.store().getAsJsonArray("errands_forums").get(0).getAsJsonObject();
        assertEquals("新的帖子", post.get("message").getAsString());
        assertEquals("1001", post.get("uid").getAsString());
        String photoUrl = post.getAsJsonArray("forumimagelist").get(0).getAsString();
        // A plain OkHttp client downloads the stored image address, and the bytes must equal the
        // 1, 2, 3 written into the file.
        assertArrayEquals(new byte[]{1, 2, 3},
                new OkHttpClient().newCall(new Request.Builder().url(photoUrl).build()).execute().body().bytes());
    }

    /** An empty text is refused before anything is sent. */
    @Test
    public void emptyTextIsRefused() {
        ForumAddActivity activity = Robolectric.buildActivity(ForumAddActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals(activity.getString(R.string.tip_string_31), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Two is the number of posts already stored, so no post was added.
        assertEquals(2, server.store().getAsJsonArray("errands_forums").size());
    }
}
