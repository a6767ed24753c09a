// Stand-in for the JVerification one-tap login SDK (vendor service, not rebuilt): only the members the app calls.
package cn.jiguang.verifysdk.api;

/** Receives the answer to a request. */
public interface RequestCallback<T> {
    void onResult(int code, T content);
}
