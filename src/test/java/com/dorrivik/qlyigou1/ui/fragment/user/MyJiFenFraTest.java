/*
 * Opens the points page with a ResultBean built from JSON, then checks the title and that the
 * point value 120 is shown as given. Both are read straight after opening, without waiting on the
 * server.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import static com.dorrivik.qlyigou1.MallTestSupport.open;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.dorrivik.qlyigou1.MallTestSupport;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.ui.activity.NaviActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyJiFenFraTest {

    /** The points of the user the "mine" page passes are shown. */
    @Test
    public void showsThePoints() throws Exception {
        MallTestSupport.setUp(true);
        Bundle args = new Bundle();
        // Only the point field is set, so the page is expected to need nothing else from the bean.
        args.putSerializable("user", new Gson().fromJson("{\"point\":\"120\"}", ResultBean.class));
        NaviActivity page = open(MyJiFenFra.class, args);
        assertEquals("积分等级", page.titleTv.getText().toString());
        assertEquals("120", ((TextView) page.findViewById(R.id.tv_jf)).getText().toString());
    }
}
