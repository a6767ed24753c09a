/*
 * Test of the FAQ list with paging. The first load shows ten rows, and scrolling to the end
 * followed by an idle scroll state loads the next page, bringing the count to eleven. Tapping a
 * question opens a NaviActivity whose WebView loads an answer URL built from the stub server's
 * base URL.
 */
package com.dorrivik.qlyigou1.ui.fragment.system;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.dorrivik.qlyigou1.MallTestSupport.rows;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionsFraTest {

    /** The questions, ten a page; a tapped one opens its answer page under its title. */
    @Test
    public void listsQuestionsAndOpensOne() throws Exception {
        StubServer server = MallTestSupport.setUp(false);
        NaviActivity page = open(QuestionsFra.class, new Bundle());
        assertEquals("常见问题", page.titleTv.getText().toString());
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows(list) == 10);

        // The wait makes sure the layout has caught up with the scroll, so the last visible
        // position is within one of the end before the idle state is sent.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition()
                >= list.getAdapter().getItemCount() - 2);
        // Calling onScrollStateChanged with SCROLL_STATE_IDLE directly is what the test relies on
        // to request the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> rows(list) == 11);

        // The list scrolls back to position 1, the first question; its view holder exists only
        // once that row is laid out, hence the wait.
        list.scrollToPosition(1);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        assertEquals("如何下单购买商品？", ((TextView) first.itemView.findViewById(R.id.tv_line_title)).getText().toString());
        first.itemView.performClick();
        NaviActivity answer = (NaviActivity) MallTestSupport.follow(page);
        assertEquals("如何下单购买商品？", answer.titleTv.getText().toString());
        // The expected URL is the stub's base URL plus mall/faq/1.html for this first question.
        assertEquals(server.url() + "mall/faq/1.html",
                shadowOf((WebView) MallTestSupport.page(answer).getView()).getLastLoadedUrl());
    }
}
