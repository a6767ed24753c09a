package com.galtevia.divinelandbj.SZWaimai_yh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What the shop screens' tests share: the device position and finding rows by their text. */
public final class ShopTestSupport {
    private ShopTestSupport() {
    }

    /** The position the app's location fix stores (README's default stub.location). */
    public static void locate() {
        AppConfig.User_LA = "22.5431";
        AppConfig.User_LO = "114.0579";
    }

    /** Lets a frame pass on the main looper's clock (layout after list changes), then tells whether text is shown. */
    public static boolean shows(View root, String text) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        return findText(root, text) != null;
    }

    /** The first shown TextView under root whose text is text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nearest ancestor of the view showing text that holds a view with id (a list row), or null. */
    public static View rowOf(View root, String text, int id) {
        View v = findText(root, text);
        while (v != null) {
            if (v.findViewById(id) != null) {
                return v;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return null;
    }
}
