// Stand-in for the BeeCloud payment SDK (vendor service, not rebuilt): only the members the app calls.
package cn.beecloud;

/**
 * Holds the account the app signs in with. Nothing is sent anywhere: the payment service is not
 * reachable from this build.
 */
public class BeeCloud {
    private static String appId;
    private static String appSecret;

    public static void setAppIdAndSecret(String id, String secret) {
        appId = id;
        appSecret = secret;
    }
}
