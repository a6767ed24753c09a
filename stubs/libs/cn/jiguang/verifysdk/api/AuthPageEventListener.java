// Stand-in for the JVerification one-tap login SDK (vendor service, not rebuilt): only the members the app calls.
package cn.jiguang.verifysdk.api;

/** Receives the events of the auth page. */
public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
