/*
 * Tests the lottery wheel page, opened as a NaviActivity with an empty bundle against the stub
 * server. The tests edit prize weights, draw counts and records in the store before opening, so
 * the outcome is fixed. After a draw, the main looper clock is advanced so the spin finishes
 * before the result dialog is read.
 */
package com.dorrivik.qlyigou1.ui.fragment;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static com.galtevia.divinelandbj.SZWaimai_yh.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.dorrivik.qlyigou1.ui.fragment.user.MyCjjlFra;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChouJiangFraTest {

    private static TextView times(NaviActivity page) {
        return page.findViewById(R.id.tv_times);
    }

    /**
     * The wheel shows the eight prizes, the draws left and the winners; a draw spins to the prize
     * the server picked by weight (here only one has weight) and tells it; the record lists it.
     */
    @Test
    public void drawsAPrizeByWeight() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        // Setting every weight to 0 except pz3's makes the weighted pick certain, so the dialog's
        // text is known ("10积分").
        for (JsonElement e : server.store().getAsJsonArray("malluser_prizes")) {
            JsonObject prize = e.getAsJsonObject();
            prize.addProperty("weight", "pz3".equals(prize.get("prizeId").getAsString()) ? 1 : 0);
        }
        NaviActivity page = open(ChouJiangFra.class, new Bundle());
        RecyclerView winners = page.findViewById(R.id.xRecyclerView);
        // Both conditions sit in one poll because the winners and the draw count come from
        // separate requests.
        waitFor(() -> MallTestSupport.rows(winners) == 1 && "3次".equals(times(page).getText().toString()));

        page.findViewById(R.id.go).performClick();
        waitFor(() -> "2次".equals(times(page).getText().toString()));
        // The count drops as soon as the server answers, but the prize dialog appears only after
        // the spin; four seconds of looper time covers that spin.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("恭喜您中奖了", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("10积分", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        page.findViewById(R.id.tv_cjjl).performClick();
        NaviActivity records = (NaviActivity) MallTestSupport.follow(page);
        assertEquals(MyCjjlFra.class, MallTestSupport.page(records).getClass());
        RecyclerView list = records.findViewById(R.id.mRecyclerView);
        waitFor(() -> MallTestSupport.rows(list) == 1);
    }

    /** With no draws left the wheel does not ask the server. */
    @Test
    public void noDrawsLeft() throws Exception {
        StubServer server = MallTestSupport.setUp(true);
        // The draw count of user 1001 is set to 0 before the page reads it.
        server.store().getAsJsonObject("malluser_prize_counts").addProperty("1001", 0);
        NaviActivity page = open(ChouJiangFra.class, new Bundle());
        waitFor(() -> "0次".equals(times(page).getText().toString()));
        page.findViewById(R.id.go).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("抽奖次数已用完！", ShadowToast.getTextOfLatestToast());
        // The record count is still 1, showing that the click never reached the server.
        assertEquals(1, server.store().getAsJsonArray("malluser_prize_records").size());
    }
}
