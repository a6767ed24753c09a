/*
 * Robolectric tests of the address picker, started with no action or with action "1". A saved
 * address row, a keyword search in the current city, the city picker and relocation each return,
 * show or store a place. setUp starts the stub server, logs in, and fixes the app's city and
 * coordinates. A pick ends with result code 1 and the place as a MapPoiItemBean extra, and the
 * screen also saves parts of the place into shared preferences.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCheckActivityTest.tapRow;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCheckActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.MapPoiItemBean;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SharedPrefrenceUtils;
import com.zaaach.citypicker.CityPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        // AppConfig fields are static, so the city and position are reset before each test to give
        // search and relocation known values.
        AppConfig.User_City = "深圳市";
        // Where the start's location fix put the device.
        AppConfig.User_LA = "22.5431";
        AppConfig.User_LO = "114.0579";
    }

    /** HomePresenter.goAddress starts it plainly; ShouRunActivity sets the action "1" or "2". */
    private static AddressActivity open(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class);
        intent.setAction(action);
        return Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
    }

    private static MapPoiItemBean picked(Activity activity) {
        // Result code 1 marks a pick; the place travels as a serializable extra under
        // MapPoiItemBean.ADDRESS.
        assertEquals(1, shadowOf(activity).getResultCode());
        return (MapPoiItemBean) shadowOf(activity).getResultIntent().getSerializableExtra(MapPoiItemBean.ADDRESS);
    }

    @Test
    public void aSavedAddressIsReturnedToTheSenderForm() throws Exception {
        AddressActivity activity = open("1");
        tapRow(activity, R.id.address_rv, 2, 1);
        MapPoiItemBean address = picked(activity);
        assertEquals("李四", address.getUserName());
        assertEquals("致远中路28号", address.getSnippet());
        // Picking a saved address also stores its longitude in preferences under "lo".
        assertEquals("114.0290", SharedPrefrenceUtils.getString(activity, "lo"));
    }

    @Test
    public void keywordTipsAndSearchFindPlacesOfTheCity() throws Exception {
        AddressActivity activity = open(null);
        // With no keyword typed, the search button only shows a warning toast.
        activity.findViewById(R.id.address_sou).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        AutoCompleteTextView search = activity.findViewById(R.id.address_fuji);
        search.setText("图书馆");
        // Tips arrive in the adapter some time after the text changes, so the test waits for a
        // non-empty adapter before reading item 0.
        waitFor(() -> search.getAdapter() != null && search.getAdapter().getCount() > 0);
        assertEquals("深圳图书馆", search.getAdapter().getItem(0));

        activity.findViewById(R.id.address_sou).performClick();
        tapRow(activity, R.id.address_map_rv, 1, 0);
        MapPoiItemBean place = picked(activity);
        assertEquals("深圳图书馆", place.getTitle());
        assertEquals("深圳市", SharedPrefrenceUtils.getString(activity, "city"));
    }

    @Test
    public void theCityComesFromTheCityPicker() {
        AddressActivity activity = open(null);
        activity.findViewById(R.id.adderss_city).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(CityPickerActivity.class.getName(), pick.getComponent().getClassName());
        // Hands back the result a picker would return, so no picker screen runs.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("picked_city", "广州市"));
        assertEquals("广州市", text(activity, R.id.adderss_city));
    }

    @Test
    public void relocatingTakesTheDevicesPosition() throws Exception {
        // Starts in another city, so a change back to 深圳市 shows that relocation took the device's
        // position.
        AppConfig.User_City = "广州市";
        AddressActivity activity = open(null);
        activity.findViewById(R.id.chong_ding).performClick();
        waitFor(activity::isFinishing);
        assertEquals("深圳市", AppConfig.User_City);
        // Only the prefix is checked, so a longer decimal form of the latitude still passes.
        assertTrue(SharedPrefrenceUtils.getString(activity, "la").startsWith("22.5431"));
    }
}
