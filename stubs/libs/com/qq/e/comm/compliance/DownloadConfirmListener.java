// Stand-in for the Tencent GDT ad SDK (see GDTAdSdk): custom download-confirm dialog hook. The ad
// code only passes an object of this type (DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER) to
// NativeExpressADData2.setDownloadConfirmListener; the stand-in never calls it.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
