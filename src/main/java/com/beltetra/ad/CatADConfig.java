/*
 * Holds the SDK's endpoint addresses as public static strings read through static getters, plus a
 * lazily created singleton that carries the debug flag and the app name. SadManager.setLog writes
 * the debug flag here, and SLog copies it once when SLog's class is first loaded.
 */
package com.beltetra.ad;

public class CatADConfig {

    private boolean isDebug = false;
    private static CatADConfig ins;
    private String appName;
    /**
     * The endpoints are public and non-final, so any code can point them elsewhere before requests
     * read them through the getters below.
     */
    public static String apiEventCollectUrl = "http://count";
    public static String apiAppinitUrl = "http://test.sdk.example/init?appid=";
    public static String apiAdConfigUrl = "http://test.sdk.example/position/config?position_id=";
    public static String apiPlaceAdDataUrl = "http://adx";
    public static String apiReportAppResume = "http://adx";
    public static String apiReportErrorUrl = "http://count";
    public static String apiKmADInfoUrl = "http://adx";
    public static String sdkVersion = "1.0";


    /**
     * Synchronized, so concurrent first calls still create only one instance; every later call
     * returns that same object.
     */
    public static synchronized CatADConfig getInstance() {
        if (ins == null) {
            ins = new CatADConfig();
        }
        return ins;
    }

    public static String getPlaceAdDataUrl() {
        return apiPlaceAdDataUrl;
    }

    public static String getEventCollectUrl() {
        return apiEventCollectUrl;
    }

    public static String getReportAppInitUrl() {
        return apiAppinitUrl;
    }

    public static String getAppAdConfigInitUrl() {
        return apiAdConfigUrl;
    }
    public static String getReportAppResumeUrl() {
        return apiReportAppResume;
    }
    public static String getReportErrorUrl() {
        return apiReportErrorUrl;
    }

    /**
     * Returns this so setters can be chained, as in getInstance().setDebug(true).setAppName(name).
     */
    public  CatADConfig setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public CatADConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public String getAppName() {
        return appName;
    }
    public static String getKmADInfoUrl() {
        return apiKmADInfoUrl;
    }
}
