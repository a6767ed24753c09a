/*
 * Drives the change-password page through its form against a StubServer seeded by
 * MallTestSupport.setUp, then checks the stored password of user 1001 and the latest toast. fill
 * types the three fields and presses submit, so every case goes through the same click path, and
 * password reads back what the server holds. The first test reaches the page from settings, while
 * the second opens it directly and works through locally refused inputs before reaching a
 * server-side refusal.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.widget.EditText;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.fragment.system.SettingFra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePassWordFraTest {
    /**
     * Expected stored value while the password is unchanged; the refusal case compares against it
     * to show the server record was left alone.
     */
    private static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

    /**
     * Each call sets all three fields before clicking, so it fully replaces the previous attempt's
     * input; the reply to submit can come later, so callers idle or wait afterwards.
     */
    private static void fill(NaviActivity page, String old, String password, String confirm) {
        ((EditText) page.findViewById(R.id.et_oldPassword)).setText(old);
        ((EditText) page.findViewById(R.id.et_newPassword)).setText(password);
        ((EditText) page.findViewById(R.id.et_confirmPassword)).setText(confirm);
        page.findViewById(R.id.btn_submit).performClick();
    }

    private static String password(StubServer server) {
        return MallTestSupport.user(server, "1001").get("password").getAsString();
    }

    /** From the settings' "修改密码": the old password and the new one twice change it. */
    @Test
    public void changesThePassword() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity settings = open(SettingFra.class, new Bundle());
        settings.findViewById(R.id.tv_changePassword).performClick();
        NaviActivity page = (NaviActivity) MallTestSupport.follow(settings);
        assertEquals("修改密码", page.titleTv.getText().toString());

        fill(page, "123456", "654321", "654321");
        // The page finishing is the sign that the change went through, and only then is the stored
        // value read back.
        waitFor(page::isFinishing);
        assertEquals("c3a5d5e3db1f84500ea96e43e1d80fe1", password(server));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** An empty field or a mismatch sends nothing; a wrong old password is refused by the server. */
    @Test
    public void refusesBadInput() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity page = open(ChangePassWordFra.class, new Bundle());
        fill(page, "", "654321", "654321");
        // Idling the main looper lets the toast from the local check appear; no waitFor is needed
        // because nothing is sent.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        fill(page, "123456", "654321", "654322");
        ShadowLooper.idleMainLooper();
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

        // The fields are filled and the new password matches, but the old one is wrong, which only
        // the server can judge, so the test waits for its toast instead of idling.
        fill(page, "111111", "654321", "654321");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertEquals(MD5_123456, password(server));
    }
}
