// Stand-in for the zxingscanner library (not served by the registries here): only the members the app calls.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * The camera scanner view. There is no camera here: what is "in front of the lens" is the image
 * file named by the system property {@code stub.scanner.image}. From {@link #onResume()} the view
 * decodes that image with ZXing's MultiFormatReader, once per resume, on the main thread (posted,
 * like a camera frame), and hands the Result and its ParsedResult to the
 * {@link OnScannerCompletionListener}. No property, no file or no code in the image: nothing is
 * reported, as with a camera that sees no code. {@link #onPause()} stops scanning.
 */
public class ScannerView extends FrameLayout {

    /** System property naming the image file the scanner "sees". */
    private static final String IMAGE_PROPERTY = "stub.scanner.image";
    private static final String TAG = "ScannerView";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scanFrame = new Runnable() {
        @Override
        public void run() {
            scan();
        }
    };
    private OnScannerCompletionListener listener;
    private int mediaResId;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.BLACK);
        View frame = new View(context);
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.GREEN);
        frame.setBackground(border);
        int size = (int) (220 * getResources().getDisplayMetrics().density);
        addView(frame, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** The sound played after a scan; kept, as nothing is played here. */
    public void setMediaResId(int resId) {
        mediaResId = resId;
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    /** Starts scanning. */
    public void onResume() {
        handler.removeCallbacks(scanFrame);
        handler.post(scanFrame);
    }

    /** Stops scanning. */
    public void onPause() {
        handler.removeCallbacks(scanFrame);
    }

    private void scan() {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.trim().isEmpty() || !new File(path).isFile()) {
            Log.i(TAG, "no image in front of the scanner (" + IMAGE_PROPERTY + "=" + path + ")");
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Result result = null;
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            result = decode(width, height, pixels);
        }
        if (result == null) {
            int[][] read = readWithJdk(path);
            if (read != null) {
                int width = read[0][0];
                int height = read[0][1];
                result = decode(width, height, read[1]);
                if (result != null && (bitmap == null || bitmap.getWidth() != width)) {
                    bitmap = Bitmap.createBitmap(read[1], width, height, Bitmap.Config.ARGB_8888);
                }
            }
        }
        if (result == null) {
            Log.i(TAG, "no code found in " + path);
            return;
        }
        ParsedResult parsedResult = ResultParser.parseResult(result);
        if (listener != null) {
            listener.onScannerCompletion(result, parsedResult, bitmap);
        }
    }

    private static Result decode(int width, int height, int[] pixels) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            try {
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (NotFoundException again) {
                return null;
            }
        }
    }

    /**
     * On a host JVM (Robolectric without native graphics) a decoded Bitmap holds no real pixels;
     * the JDK's image reader, when present, reads them instead. Returns {{width, height}, argb}.
     */
    private static int[][] readWithJdk(String path) {
        try {
            Class<?> imageIo = Class.forName("javax.imageio.ImageIO");
            Object image = imageIo.getMethod("read", File.class).invoke(null, new File(path));
            if (image == null) {
                return null;
            }
            int width = (Integer) image.getClass().getMethod("getWidth").invoke(image);
            int height = (Integer) image.getClass().getMethod("getHeight").invoke(image);
            int[] argb = (int[]) image.getClass()
                    .getMethod("getRGB", int.class, int.class, int.class, int.class, int[].class, int.class, int.class)
                    .invoke(image, 0, 0, width, height, null, 0, width);
            return new int[][] {{width, height}, argb};
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
