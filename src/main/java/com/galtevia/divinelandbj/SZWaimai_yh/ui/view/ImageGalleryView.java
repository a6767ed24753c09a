/*
 * Image gallery screen contract; it adds no methods beyond BaseView.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.view;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseView;

public interface ImageGalleryView extends BaseView {
}
