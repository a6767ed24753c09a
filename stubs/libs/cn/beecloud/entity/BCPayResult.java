// Stand-in for the BeeCloud payment SDK (vendor service, not rebuilt): only the members the app calls.
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

/**
 * The outcome of a payment request: result is "SUCCESS", "CANCEL", "FAIL" or "UNKNOWN".
 */
public class BCPayResult implements BCResult {
    private final String result;
    private final Integer errCode;
    private final String errMsg;
    private final String detailInfo;

    public BCPayResult(String result, Integer errCode, String errMsg, String detailInfo) {
        this.result = result;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.detailInfo = detailInfo;
    }

    public String getResult() {
        return result;
    }

    public Integer getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDetailInfo() {
        return detailInfo;
    }
}
