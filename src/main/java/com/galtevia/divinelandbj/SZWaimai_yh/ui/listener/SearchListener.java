/*
 * Search callback that passes the view that triggered it and the search text.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.listener;

import android.view.View;

public interface SearchListener {
    void onSearch(View view, String s);
}
