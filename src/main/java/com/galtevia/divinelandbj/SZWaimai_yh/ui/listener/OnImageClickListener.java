/*
 * Callback that receives a tapped image's index and the list of image strings it belongs to.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.listener;

import java.util.ArrayList;

public interface OnImageClickListener {
    void OnImageClick(int position, ArrayList<String> url);
}
