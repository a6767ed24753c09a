/*
 * Robolectric tests of the address list against the stub server's orders_addresses rows. They
 * cover making another address the default, editing, deleting, adding one whose place comes from
 * preferences the map screen writes, and returning a pick to the mall. open starts the list and
 * waits for the two seeded addresses. follow builds the AddressAddActivity the list started, and
 * returnTo hands its result code back so the list reloads.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCheckActivityTest.row;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCheckActivityTest.tapRow;
import static com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.OrderCheckActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorrivik.qlyigou1.bean.ResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SharedPrefrenceUtils;
import com.google.gson.JsonArray;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.loginSeededUser();
        // A position picked before (the address and map screens store it).
        SharedPrefrenceUtils.saveString(RuntimeEnvironment.getApplication(), "lo", "114.0579");
        SharedPrefrenceUtils.saveString(RuntimeEnvironment.getApplication(), "la", "22.5431");
    }

    /** The mine menu starts it plainly; the mall adds "is_select" and "code"=1. */
    private static AddressListActivity open(Intent extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtras(extras);
        AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        // Rows load from the server after setup, so open waits until both seeded addresses are
        // bound.
        waitFor(() -> rows(activity) == 2);
        return activity;
    }

    private static View rowView(AddressListActivity activity, int position, int id) {
        XRecyclerView list = activity.findViewById(R.id.recycler_view);
        // Adapter position 0 is the refresh header, so address row n sits at n + 1. A position
        // with no bound holder makes this throw.
        return list.findViewHolderForAdapterPosition(position + 1).itemView.findViewById(id);
    }

    /** The address rows shown (the list also holds its refresh header and maybe a footer). */
    private static int rows(AddressListActivity activity) {
        XRecyclerView list = activity.findViewById(R.id.recycler_view);
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Null for positions with no bound holder. Such positions are not counted, and neither
            // are the header and footer, which lack tv_name.
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(R.id.tv_name) != null) {
                rows++;
            }
        }
        return rows;
    }

    private static AddressAddActivity follow(AddressListActivity activity) {
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressAddActivity.class.getName(), add.getComponent().getClassName());
        // The list only recorded the intent; the add screen is created here from it, so
        // preferences written before this call are what it reads on start.
        return Robolectric.buildActivity(AddressAddActivity.class, add).setup().get();
    }

    private static void returnTo(AddressListActivity list, AddressAddActivity add) {
        // The list gets the add screen's result code and no data intent.
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
    }

    private String field(String id, String key) {
        return row(server, "orders_addresses", "addressId", id).get(key).getAsString();
    }

    @Test
    public void theOtherAddressBecomesTheDefault() throws Exception {
        AddressListActivity activity = open(new Intent());
        rowView(activity, 1, R.id.tv_check).performClick();
        // Tapping the second row's check makes A2 the default on the server; the test waits on the
        // store, then checks that A1 dropped to "0".
        waitFor(() -> "1".equals(field("A2", "isdefault")));
        assertEquals("0", field("A1", "isdefault"));
    }

    /** The first address is opened for editing, renamed 张小三 and saved. */
    private AddressAddActivity renameFirstAddress(AddressListActivity activity) throws Exception {
        rowView(activity, 0, R.id.tv_edit).performClick();
        AddressAddActivity edit = follow(activity);
        assertEquals("张三", text(edit, R.id.et_name));
        ((EditText) edit.findViewById(R.id.et_name)).setText("张小三");
        edit.findViewById(R.id.tv_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("张小三", field("A1", "name"));
        return edit;
    }

    @Test
    public void anAddressIsEditedAndTheListShowsTheChange() throws Exception {
        AddressListActivity activity = open(new Intent());
        AddressAddActivity edit = renameFirstAddress(activity);
        returnTo(activity, edit);
        waitFor(() -> rowView(activity, 0, R.id.tv_name) != null
                && ((android.widget.TextView) rowView(activity, 0, R.id.tv_name)).getText().toString().startsWith("张小三"));
    }

    @Test
    public void anAddressIsEditedBeforeAnyPlaceWasPicked() throws Exception {
        // Null values mean no place was picked yet; the edit must still save and leave the count
        // at two.
        SharedPrefrenceUtils.saveString(RuntimeEnvironment.getApplication(), "lo", null);
        SharedPrefrenceUtils.saveString(RuntimeEnvironment.getApplication(), "la", null);
        AddressListActivity activity = open(new Intent());
        renameFirstAddress(activity);
        assertEquals(2, server.store().getAsJsonArray("orders_addresses").size());
    }

    @Test
    public void anAddressIsDeleted() throws Exception {
        AddressListActivity activity = open(new Intent());
        rowView(activity, 0, R.id.tv_delete).performClick();
        // The list shrinks to one row once the server has deleted A1, and the store then has no A1
        // row.
        waitFor(() -> rows(activity) == 1);
        assertNull(row(server, "orders_addresses", "addressId", "A1"));
    }

    @Test
    public void aNewAddressTakesThePlacePickedOnTheMap() throws Exception {
        AddressListActivity activity = open(new Intent());
        // The click only queues the add screen's intent; the screen is built later in follow, so
        // the map values stored next are in place when it starts.
        activity.findViewById(R.id.tv_add).performClick();
        // What the map screen stores for the place picked there.
        SharedPrefrenceUtils.saveString(activity, "lo", "114.0580");
        SharedPrefrenceUtils.saveString(activity, "la", "22.5467");
        SharedPrefrenceUtils.saveString(activity, "title", "深圳图书馆");
        SharedPrefrenceUtils.saveString(activity, "snippet", "福中一路2001号");
        SharedPrefrenceUtils.saveString(activity, "city_add", "深圳市");
        AddressAddActivity add = follow(activity);

        add.findViewById(R.id.tv_save).performClick();
        // Saving with an empty contact name stops with this toast and nothing is stored.
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        // Choosing the woman option is stored as sex "0".
        add.findViewById(R.id.tv_woman).performClick();
        ((EditText) add.findViewById(R.id.et_phone)).setText("13600000000");
        add.findViewById(R.id.tv_save).performClick();
        waitFor(add::isFinishing);
        JsonArray addresses = server.store().getAsJsonArray("orders_addresses");
        assertEquals(3, addresses.size());
        // The new address A3 takes the map place's title as its province and the place's snippet
        // as its address.
        assertEquals("深圳图书馆", field("A3", "province"));
        assertEquals("福中一路2001号", field("A3", "address"));
        assertEquals("0", field("A3", "sex"));
        returnTo(activity, add);
        waitFor(() -> rows(activity) == 3);
    }

    @Test
    public void theMallGetsThePickedAddressWithCode1() throws Exception {
        // With "is_select" true and "code" 1, tapping a row returns that address with result code
        // 1 instead of opening it.
        AddressListActivity activity = open(new Intent().putExtra("is_select", true).putExtra("code", 1));
        tapRow(activity, R.id.recycler_view, 2, 0);
        assertEquals(1, shadowOf(activity).getResultCode());
        ResultBean.DataListBean address = (ResultBean.DataListBean) shadowOf(activity).getResultIntent().getSerializableExtra("address");
        assertEquals("A1", address.getAddressId());
        assertEquals("福田区", address.getTown());
    }
}
