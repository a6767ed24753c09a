package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

/**
 * Copies one fixed text (the invite code) to the clipboard on demand.
 */
public class CopyButtonLibrary {
    private final Context context;
    private final String text;

    /**
     * The text is kept as given here; later changes of its source are not seen.
     */
    public CopyButtonLibrary(Context context, String text) {
        this.context = context;
        this.text = text == null ? "" : text;
    }

    /**
     * Puts the text on the clipboard and shows a short confirmation toast.
     */
    public void init() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, context.getString(R.string.widget_copy_success), Toast.LENGTH_SHORT).show();
    }
}
