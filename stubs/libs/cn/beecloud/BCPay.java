// Stand-in for the BeeCloud payment SDK (vendor service, not rebuilt): only the members the app calls.
package cn.beecloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

/**
 * Payment requests. The payment service is unavailable here: WeChat Pay reports not installed and
 * every request is answered, on the main thread, with a FAIL result ("payment service unavailable").
 * Nothing in this class can be switched to paid.
 */
public class BCPay {
    private static final BCPay INSTANCE = new BCPay();

    private BCPay() {
    }

    public static BCPay getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Registers the WeChat app id. Returns null (no error): registering is local and never fails.
     */
    public static String initWechatPay(Context context, String wechatAppId) {
        return null;
    }

    /** WeChat is not installed on this device. */
    public static boolean isWXAppInstalledAndSupported() {
        return false;
    }

    public static boolean isWXPaySupported() {
        return false;
    }

    /**
     * Answers the request with FAIL, delivered to the callback on the main thread.
     */
    public void reqPaymentAsync(PayParams params, final BCCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(new BCPayResult("FAIL", -1,
                        "payment service unavailable",
                        "the BeeCloud payment service is not reachable from this build"));
            }
        });
    }

    /** One payment request. */
    public static class PayParams {
        public BCReqParams.BCChannelTypes channelType;
        public String billTitle;
        public Integer billTotalFee;
        public String billNum;
    }
}
