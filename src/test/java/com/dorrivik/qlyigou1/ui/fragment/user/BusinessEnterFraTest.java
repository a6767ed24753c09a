/*
 * Tests of the business-entry page, where a user applies to open a shop. The @Before hook prepares
 * the stub server and writes a tiny PNG into a JUnit temporary folder. It points the image-picker
 * stub at that file through stub.picker.image, grants storage and camera permissions, and opens
 * BusinessEnterFra with no bundle. @After clears the property. Small helpers type into fields,
 * read texts and read arrays from the stub store. They also drive the sub-flows: the city wheel
 * popup, the map page for the address, picture uploads and the SMS code. appliesAndPaysTheBail
 * chains all of them, submits, and pays the bail from the wallet on PayFra.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.dorrivik.qlyigou1.MallTestSupport.page;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.fragment.WebFra;
import com.dorrivik.qlyigou1.ui.fragment.buy.EnterPaySuccessFra;
import com.dorrivik.qlyigou1.ui.fragment.buy.PayFra;
import com.dorrivik.qlyigou1.ui.fragment.map.SelectAddressFra;
import com.dorrivik.qlyigou1.view.wheel.wheelview.WheelView;
import com.google.gson.JsonArray;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BusinessEnterFraTest {
    /**
     * TemporaryFolder deletes card.png after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * server and enter are shared by the helpers and are set afresh in setUp before each test.
     */
    private StubServer server;
    private NaviActivity enter;

    @Before
    public void setUp() throws Exception {
        server = MallTestSupport.setUp(true);
        File picture = folder.newFile("card.png");
        // The picture is four bytes long, so each upload is expected to report size 4, as
        // uploadsThePictures asserts.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        System.setProperty("stub.picker.image", picture.getAbsolutePath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // MineFra's "tv_sjrz" opens the page without a bundle.
        enter = open(BusinessEnterFra.class, null);
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.picker.image");
    }

    /**
     * The fragment is looked up from the activity on each call, and cityPopWindow is read through
     * it.
     */
    private BusinessEnterFra fra() {
        return (BusinessEnterFra) page(enter);
    }

    private String text(int id) {
        return ((TextView) enter.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) enter.findViewById(id)).setText(text);
    }

    /**
     * The array is looked up on each call, which lets upload poll its size as it grows.
     */
    private JsonArray rows(String key) {
        return server.store().getAsJsonArray(key);
    }

    /**
     * The popup must be showing before the wheels are set. The indices 2, 1 and 2 select the line
     * asserted in picksTheCityOnTheWheels. The confirm tap writes that line to tv_city and closes
     * the popup.
     */
    private void pickCity() {
        enter.findViewById(R.id.ll_city).performClick();
        assertTrue(fra().cityPopWindow.isShowing());
        ((WheelView) fra().cityPopWindow.getContentView().findViewById(R.id.wv_province)).setCurrentItem(2);
        ((WheelView) fra().cityPopWindow.getContentView().findViewById(R.id.wv_city)).setCurrentItem(1);
        ((WheelView) fra().cityPopWindow.getContentView().findViewById(R.id.wv_district)).setCurrentItem(2);
        fra().cityPopWindow.getContentView().findViewById(R.id.tv_province_confirm).performClick();
    }

    /**
     * The map page is started for a result with request code 0. The helper builds that activity
     * from the same intent, taps the first place, and feeds the map's result code and intent back
     * to enter, as the system would on return.
     */
    private void pickPlace() throws Exception {
        enter.findViewById(R.id.ll_location).performClick();
        ShadowActivity.IntentForResult forMap = shadowOf(enter).getNextStartedActivityForResult();
        assertEquals(0, forMap.requestCode);
        // Taking the same intent from the started-activity queue consumes it, so later peek and
        // follow calls see only newer starts, such as the pay page.
        assertEquals(forMap.intent, shadowOf(enter).getNextStartedActivity());
        NaviActivity map = Robolectric.buildActivity(NaviActivity.class, forMap.intent).setup().get();
        assertTrue(page(map) instanceof SelectAddressFra);
        assertEquals("选择店铺位置", map.titleTv.getText().toString());
        ListView places = map.findViewById(R.id.lv_select_address);
        // The place list fills after a load, so it is polled until it is non-empty before row 0 is
        // tapped.
        waitFor(() -> places.getAdapter().getCount() > 0);
        places.performItemClick(null, 0, 0);
        assertTrue(map.isFinishing());
        shadowOf(enter).receiveResult(forMap.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /**
     * The uploads are counted before the tap, and the helper waits for exactly one more. It then
     * idles the main looper so the page has handled the response before the next upload starts.
     */
    private void upload(int id) throws Exception {
        int before = rows("uploads").size();
        enter.findViewById(id).performClick();
        waitFor(() -> rows("uploads").size() == before + 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The helper waits for the "code sent" toast, then returns the code the stub stored for that
     * phone in account_sms_codes, so callers can type a matching code.
     */
    private String sendCode(String phone) throws Exception {
        type(R.id.et_phone, phone);
        enter.findViewById(R.id.tv_getCode).performClick();
        waitFor(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        return server.store().getAsJsonObject("account_sms_codes").get(phone).getAsString();
    }

    /** The province wheels fill the city line: province, city and district joined. */
    @Test
    public void picksTheCityOnTheWheels() {
        pickCity();
        assertEquals("广东省深圳市南山区", text(R.id.tv_city));
        assertFalse(fra().cityPopWindow.isShowing());

        // A tap on the row below the middle one makes it current.
        enter.findViewById(R.id.ll_city).performClick();
        // Idling lets the reopened popup lay out, so the wheel has a height from which to compute
        // the touch point.
        shadowOf(Looper.getMainLooper()).idle();
        WheelView district = fra().cityPopWindow.getContentView().findViewById(R.id.wv_district);
        // For a wheel 500 px high, y is 250 + 100 = 350, one fifth of the height below the centre,
        // which lands on the row just below the middle when five rows show.
        float y = district.getHeight() / 2f + district.getHeight() / 5f;
        district.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        // A down and an up at the same point, 10 ms apart, make a tap rather than a drag.
        district.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
        fra().cityPopWindow.getContentView().findViewById(R.id.tv_province_confirm).performClick();
        // The district has moved one row on from the one pickCity selected, while the province and
        // city are unchanged.
        assertEquals("广东省深圳市宝安区", text(R.id.tv_city));
    }

    /** The map page lists the places around the device; the one tapped fills the address. */
    @Test
    public void picksThePlaceOnTheMap() throws Exception {
        pickPlace();
        assertEquals("福中三路市民中心", text(R.id.et_addressDetail));
    }

    /** Each of the four pictures is picked, shown and uploaded to the server. */
    @Test
    public void uploadsThePictures() throws Exception {
        upload(R.id.iv_idcard_zheng);
        upload(R.id.iv_idcard_fan);
        upload(R.id.iv_idcard_shou);
        upload(R.id.iv_yyzz);
        assertEquals(4, rows("uploads").size());
        // The fourth upload's size is the four-byte picture written in setUp.
        assertEquals(4, rows("uploads").get(3).getAsJsonObject().get("size").getAsInt());
    }

    /** A sent code starts the button's countdown; after a minute it can be asked again. */
    @Test
    public void sendsTheCodeAndCountsDown() throws Exception {
        sendCode("13800000000");
        assertFalse(enter.findViewById(R.id.tv_getCode).isEnabled());
        assertEquals("60s后重新获取", text(R.id.tv_getCode));
        // Idling 61 seconds of main-looper time runs the whole 60-second countdown plus one
        // second, after which the button text is reset and the button enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(R.id.tv_getCode));
        assertTrue(enter.findViewById(R.id.tv_getCode).isEnabled());
    }

    /** The agreement opens in the web page. */
    @Test
    public void opensTheAgreement() {
        enter.findViewById(R.id.tv_xieyi).performClick();
        NaviActivity web = (NaviActivity) follow(enter);
        assertTrue(page(web) instanceof WebFra);
        assertEquals("商户协议", web.titleTv.getText().toString());
    }

    /** The application is stored, its bail paid from the wallet, and the user's shop is under review. */
    @Test
    public void appliesAndPaysTheBail() throws Exception {
        type(R.id.et_shopName, "街角花店");
        type(R.id.et_name, "张三");
        type(R.id.et_idCardNum, "440304199001011234");
        // sendCode returns the code the stub generated, so the application carries a matching
        // code.
        type(R.id.et_code, sendCode("13800000000"));
        pickCity();
        pickPlace();
        // Only three pictures are uploaded and the licence is left out, which is why the stored
        // application has three card images and an empty licenseImage.
        upload(R.id.iv_idcard_zheng);
        upload(R.id.iv_idcard_fan);
        upload(R.id.iv_idcard_shou);
        enter.findViewById(R.id.btn_submit).performClick();
        // Submission is asynchronous; the wait ends when the page starts its next activity, the
        // pay page.
        waitFor(() -> shadowOf(enter).peekNextStartedActivity() != null);

        NaviActivity pay = (NaviActivity) follow(enter);
        assertTrue(page(pay) instanceof PayFra);
        assertEquals("¥50.00", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        // Index 1 is used because the store starts with one application, as
        // refusesAnIncompleteApplication shows by finding size 1 when nothing was sent, so this
        // application is the second entry.
        JsonObject application = rows("mallbusiness_applications").get(1).getAsJsonObject();
        assertEquals("1001", application.get("uid").getAsString());
        assertEquals("广东省深圳市南山区", application.get("city").getAsString());
        assertEquals("福中三路市民中心", application.get("address").getAsString());
        // The longitude comes from the place picked on the map page.
        assertEquals("114.0579", application.get("lon").getAsString());
        assertEquals(3, application.getAsJsonArray("cardImages").size());
        assertEquals("", application.get("licenseImage").getAsString());

        // The wallet balance is polled until it reads 100.00; paying the 50.00 bail from it leaves
        // 50.00, as checked on the user below.
        waitFor(() -> ((TextView) pay.findViewById(R.id.tv_yve)).getText().toString().contains("100.00"));
        // ll_qb is tapped before btn_pay to choose the wallet as the payment method.
        pay.findViewById(R.id.ll_qb).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        NaviActivity done = (NaviActivity) follow(pay);
        assertTrue(page(done) instanceof EnterPaySuccessFra);
        JsonObject user = MallTestSupport.user(server, "1001");
        assertEquals("50.00", user.get("balance").getAsString());
        assertEquals("1", user.get("shopStatus").getAsString());

        done.findViewById(R.id.tv_seeDetail).performClick();
        // The success page's detail tap finishes the entry page as well.
        assertTrue(enter.isFinishing());
    }

    /** A missing field, a malformed phone or a shop name in use sends no application. */
    @Test
    public void refusesAnIncompleteApplication() throws Exception {
        // With every field empty, the shop name is the first field checked.
        enter.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写店铺名称", ShadowToast.getTextOfLatestToast());

        type(R.id.et_phone, "12345");
        // A five-digit phone fails the format check, and the toast shows at once without a code
        // request.
        enter.findViewById(R.id.tv_getCode).performClick();
        assertEquals("你输入的手机号格式不正确", ShadowToast.getTextOfLatestToast());

        type(R.id.et_shopName, "街角花店");
        enter.findViewById(R.id.btn_submit).performClick();
        // This toast is polled rather than read at once, unlike the two before it, so it comes
        // after some asynchronous step.
        waitFor(() -> "请输入您的真实姓名".equals(ShadowToast.getTextOfLatestToast()));

        type(R.id.et_shopName, "老街小吃");
        enter.findViewById(R.id.btn_submit).performClick();
        // This shop name yields the network-error toast instead of the real-name message; the
        // store still holds only its starting application and no activity was started.
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows("mallbusiness_applications").size());
        assertNull(shadowOf(enter).peekNextStartedActivity());
    }
}
