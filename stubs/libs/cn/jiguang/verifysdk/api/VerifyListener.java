// Stand-in for the JVerification one-tap login SDK (vendor service, not rebuilt): only the members the app calls.
package cn.jiguang.verifysdk.api;

/** Receives the answer to loginAuth: code 6000 with a login token, or a failure code and message. */
public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
