package com.dorrivik.qlyigou1.actlink;

import android.view.View;

/**
 * A page shown by NaviActivity that has a button at the right of the title bar.
 */
public interface NaviRightListener {
    /**
     * The string resource shown on the right button.
     */
    int rightText();

    void onRightClicked(View v);
}
