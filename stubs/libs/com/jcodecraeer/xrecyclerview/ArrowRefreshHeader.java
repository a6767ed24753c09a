// Stand-in for the XRecyclerView library (not served by the registries here): only the members the app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The pull-down refresh header of {@link XRecyclerView}: a status line and the time of the last
 * refresh. Its height is zero while idle, follows the finger while pulled and stays open while
 * refreshing.
 */
public class ArrowRefreshHeader extends LinearLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;
    static final int STATE_DONE = 3;

    private final TextView statusText;
    private final TextView timeText;
    private final int openHeight;
    private int state = STATE_NORMAL;
    private Date lastRefresh;

    ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        openHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        statusText = new TextView(context);
        statusText.setTextColor(Color.GRAY);
        timeText = new TextView(context);
        timeText.setTextColor(Color.GRAY);
        timeText.setVisibility(GONE);
        addView(statusText);
        addView(timeText);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    /** Shows or hides the "last refreshed" line. */
    public void setRefreshTimeVisible(boolean show) {
        timeText.setVisibility(show ? VISIBLE : GONE);
    }

    int getState() {
        return state;
    }

    void setState(int newState) {
        state = newState;
        switch (newState) {
            case STATE_RELEASE_TO_REFRESH:
                statusText.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                statusText.setText("正在刷新...");
                setVisibleHeight(openHeight);
                break;
            case STATE_DONE:
                statusText.setText("刷新完成");
                break;
            default:
                statusText.setText("下拉刷新");
                break;
        }
        timeText.setText(lastRefresh == null ? "上次更新时间: 暂无"
                : "上次更新时间: " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(lastRefresh));
    }

    int getVisibleHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp == null ? 0 : Math.max(lp.height, 0);
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.height = Math.max(height, 0);
        setLayoutParams(lp);
    }

    /** Follows a finger pull; beyond the open height a release starts a refresh. */
    void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > openHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** On finger up: true when the pull went far enough to refresh, else folds away. */
    boolean releaseAction() {
        boolean refreshing = false;
        if (getVisibleHeight() > openHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            refreshing = true;
        }
        if (state != STATE_REFRESHING) {
            setVisibleHeight(0);
        }
        return refreshing;
    }

    void refreshComplete() {
        lastRefresh = new Date();
        setState(STATE_DONE);
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }
}
