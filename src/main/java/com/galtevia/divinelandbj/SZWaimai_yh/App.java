package com.galtevia.divinelandbj.SZWaimai_yh;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.beltetra.ad.CatADConfig;
import com.beltetra.ad.SadManager;
import com.blankj.utilcode.util.Utils;
import com.dorrivik.qlyigou1.imageloader.PicassoImageLoader;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SpUtil;

import java.util.Locale;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;
import com.lzy.ninegrid.NineGridView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.LanguageChoiceDialog;

/**
 * The application: restores the stored login and language, and starts the outside services that
 * the screens use later (push, one-tap login, the ad aggregator).
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        NineGridView.setImageLoader(new PicassoImageLoader());
        initUserData();
        initLanuage();
        JPushInterface.init(this);
        AppConfig.JpushToken = JPushInterface.getRegistrationID(this);
        JVerificationInterface.init(this);
        initAdServer();
        SadManager.getInstance().initAd(this, getString(R.string.ad_app_id));
    }

    /**
     * Points the ad aggregator's server URLs (CatADConfig) at the app's server setting, the one
     * RetrofitUtil uses: "server.url", else the string resource server_url.
     */
    private void initAdServer() {
        String server = System.getProperty("server.url", getString(R.string.server_url));
        CatADConfig.apiAppinitUrl = server + "ad/init?appid=";
        CatADConfig.apiAdConfigUrl = server + "ad/position/config?position_id=";
        CatADConfig.apiEventCollectUrl = server + "ad/count";
        CatADConfig.apiReportErrorUrl = server + "ad/count";
        CatADConfig.apiPlaceAdDataUrl = server + "ad/adx";
        CatADConfig.apiReportAppResume = server + "ad/adx";
        CatADConfig.apiKmADInfoUrl = server + "ad/adx";
    }

    /**
     * Copies the stored login ("uid", "userPhone", written by the login screens) into AppConfig.
     */
    public void initUserData() {
        AppConfig.UID = (String) SpUtil.get("uid", "");
        AppConfig.User_Phone = (String) SpUtil.get("userPhone", "");
    }

    /**
     * Applies the stored language: 111 is Chinese, any other value Myanmar.
     */
    public void initLanuage() {
        int language = (int) SpUtil.get("language", LanguageChoiceDialog.LANGUAGE_CHINESE);
        Locale locale = language == LanguageChoiceDialog.LANGUAGE_CHINESE ? Locale.SIMPLIFIED_CHINESE : new Locale("my");
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
