// Stand-in for the TakePhoto library (not served by the registries here): only the members the app calls.
package org.devio.takephoto.model;

import java.util.ArrayList;

/** The images of one capture or pick. */
public class TResult {

    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    /** The first image, or null. */
    public TImage getImage() {
        return images == null || images.isEmpty() ? null : images.get(0);
    }
}
