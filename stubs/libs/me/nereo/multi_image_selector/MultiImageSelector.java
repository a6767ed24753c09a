// Stand-in for the MultiImageSelector library (not served by the registries here): only the members the app calls.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The image picker. There is no gallery here: the picked image is the file named by the system
 * property {@code stub.picker.image} (several may be given, separated by commas; multi mode takes
 * up to {@code count}, single mode the first). {@link #start} opens nothing; it answers the
 * calling activity's onActivityResult(requestCode, ...) as the picker screen would, posted to the
 * main thread: RESULT_OK with the paths under the extra {@code "select_result"} (in multi mode
 * after the {@link #origin} paths still preselected), or RESULT_CANCELED with no data when no
 * picked file exists.
 */
public class MultiImageSelector {

    private static final String IMAGE_PROPERTY = "stub.picker.image";
    private static final String EXTRA_RESULT = "select_result";

    private boolean showCamera = true;
    private boolean multi = true;
    private int count = 9;
    private ArrayList<String> originData;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /** Whether the grid starts with a camera cell; no camera is offered here. */
    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector single() {
        multi = false;
        return this;
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    /** Paths already chosen, kept selected in multi mode. */
    public MultiImageSelector origin(ArrayList<String> images) {
        originData = images;
        return this;
    }

    public void start(final Activity activity, final int requestCode) {
        final ArrayList<String> picked = pickedImages();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (picked.isEmpty()) {
                    deliver(activity, requestCode, Activity.RESULT_CANCELED, null);
                } else {
                    Intent data = new Intent();
                    data.putStringArrayListExtra(EXTRA_RESULT, picked);
                    deliver(activity, requestCode, Activity.RESULT_OK, data);
                }
            }
        });
    }

    private ArrayList<String> pickedImages() {
        ArrayList<String> result = new ArrayList<>();
        int max = multi ? Math.max(count, 1) : 1;
        if (multi && originData != null) {
            for (String path : originData) {
                if (result.size() < max && !result.contains(path)) {
                    result.add(path);
                }
            }
        }
        String property = System.getProperty(IMAGE_PROPERTY);
        if (property == null) {
            return result;
        }
        boolean any = false;
        for (String path : property.split(",")) {
            path = path.trim();
            if (path.isEmpty() || !new File(path).isFile()) {
                continue;
            }
            any = true;
            if (result.size() < max && !result.contains(path)) {
                result.add(path);
            }
        }
        return any ? result : new ArrayList<String>();
    }

    /** Calls the activity's protected onActivityResult, as the system does when a screen returns. */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, requestCode, resultCode, data);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException("cannot return the picker result", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
