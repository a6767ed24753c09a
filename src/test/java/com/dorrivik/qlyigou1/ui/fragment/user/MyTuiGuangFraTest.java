/*
 * Tests the invite page. The first test adds user 1002, registered with an invite code, and opens
 * the page with user 1001's code. It checks the spaced code, the commission, the member count and
 * the member row, then shares. The second test opens the page without a code.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.bundle;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyTuiGuangFraTest {

    private static String text(NaviActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * MineFra's "inviteCode" shows spaced out; the users who registered with it are the team, with
     * the commission; "立即邀请" shares the download page (WeChat is not installed here).
     */
    @Test
    public void showsTheTeamAndShares() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        JsonObject invitee = new JsonObject();
        invitee.addProperty("uid", "1002");
        invitee.addProperty("phone", "13900000009");
        invitee.addProperty("nickname", "小周");
        invitee.addProperty("invite", "INV1001");
        server.store().getAsJsonArray("users").add(invitee);
        // The code comes from user 1001's pron field. The spaced text asserted below shows it is
        // INV1001, the same as the invitee's invite field, which puts 1002 in the team.
        String code = MallTestSupport.user(server, "1001").get("pron").getAsString();

        NaviActivity page = open(MyTuiGuangFra.class, bundle("inviteCode", code));
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        waitFor(() -> MallTestSupport.rows(list) == 1);
        assertEquals("邀请返利", page.titleTv.getText().toString());
        // The characters are separated by no-break spaces (U+00A0), not plain spaces.
        assertEquals("I\u00A0N\u00A0V\u00A01\u00A00\u00A00\u00A01", text(page, R.id.spacingTv_Yqm));
        assertEquals("我的佣金：¥15.70", text(page, R.id.tv_yongjin));
        assertEquals("成员数：1", text(page, R.id.member));
        assertEquals("小周", ((TextView) list.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.tv_line_title)).getText().toString());

        // The share button is pressed only after the team has loaded.
        page.findViewById(R.id.tv_share).performClick();
        // With WeChat not installed, sharing ends in the failure toast, which is the expected
        // outcome.
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Started without "inviteCode", the code keeps its placeholder; the team still loads. */
    @Test
    public void withoutAnInviteCodeKeepsThePlaceholder() throws Exception {
        MallTestSupport.setUp(true);
        NaviActivity page = open(MyTuiGuangFra.class, new Bundle());
        // Without a code the team is empty, so a member count of 0 shows the load has finished
        // before the placeholder of six dashes is checked.
        waitFor(() -> "成员数：0".equals(text(page, R.id.member)));
        assertEquals("-\u00A0-\u00A0-\u00A0-\u00A0-\u00A0-", text(page, R.id.spacingTv_Yqm));
    }
}
