package com.galtevia.divinelandbj.SZWaimai_yh.util;

import android.app.Activity;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.LoginEntity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

/**
 * Link sharing to WeChat and WeChat sign-in, through the Umeng social SDK.
 */
public class ShareUtil {
    private static final ShareUtil INSTANCE = new ShareUtil();

    private ShareUtil() {
    }

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the share board (WeChat friends, WeChat Moments) with the link as a web page card of
     * the given title and description. The outcome goes to the listener.
     */
    public void share(Activity activity, UMShareListener listener, String title, String content, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        open(activity, listener, web);
    }

    /**
     * As share, with the app icon as the card's picture.
     */
    public void shareImage(Activity activity, UMShareListener listener, String title, String content, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(new UMImage(activity, activity.getApplicationInfo().icon));
        open(activity, listener, web);
    }

    private void open(Activity activity, UMShareListener listener, UMWeb web) {
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(listener)
                .open();
    }

    /**
     * Asks the platform for the user's profile. On success the callback gets a LoginEntity with
     * thirdUid (the "uid" field, WeChat's unionid), openid, nickName ("name") and icon
     * ("iconurl"); a failure or cancel gives onError with a message. The host activity must pass
     * its onActivityResult to UMShareAPI for the answer to arrive.
     */
    public void Login(final Activity activity, SHARE_MEDIA platform, final ShareCallBack callBack) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                if (callBack == null) {
                    return;
                }
                if (data == null) {
                    callBack.onError(activity.getString(R.string.widget_login_failed));
                    return;
                }
                LoginEntity entity = new LoginEntity();
                entity.setThirdUid(data.get("uid"));
                entity.setOpenid(data.get("openid"));
                entity.setNickName(data.get("name"));
                entity.setIcon(data.get("iconurl"));
                callBack.onSuccess(entity);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                if (callBack == null) {
                    return;
                }
                String message = throwable != null && throwable.getMessage() != null
                        ? throwable.getMessage() : activity.getString(R.string.widget_login_failed);
                callBack.onError(message);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                if (callBack != null) {
                    callBack.onError(activity.getString(R.string.widget_login_cancel));
                }
            }
        });
    }

    public interface ShareCallBack {
        void onSuccess(LoginEntity entity);

        void onError(String str);
    }
}
