/*
 * Follows two shops for user 1001, checks the list, opens a shop from it, unfollows there, and
 * refreshes the list to see that shop gone. The list and the shop page both work on the stub
 * server's follow data, which is why the refresh reflects the change.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.activity.ShopDetailActivity;
import com.google.gson.JsonArray;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyShopCollectFraTest {

    /**
     * Reads the shop title of the row at a layout position; rows start at position 1 in this list.
     */
    private static String title(XRecyclerView list, int position) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_shop_title))
                .getText().toString();
    }

    /** The followed shops are listed; a row opens the shop, and unfollowing it there takes it off the list. */
    @Test
    public void listsFollowedShopsAndUnfollows() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        JsonArray followed = new JsonArray();
        followed.add("s2");
        followed.add("s1");
        MallTestSupport.user(server, "1001").add("mall_collect_shops", followed);

        NaviActivity page = open(MyShopCollectFra.class, new Bundle());
        XRecyclerView list = page.findViewById(R.id.mRecyclerView);
        waitFor(() -> MallTestSupport.rows(list) == 2);
        assertEquals("店铺收藏", page.titleTv.getText().toString());
        // s2 was added first and its shop shows at position 1; the same name on the detail page
        // below confirms which shop was opened.
        assertEquals("好家居自营店", title(list, 1));

        list.getLayoutManager().findViewByPosition(1).performClick();
        ShopDetailActivity shop = (ShopDetailActivity) follow(page);
        TextView attent = shop.findViewById(R.id.tv_attent);
        // 已关注 (followed) appears only once the shop page has loaded its follow state, so the test
        // waits for it before clicking; the click toggles it to 关注.
        waitFor(() -> "已关注".equals(attent.getText().toString()));
        assertEquals("好家居自营店", ((TextView) shop.findViewById(R.id.tv_shopName)).getText().toString());
        attent.performClick();
        waitFor(() -> "关注".equals(attent.getText().toString()));

        // refresh reloads the list from the server, and only s1's shop 鲜果坊 remains.
        list.refresh();
        waitFor(() -> MallTestSupport.rows(list) == 1);
        assertEquals("鲜果坊", title(list, 1));
    }
}
