// Stand-in for the Baidu Mobads SDK (see BDAdConfig): the fake feed ad handed out by
// BaiduNativeManager. Fixed values: title "测试广告", a description, empty image/icon/logo urls and
// a landing-page action (not a download ad). The click methods do nothing (no browser is opened).
package com.baidu.mobads.sdk.api;

import android.view.View;

public class XAdNativeResponse implements NativeResponse {

    XAdNativeResponse() {
    }

    @Override
    public String getTitle() {
        return "测试广告";
    }

    @Override
    public String getDesc() {
        return "这是一条测试广告";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public String getMarketingPendant() {
        return "";
    }

    @Override
    public String getMarketingICONUrl() {
        return "";
    }

    @Override
    public String getMarketingDesc() {
        return "";
    }

    @Override
    public String getBrandName() {
        return "测试品牌";
    }

    @Override
    public String getAdLogoUrl() {
        return "";
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getPublisher() {
        return "";
    }

    @Override
    public String getAppPrivacyLink() {
        return "";
    }

    @Override
    public String getAppPermissionLink() {
        return "";
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public void privacyClick() {
    }

    @Override
    public void permissionClick() {
    }

    @Override
    public void unionLogoClick() {
    }

    @Override
    public void handleClick(View view) {
    }
}
