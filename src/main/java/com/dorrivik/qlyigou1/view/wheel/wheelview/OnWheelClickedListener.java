package com.dorrivik.qlyigou1.view.wheel.wheelview;

/**
 * Wheel clicked listener interface.
 * <p>
 * The onItemClicked() method is called when a wheel item is being clicked
 */
public interface OnWheelClickedListener {

    /**
     * Callback method to be invoked when current item clicked
     *
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);

}
