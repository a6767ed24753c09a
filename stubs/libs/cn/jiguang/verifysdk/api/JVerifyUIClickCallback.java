// Stand-in for the JVerification one-tap login SDK (vendor service, not rebuilt): only the members the app calls.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/** Called when a custom view on the auth page is clicked. */
public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
