// Stand-in for the Kuaishou ad SDK (see KsAdSDK): app-download progress of a download ad; never fired
// by the stand-in (its ads are not download ads).
package com.kwad.sdk.api;

public interface KsAppDownloadListener {
    void onIdle();

    void onDownloadStarted();

    void onProgressUpdate(int progress);

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();
}
