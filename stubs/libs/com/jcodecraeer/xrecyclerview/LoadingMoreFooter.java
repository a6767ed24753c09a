// Stand-in for the XRecyclerView library (not served by the registries here): only the members the app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The default load-more footer: a line of text shown while the next page loads. */
class LoadingMoreFooter extends TextView {

    LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setLoading(false);
    }

    void setLoading(boolean loading) {
        setText(loading ? "正在加载..." : "加载完成");
    }
}
