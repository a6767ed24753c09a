// Stand-in for the JVerification one-tap login SDK (vendor service, not rebuilt): only the members the app calls.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One-tap login through the carrier. The service is unavailable here: it never finishes
 * initialising, the environment check fails and a login request is answered with a failure code,
 * so the app's own login screens are used.
 */
public class JVerificationInterface {
    /** Result code of a failed token request. */
    private static final int CODE_LOGIN_FAILED = 6001;

    public static void init(Context context) {
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    /**
     * Answers, on the main thread, with code 6001 and a message; no auth page is shown.
     */
    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_LOGIN_FAILED, "one-tap login unavailable", null);
            }
        });
    }

    /** No auth page is ever open, so there is nothing to close. */
    public static void dismissLoginAuthActivity() {
    }

    /**
     * No auth page is ever open; the callback is told (code 0) on the main thread that nothing is
     * left open.
     */
    public static void dismissLoginAuthActivity(boolean needCloseAnim, final RequestCallback<String> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(0, "no auth page open");
            }
        });
    }
}
