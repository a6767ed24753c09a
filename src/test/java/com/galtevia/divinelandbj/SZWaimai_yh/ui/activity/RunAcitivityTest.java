/*
 * Tests the errand map screen. Each side (sender or recipient) is filled through ShouRunActivity,
 * which gets its place from a faked AddressActivity result and returns the address to the map
 * screen as an activity result. With both sides set, tapping next saves them on the server, gets
 * the distance and opens RunShowActivity. The tests also cover a missing recipient, permission
 * results with storage refused, keeping a chosen sex when a side is reopened, and the tab that
 * swaps the two sides.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MapPoiItemBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RunAcitivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        // Storage, phone-call and location permissions are granted up front, so the map screen can
        // locate the user without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private RunAcitivity open() throws Exception {
        RunAcitivity activity = Robolectric.buildActivity(RunAcitivity.class, new Intent()).setup().get();
        // The sender title fills in only once the user has been located, so it is the signal that
        // the screen is ready.
        waitFor(() -> activity.runTitile.getText().length() > 0);
        return activity;
    }

    /** One side through ShouRunActivity, whose address comes from AddressActivity; its answer goes back to the map. */
    private static void fillSide(RunAcitivity activity, int side, String title, double lat, double lon,
                                 String name, String phone) {
        // Request code 101 opens the sender form from run_ji_ll. Any other value opens the
        // recipient form from run_song_ll, and 102 is used for that.
        activity.findViewById(side == 101 ? R.id.run_ji_ll : R.id.run_song_ll).performClick();
        ShadowActivity.IntentForResult form = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShouRunActivity.class.getName(), form.intent.getComponent().getClassName());
        // The form's request code equals the side, which is how the map screen knows which side
        // the result belongs to.
        assertEquals(side, form.requestCode);
        ShouRunActivity shou = Robolectric.buildActivity(ShouRunActivity.class, form.intent).setup().get();

        shou.findViewById(R.id.tv_location).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(shou).getNextStartedActivityForResult();
        assertEquals(AddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        MapPoiItemBean place = new MapPoiItemBean();
        place.setTitle(title);
        place.setSnippet("1号");
        place.setProvinceName("广东省");
        place.setAdName("福田区");
        place.setLatitude(String.valueOf(lat));
        place.setLongitude(String.valueOf(lon));
        // Fakes the place picker's reply with result code 1 and a MapPoiItemBean under
        // MapPoiItemBean.ADDRESS.
        shadowOf(shou).receiveResult(pick.intent, 1, new Intent().putExtra(MapPoiItemBean.ADDRESS, place));
        ((EditText) shou.findViewById(R.id.et_name)).setText(name);
        ((EditText) shou.findViewById(R.id.et_phone)).setText(phone);
        shou.findViewById(R.id.tv_save).performClick();
        // Saving sets result code 1, which is the code the map screen is then given back.
        assertEquals(1, shadowOf(shou).getResultCode());
        // Hands the form's result intent back to the map screen under the original request, as the
        // system would when the form closes.
        shadowOf(activity).receiveResult(form.intent, 1, shadowOf(shou).getResultIntent());
        // Clears the recorded starts so later checks see only activities started after this side
        // was filled.
        shadowOf(activity).clearNextStartedActivities();
    }

    /** Sender and recipient are saved on the server, which answers the distance; the order screen opens with them. */
    @Test
    public void senderAndRecipientOpenTheOrderScreen() throws Exception {
        RunAcitivity activity = open();
        fillSide(activity, 101, "市民中心", 22.5431, 114.0579, "张三", "13800000001");
        fillSide(activity, 102, "深圳北站", 22.6094, 114.0292, "李四", "13800000002");
        activity.findViewById(R.id.tv_next).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RunShowActivity.class.getName(), next.getComponent().getClassName());
        // The first saved errand address belongs to this order, and its id is passed on to the
        // order screen.
        JsonObject saved = server.store().getAsJsonArray("errands_addresses").get(0).getAsJsonObject();
        assertEquals(saved.get("addressId").getAsString(), next.getStringExtra("addressId"));
        // The saved address is the title, a space, then province, district and snippet: "市民中心" + "
        // " + "广东省" + "福田区" + "1号".
        assertEquals("市民中心 广东省福田区1号", saved.get("consigneeAddress").getAsString());
        // The recipient's name is stored as pickupName.
        assertEquals("李四", saved.get("pickupName").getAsString());
        // The distance "8.0" is the server's answer, passed on unchanged as an extra.
        assertEquals("8.0", next.getStringExtra("distance"));
        assertEquals("深圳北站", next.getStringExtra("runTitileSong"));
        assertEquals("0", next.getStringExtra("page"));
    }

    /** Without a recipient the screen says so and saves nothing; the title's orders button opens the order list. */
    @Test
    public void missingRecipientIsToldAndOrdersOpenTheList() throws Exception {
        RunAcitivity activity = open();
        fillSide(activity, 101, "市民中心", 22.5431, 114.0579, "张三", "13800000001");
        activity.findViewById(R.id.tv_next).performClick();
        // With only the sender set, next shows flash_delivery_line3, saves no address and starts
        // nothing.
        assertEquals(activity.getString(R.string.flash_delivery_line3), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().getAsJsonArray("errands_addresses").size());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The title's right button opens the order list, and the map screen stays open.
        activity.findViewById(R.id.title_right).performClick();
        assertEquals(MyFragementActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    /** Storage refused but location granted at the prompt: the map still finds where the user is. */
    @Test
    public void locationGrantedWithoutStorageStillLocates() throws Exception {
        // Storage is refused before the screen starts, so the screen asks for permissions at
        // startup.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RunAcitivity activity = Robolectric.buildActivity(RunAcitivity.class, new Intent()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Builds answers for the exact permissions requested, in their order: denied for storage,
        // granted for every other one.
        for (int i = 0; i < results.length; i++) {
            results[i] = Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(request.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        // Delivers the answers as the system would after the prompt.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // The test passes once the sender title fills in, meaning location worked without storage.
        waitFor(() -> activity.runTitile.getText().length() > 0);
    }

    /** A side saved as female and opened again keeps female when saved without touching the sex. */
    @Test
    public void reopeningASideKeepsTheChosenSex() throws Exception {
        RunAcitivity activity = open();
        activity.findViewById(R.id.run_ji_ll).performClick();
        ShadowActivity.IntentForResult form = shadowOf(activity).getNextStartedActivityForResult();
        ShouRunActivity shou = Robolectric.buildActivity(ShouRunActivity.class, form.intent).setup().get();
        ((EditText) shou.findViewById(R.id.et_name)).setText("张三");
        ((EditText) shou.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) shou.findViewById(R.id.et_address_detail)).setText("1号");
        // Picking female and saving returns the side with that sex to the map screen.
        shou.findViewById(R.id.tv_woman).performClick();
        shou.findViewById(R.id.tv_save).performClick();
        shadowOf(activity).receiveResult(form.intent, 1, shadowOf(shou).getResultIntent());

        activity.findViewById(R.id.run_ji_ll).performClick();
        form = shadowOf(activity).getNextStartedActivityForResult();
        ShouRunActivity again = Robolectric.buildActivity(ShouRunActivity.class, form.intent).setup().get();
        // The reopened form is saved without touching the sex buttons.
        again.findViewById(R.id.tv_save).performClick();
        MapPoiItemBean saved = (MapPoiItemBean) shadowOf(again).getResultIntent()
                .getSerializableExtra(MapPoiItemBean.ADDRESS);
        // The returned address still has sex "0", the value the female choice saved.
        assertEquals("0", saved.getUserSex());
    }

    /** "帮我取" swaps the two sides: the sender filled so far becomes the recipient. */
    @Test
    public void switchingTabSwapsTheSides() throws Exception {
        RunAcitivity activity = open();
        fillSide(activity, 101, "市民中心", 22.5431, 114.0579, "张三", "13800000001");
        // Selecting the second tab moves the filled sender over to the recipient side.
        activity.tab.getTabAt(1).select();
        assertEquals("市民中心", activity.runTitileSong.getText().toString());
        // The sender side is left empty after the swap.
        assertEquals("", activity.runTitile.getText().toString());
        activity.findViewById(R.id.tv_next).performClick();
        // With the sender now missing, next shows flash_delivery_line1 instead of moving on.
        assertEquals(activity.getString(R.string.flash_delivery_line1), ShadowToast.getTextOfLatestToast());
    }
}
