// Stand-in for the BeeCloud payment SDK (vendor service, not rebuilt): only the members the app calls.
package cn.beecloud.async;

/** The answer to a BeeCloud request; payment requests answer with a BCPayResult. */
public interface BCResult {
}
