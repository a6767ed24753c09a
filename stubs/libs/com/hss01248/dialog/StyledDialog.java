// Stand-in for the StyledDialog library (not served by the registries here): only the members the app calls.
package com.hss01248.dialog;

import android.content.Context;

/** Dialog helper; the app only initialises it with a context, which is kept. */
public class StyledDialog {

    private static Context context;

    private StyledDialog() {
    }

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }
}
