package com.dorrivik.qlyigou1.http;

import com.galtevia.divinelandbj.SZWaimai_yh.App;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

import okhttp3.HttpUrl;

/**
 * The mall's server addresses. The host is the app's one server setting: the system property
 * "server.url", else the string resource server_url. The fields are computed when Url is first used
 * (not compile-time constants), and every path is taken from the host root, as the app's Retrofit
 * API does.
 */
public class Url {
    /** Server root, e.g. "https://service.example/". */
    private static final String HOST = host();

    /** The service's web application; ScanFra appends "/api/service/code/save" (plain form post). */
    public static final String BASE_URL = resolve("/small_cir");

    /** The command endpoint: POST, form field "json" = the request map with its "cmd". */
    public static final String THE_SERVER_URL = resolve("/small_cir/api/service");

    /** Image upload: POST multipart, part(s) "image"; the reply's "url" is the stored picture. */
    public static final String THE_SERVER_UPLOADIMAGE = resolve("/small_cir/api/uploadImage");

    /** App download page, shared as the invitation/share link. */
    public static final String DOWNLOAD = resolve("/small_cir/webpage/modules/app/download.html");

    /** User registration agreement (the same page the app's own registration shows). */
    public static final String REGISTER = resolve("/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=1");

    /** "About us" page of the mall. */
    public static final String GYWM = resolve("/small_cir/webpage/modules/mall/about.html");

    /** Merchant entry agreement. */
    public static final String ENTERAGREEMENT = resolve("/small_cir/webpage/modules/mall/enter_agreement.html");

    /** Sign-in rules page. */
    public static final String QDGZ = resolve("/small_cir/webpage/modules/mall/sign_rule.html");

    private static String host() {
        String url = System.getProperty("server.url");
        if (url == null) {
            url = App.getInstance().getString(R.string.server_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    private static String resolve(String path) {
        HttpUrl root = HttpUrl.parse(HOST);
        if (root == null) {
            return HOST + path.substring(1);
        }
        HttpUrl url = root.resolve(path);
        return url != null ? url.toString() : HOST + path.substring(1);
    }
}
