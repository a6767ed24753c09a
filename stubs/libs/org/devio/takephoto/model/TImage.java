// Stand-in for the TakePhoto library (not served by the registries here): only the members the app calls.
package org.devio.takephoto.model;

import java.io.Serializable;

/** One taken or picked image file. */
public class TImage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String originalPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
