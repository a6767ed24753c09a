/*
 * Keeps one application Context in a static field set through setApplication (QImageLoad.init
 * reads it back through getApplication) and offers static getters that each take a Context and
 * read package metadata, secure settings, telephony or connectivity state. Each getter wraps its
 * platform calls in try/catch and falls back to "" instead of throwing. The user agent is worked
 * out once and then served from a second static field. getNetWork turns the active network's type
 * into a short label and hands mobile subtypes to mobileGeneration to pick a generation.
 */
package com.beltetra.ad.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.beltetra.ad.CatADConfig;

/**
 * Holds the application context of the SDK and reads the app and device data sent to the ad
 * server. Every getter returns "" (never null) when the value is not available.
 */
public class QAdUtils {

    /**
     * The application context rather than the passed one, so a static field does not hold on to an
     * Activity; null until setApplication is called or when it got null.
     */
    private static Context application;
    /**
     * Cache for getUserAgent: null means not worked out yet, while a worked-out "" is kept and not
     * retried.
     */
    private static String userAgent;

    public static void setApplication(Context context) {
        application = context == null ? null : context.getApplicationContext();
    }

    public static Context getApplication() {
        return application;
    }

    public static String getSdkVersion() {
        return CatADConfig.sdkVersion;
    }

    /**
     * The app's label as shown in the launcher.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = pm.getApplicationLabel(info);
            // getApplicationLabel falls back to the package name when no label is set; the null
            // check only guards an unexpected null.
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppPkg(Context context) {
        try {
            return context.getPackageName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The app's versionName.
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Flag 0 asks for no extra package data; versionName is null when the manifest sets
            // none, which gives "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The WebView user agent (read once and kept), or the system http.agent when WebView is not
     * available.
     */
    public static String getUserAgent(Context context) {
        if (userAgent == null) {
            String ua = null;
            try {
                // Throwable is caught, not just Exception, so errors raised while loading WebView
                // also fall through to the http.agent fallback.
                ua = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable e) {
                // WebView missing or not usable from this process
            }
            if (TextUtils.isEmpty(ua)) {
                // The default "" keeps ua non-null here; the check on the next line only guards
                // the earlier paths.
                ua = System.getProperty("http.agent", "");
            }
            userAgent = ua == null ? "" : ua;
        }
        return userAgent;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The device IMEI. Needs READ_PHONE_STATE; Android 10 and later do not hand it to ordinary
     * apps, so "" is the usual result there.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        try {
            // Checking first returns "" without touching TelephonyManager, whose IMEI calls throw
            // SecurityException without the permission.
            if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            // getImei exists from API 26 (O); older releases use getDeviceId, which on CDMA phones
            // may return a MEID instead.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The active network: "wifi", "2g", "3g", "4g", "5g", "mobile", "ethernet", "none", or "" when
     * it cannot be read.
     */
    @SuppressLint("MissingPermission")
    public static String getNetWork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return "";
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network or one not yet connected gives "none", kept apart from "", which
            // means the state could not be read.
            if (info == null || !info.isConnected()) {
                return "none";
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return "wifi";
                case ConnectivityManager.TYPE_ETHERNET:
                    return "ethernet";
                case ConnectivityManager.TYPE_MOBILE:
                    // A mobile network is refined by its subtype, e.g. NETWORK_TYPE_LTE gives "4g"
                    // and NETWORK_TYPE_HSPA gives "3g".
                    return mobileGeneration(info.getSubtype());
                default:
                    // Other connected types, such as Bluetooth or VPN, are reported as "mobile".
                    return "mobile";
            }
        } catch (Exception e) {
            return "";
        }
    }

    private static String mobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            // NETWORK_TYPE_UNKNOWN and subtypes not listed here give the plain label "mobile".
            default:
                return "mobile";
        }
    }
}
