// Stand-in for the Luban image compression library (not served by the registries here): only the members the app calls.
package top.zibin.luban;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compression before upload. Here the images are not recompressed: {@code get()} hands back
 * the files themselves, in order, after checking that each one exists.
 */
public final class Luban {

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    /** Collects the paths to "compress". */
    public static final class Builder {
        private final List<String> paths = new ArrayList<>();

        Builder() {
        }

        public Builder load(List<String> list) {
            if (list != null) {
                paths.addAll(list);
            }
            return this;
        }

        /** The files, one per loaded path; a path with no readable file throws. */
        public List<File> get() throws IOException {
            List<File> files = new ArrayList<>();
            for (String path : paths) {
                File file = new File(path);
                if (!file.isFile() || !file.canRead()) {
                    throw new FileNotFoundException(path);
                }
                files.add(file);
            }
            return files;
        }
    }
}
