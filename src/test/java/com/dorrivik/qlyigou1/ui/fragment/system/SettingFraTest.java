/*
 * Tests of the settings page, each opening SettingFra in a NaviActivity and tapping one row. Cache
 * clearing is checked on a file placed in the cache folder. Logout is checked through an
 * EventCenter listener, the stored uid and the chain of started activities. The about row is
 * checked through the WebView's last URL. The update row is driven by the stub server's
 * mallsystem_version entry. Logout passes through two pages: LoginFra inside NaviActivity, then
 * the host app's LoginActivity.
 */
package com.dorrivik.qlyigou1.ui.fragment.system;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.dorrivik.qlyigou1.GlobalBeans;
import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.fragment.WebFra;
import com.dorrivik.qlyigou1.ui.fragment.login.LoginFra;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingFraTest {

    /** "清除缓存" empties the app's cache folder. */
    @Test
    public void clearsTheCache() throws Exception {
        MallTestSupport.setUp(true);
        NaviActivity page = open(SettingFra.class, new Bundle());
        assertEquals("设置", page.titleTv.getText().toString());
        // The file sits one folder deep inside the cache folder, so the test shows that clearing
        // reaches nested folders; the assert first makes sure the file really exists.
        File cached = new File(page.getCacheDir(), "img/cached.jpg");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());

        page.findViewById(R.id.tv_clearCache).performClick();
        // Clearing and its toast have finished after one idle of the main looper.
        ShadowLooper.idleMainLooper();
        assertFalse(cached.exists());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * "退出登录" forgets the mall's uid, tells the mall, closes the settings and leads through
     * LoginFra to the app's login in its mall mode.
     */
    @Test
    public void logsOutToTheLogin() throws Exception {
        MallTestSupport.setUp(true);
        List<EventCenter.EventType> events = new ArrayList<>();
        // The listener records the type of each event it receives; only EVT_LOGOUT is registered,
        // so the list counts logout events.
        EventCenter.EventListener listener = event -> events.add(event.type);
        GlobalBeans.getSelf().getEventCenter().registEvent(listener, EventCenter.EventType.EVT_LOGOUT);
        NaviActivity page = open(SettingFra.class, new Bundle());

        page.findViewById(R.id.btn_logout).performClick();
        // The listener is removed right after the click and before the asserts, so it does not
        // stay registered on the shared EventCenter for later tests.
        GlobalBeans.getSelf().getEventCenter().unregistEvent(listener, EventCenter.EventType.EVT_LOGOUT);
        assertTrue(page.isFinishing());
        assertNull(SharePrefUtil.getString(page, "uid", null));
        assertEquals(1, events.size());
        // peek leaves the intent queued, so follow below can still open it.
        Intent next = shadowOf(page).peekNextStartedActivity();
        assertEquals(LoginFra.class, next.getSerializableExtra(NaviActivity.EXTRA_FRAGMENT));
        assertEquals("logout", next.getBundleExtra(NaviActivity.EXTRA_ARGS).getString("tag"));

        Activity login = MallTestSupport.follow(page);
        // LoginFra's activity finishes at once and starts LoginActivity with the int extra code
        // set to 1; a missing extra would read as the 0 default.
        assertTrue(login.isFinishing());
        Intent app = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), app.getComponent().getClassName());
        assertEquals(1, app.getIntExtra("code", 0));
    }

    /** "关于我们" shows the mall's about page. */
    @Test
    public void showsAboutUs() throws Exception {
        MallTestSupport.setUp(true);
        NaviActivity page = open(SettingFra.class, new Bundle());
        page.findViewById(R.id.tv_aboutUs).performClick();
        NaviActivity about = (NaviActivity) MallTestSupport.follow(page);
        assertTrue(MallTestSupport.page(about) instanceof WebFra);
        assertEquals("关于我们", about.titleTv.getText().toString());
        // The URL is compared with the Url.GYWM constant itself, so the test follows any change to
        // that value.
        assertEquals(Url.GYWM, shadowOf((WebView) MallTestSupport.page(about).getView()).getLastLoadedUrl());
    }

    /**
     * "检查更新": a server version equal to the installed one is the newest; a higher one shows the
     * update mark, and the row then asks for the storage permission the download needs.
     */
    @Test
    public void checksForAnUpdate() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity page = open(SettingFra.class, new Bundle());
        page.findViewById(R.id.tv_update).performClick();
        // The version check completes within one main-looper idle, so the "already latest" toast
        // is asserted without polling.
        ShadowLooper.idleMainLooper();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // Raising the stored version number to 2 makes the server newer than the installed build;
        // a second page is opened because the update mark is set by a check made as the page
        // opens.
        server.store().getAsJsonObject("mallsystem_version").addProperty("number", "2");
        NaviActivity newer = open(SettingFra.class, new Bundle());
        waitFor(() -> newer.findViewById(R.id.updateView).getVisibility() == View.VISIBLE);
        newer.findViewById(R.id.tv_update).performClick();
        // With an update available, the row's tap now requests WRITE_EXTERNAL_STORAGE; only the
        // first requested permission is checked.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(newer).getLastRequestedPermission().requestedPermissions[0]);
    }
}
