// Stand-in for the BeeCloud payment SDK (vendor service, not rebuilt): only the members the app calls.
package cn.beecloud.async;

/** Receives the answer to a BeeCloud request. */
public interface BCCallback {
    void done(BCResult result);
}
