package com.dorrivik.qlyigou1.bean;

import java.io.Serializable;

/**
 * A picked picture (its file path) waiting to be uploaded.
 */
public class ImageItem implements Serializable {
    private String thumbnailPath;

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
