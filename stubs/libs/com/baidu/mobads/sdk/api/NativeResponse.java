// Stand-in for the Baidu Mobads SDK (see BDAdConfig): one native (feed) ad.
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    String getMarketingPendant();

    String getMarketingICONUrl();

    String getMarketingDesc();

    String getBrandName();

    String getAdLogoUrl();

    String getBaiduLogoUrl();

    String getAppVersion();

    String getPublisher();

    String getAppPrivacyLink();

    String getAppPermissionLink();

    /** 1 = landing page, 2 = app download. */
    int getAdActionType();

    void privacyClick();

    void permissionClick();

    void unionLogoClick();

    /** A click on the ad itself (opens its landing page or download). */
    void handleClick(View view);
}
