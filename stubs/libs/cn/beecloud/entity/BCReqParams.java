// Stand-in for the BeeCloud payment SDK (vendor service, not rebuilt): only the members the app calls.
package cn.beecloud.entity;

/** Request parameters; only the payment channel types are used. */
public class BCReqParams {

    /** Payment channels. */
    public enum BCChannelTypes {
        WX_APP,
        ALI_APP
    }
}
