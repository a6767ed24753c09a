// Stand-in for the TakePhoto library (not served by the registries here): only the members the app calls.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * TakePhoto without a camera or gallery: the image "taken" or "picked" is the file named by the
 * system property {@code stub.picker.image} (several may be given, separated by commas; a pick
 * takes up to its limit, a capture the first). A capture copies that image to the output file
 * Uri when it is a file Uri. The request is answered the way the camera or gallery screen would:
 * the activity's onActivityResult is called (posted to the main thread) with RESULT_OK, and
 * {@link #onActivityResult} then reports the images to
 * {@link TakePhoto.TakeResultListener#takeSuccess}. With no such file, takeFail is called
 * instead.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final String IMAGE_PROPERTY = "stub.picker.image";
    private static final int RC_CAPTURE = 1006;
    private static final int RC_PICK_MULTIPLE = 1008;

    private final Activity activity;
    private final TakeResultListener listener;
    private ArrayList<String> pendingPaths;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private static final String PENDING_KEY = "stub.takephoto.pending";

    /** Restores a capture or pick that was under way when the activity was recreated. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            pendingPaths = savedInstanceState.getStringArrayList(PENDING_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putStringArrayList(PENDING_KEY, pendingPaths);
    }

    @Override
    public void onPickMultiple(int limit) {
        ArrayList<String> paths = pickedImages(Math.max(limit, 1));
        if (paths.isEmpty()) {
            failLater("没有选择图片 (" + IMAGE_PROPERTY + ")");
            return;
        }
        pendingPaths = paths;
        answerLater(RC_PICK_MULTIPLE);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        ArrayList<String> paths = pickedImages(1);
        if (paths.isEmpty()) {
            failLater("拍照失败: 没有图片 (" + IMAGE_PROPERTY + ")");
            return;
        }
        String path = paths.get(0);
        if (outPutUri != null && ("file".equals(outPutUri.getScheme()) || outPutUri.getScheme() == null)
                && outPutUri.getPath() != null) {
            File target = new File(outPutUri.getPath());
            try {
                copy(new File(path), target);
                path = target.getAbsolutePath();
            } catch (IOException e) {
                failLater("拍照失败: " + e.getMessage());
                return;
            }
        }
        ArrayList<String> captured = new ArrayList<>();
        captured.add(path);
        pendingPaths = captured;
        answerLater(RC_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_PICK_MULTIPLE) {
            return;
        }
        ArrayList<String> paths = pendingPaths;
        pendingPaths = null;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        if (paths == null || paths.isEmpty()) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "没有获取到图片");
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        for (String path : paths) {
            images.add(TImage.of(path));
        }
        listener.takeSuccess(TResult.of(images));
    }

    private static ArrayList<String> pickedImages(int limit) {
        ArrayList<String> result = new ArrayList<>();
        String property = System.getProperty(IMAGE_PROPERTY);
        if (property == null) {
            return result;
        }
        for (String path : property.split(",")) {
            path = path.trim();
            if (!path.isEmpty() && new File(path).isFile() && result.size() < limit) {
                result.add(path);
            }
        }
        return result;
    }

    private void failLater(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.takeFail(TResult.of(new ArrayList<TImage>()), msg);
            }
        });
    }

    /** Calls the activity's protected onActivityResult, as the system does when a screen returns. */
    private void answerLater(final int requestCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    method.setAccessible(true);
                    method.invoke(activity, requestCode, Activity.RESULT_OK, new Intent());
                } catch (NoSuchMethodException | IllegalAccessException e) {
                    throw new IllegalStateException("cannot return the TakePhoto result", e);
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
        });
    }

    private static void copy(File from, File to) throws IOException {
        if (from.getCanonicalPath().equals(to.getCanonicalPath())) {
            return;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
