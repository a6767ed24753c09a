/*
 * Exercises the profile screen: renaming through the rename screen, the rename screen's length
 * checks, and picking a gallery photo as the avatar. Each test starts logged out, logs in the
 * seeded user, and reads the first stored user through user() to see what the server saved. The
 * avatar test points the picker at a temporary PNG through a system property, which tearDown
 * clears.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.check;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.sentCode;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.started;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.tap;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.toast;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.AccountScreens.withText;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // Logs out before the seeded login, so each test starts from the same login.
        AccountScreens.loggedOut();
        AppTestSupport.loginSeededUser();
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.picker.image");
    }

    /** The user page passes its user data as "bean". */
    private PersonalActivity open() {
        // Only the nickname is set; the rename screen receives it as its "name" extra.
        BaseResultBean bean = new BaseResultBean();
        bean.setNickname("Test User");
        return Robolectric.buildActivity(PersonalActivity.class, new Intent().putExtra("bean", bean)).setup().get();
    }

    private JsonObject user() {
        // Reads under the store's lock and returns a deep copy, so a check sees a snapshot that
        // later server writes cannot change.
        synchronized (server.store()) {
            return server.store().getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        }
    }

    @Test
    public void newNicknameIsSavedAndShownOnTheProfile() throws Exception {
        PersonalActivity personal = open();
        tap(personal, R.id.ll_user_name);
        Intent rename = started(personal, RestUserNameActivity.class);
        assertEquals("Test User", rename.getStringExtra("name"));

        RestUserNameActivity restName = Robolectric.buildActivity(RestUserNameActivity.class, rename).setup().get();
        type(restName, R.id.et_name, "Night Owl");
        tap(restName, R.id.tv_submit);
        // Once the rename screen finishes, the stored nickname, the profile label and
        // AppConfig.isResetNickName all carry the change.
        waitFor(restName::isFinishing);
        assertEquals("Night Owl", user().get("nickname").getAsString());
        assertEquals("Night Owl", ((TextView) personal.findViewById(R.id.tv_user_name)).getText().toString());
        assertTrue(AppConfig.isResetNickName);
    }

    @Test
    public void nicknameLengthIsCheckedBeforeSending() {
        RestUserNameActivity restName = Robolectric.buildActivity(RestUserNameActivity.class,
                new Intent().putExtra("name", "Test User")).setup().get();
        // An empty name and the four-letter "abcd" are each refused with their own toast before
        // any request, so the stored nickname stays "Test User".
        type(restName, R.id.et_name, "");
        tap(restName, R.id.tv_submit);
        assertEquals(restName.getString(R.string.tip_string_82), toast());
        type(restName, R.id.et_name, "abcd");
        tap(restName, R.id.tv_submit);
        assertEquals(restName.getString(R.string.reset_user_name_lable_2), toast());
        assertEquals("Test User", user().get("nickname").getAsString());
    }

    @Test
    public void pickedPhotoBecomesTheAvatar() throws Exception {
        File image = File.createTempFile("avatar", ".png");
        image.deleteOnExit();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        // The picker reads the image path from this property, and tearDown clears it.
        System.setProperty("stub.picker.image", image.getAbsolutePath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The old icon is kept so the wait below can tell when the userhead preference changes.
        String before = user().get("icon").getAsString();

        PersonalActivity personal = open();
        tap(personal, R.id.iv_header_img);
        Dialog sheet = ShadowDialog.getLatestDialog();
        withText(sheet.getWindow().getDecorView(), "从相册选取").performClick();
        // An unset preference also reads as the old icon, so the wait ends only after a new
        // address is written.
        waitFor(() -> !SharePrefUtil.getString(personal, "userhead", before).equals(before));
        assertEquals(user().get("icon").getAsString(), SharePrefUtil.getString(personal, "userhead", ""));
        // The new icon is an address on the stub server itself, so it can be fetched below.
        assertTrue(user().get("icon").getAsString().startsWith(server.url()));
        // The server answers the new avatar's address with the picture sent: the 8x8 photo.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(user().get("icon").getAsString()).build())
                .execute().body().bytes();
        assertEquals(8, ImageIO.read(new ByteArrayInputStream(served)).getWidth());
    }
}
