/*
 * Walks the wallet page: the balance and the first page of movements, the links to details and
 * top-up, loading a second page by scrolling, and a withdrawal that must update both the balance
 * and the list. follow turns each started intent into its activity. The wallet stays open
 * throughout, so its views are checked again after the other pages act.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.follow;
import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.dorrivik.qlyigou1.MallTestSupport.page;
import static com.dorrivik.qlyigou1.MallTestSupport.rows;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyWalletFraTest {

    /**
     * Measuring and laying out before reading gives the list its children, so findViewByPosition
     * finds the row; 1000 by 2000 leaves room for the top rows.
     */
    private static String row(XRecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    /**
     * The wallet shows the balance and its movements, opens top-up, withdrawal and the details;
     * a withdrawal made from it shows in both once it is done, the list starting again from its
     * first page.
     */
    @Test
    public void showsTheBalanceAndItsMovements() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        NaviActivity wallet = open(MyWalletFra.class, new Bundle());
        assertEquals("我的钱包", wallet.titleTv.getText().toString());
        TextView balance = wallet.findViewById(R.id.tv_all_money);
        XRecyclerView list = wallet.findViewById(R.id.mRecyclerView);
        waitFor(() -> "100.00".equals(balance.getText().toString()) && rows(list) == 10);
        // Position 1 holds the newest movement, a mall order payment of 8.50.
        assertEquals("商城订单支付", row(list, 1, R.id.tv_line_title));
        assertEquals("-8.50", row(list, 1, R.id.tv_line_right));

        assertEquals("明细", wallet.right.getText().toString());
        wallet.right.performClick();
        assertTrue(page((NaviActivity) follow(wallet)) instanceof XfmxFra);
        wallet.findViewById(R.id.tv_chongzhi).performClick();
        assertTrue(page((NaviActivity) follow(wallet)) instanceof ChongZhiFra);

        // Scrolling to position 10, laying out at a height of 200, and then reporting idle lets
        // the list reach its end and load the next page; 10 rows plus 2 more gives 12.
        list.scrollToPosition(10);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> rows(list) == 12);

        wallet.findViewById(R.id.tv_tx).performClick();
        // Withdrawing 30 from 100.00 leaves 70.00. The wallet then reloads from its first page, so
        // the count falls back to 10 with the new 提现 movement on top at -30.00.
        NaviActivity cash = (NaviActivity) follow(wallet);
        ((EditText) cash.findViewById(R.id.et_amount)).setText("30");
        ((EditText) cash.findViewById(R.id.et_alipay)).setText("a@pay.example");
        ((EditText) cash.findViewById(R.id.et_realName)).setText("张三");
        cash.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> "70.00".equals(balance.getText().toString()) && rows(list) == 10
                && "提现".equals(row(list, 1, R.id.tv_line_title)));
        assertEquals("-30.00", row(list, 1, R.id.tv_line_right));
        // The server's stored balance must match what the wallet shows.
        assertEquals("70.00", MallTestSupport.user(server, "1001").get("balance").getAsString());
    }
}
