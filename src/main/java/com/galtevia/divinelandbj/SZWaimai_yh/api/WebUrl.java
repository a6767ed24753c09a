/*
 * Holds fixed absolute URLs for sharing, app downloads and agreement pages, as constants in an
 * interface with no methods. Most agreement links differ only in their platformType and
 * agreementClass query values.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.api;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;

public interface WebUrl {

    String share_img_url = "https://service.example/small_cir/webpage/modules/app/download/logo.png";

    /**
     * The concatenation runs once, when WebUrl is initialized. If AppConfig.User_Code is a field
     * that changes later, share_url keeps the value read at that moment.
     */
    String share_url = "https://service.example/small_cir/webpage/modules/app/download.html?code=" + AppConfig.User_Code;

    String register_My = "https://service.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=5";

    String register = "https://service.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=1";

    /**
     * The path is already percent-encoded, so it must be used as it is and not encoded again.
     */
    String app_user_download_url = "https://service.example/small_cir/userfiles/1/files/version/version/2018/08/%E8%8D%AF%E5%BA%97%E8%8D%AF%E6%88%BF07_02-2.apk";

    String app_business_googleplay_url = "https://service.example/apk/app-shop.apk";

    String EXPRESS_PRICE_DETAIL = "https://service.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=6";

    String POPULARIZE_RULE = "https://service.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=8";

    String EXCHANGE_RULE = "https://service.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=11";

    /**
     * This is the same URL as QA_MY, with agreementClass=10. Likewise, EXPRESS_PRICE_DETAIL and
     * service_My share class 6.
     */
    String SCANR_RETURN_MONEY_RULE = "https://service.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=10";

    String QA = "https://service.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=9";

    String QA_MY = "https://service.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=10";

    String service = "https://service.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=3";

    String service_My = "https://service.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=6";

    /**
     * This is the only link here with platformType=3; the others use 2.
     */
    String privacy_policy = "https://service.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=3&agreementClass=7";


}
