/*
 * Presenter for the image gallery view that adds nothing beyond what BasePresenter already does.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ImageGalleryView;

public class ImageGalleryPresenter extends BasePresenter<ImageGalleryView> {
    public ImageGalleryPresenter(ImageGalleryView view) {
        super(view);
    }
}
