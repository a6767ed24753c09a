// Stand-in for the Tencent GDT ad SDK (see GDTAdSdk): answer of a download-confirm dialog
// (parameter type of DownloadConfirmListener).
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
