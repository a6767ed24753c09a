/*
 * Posts a new forum entry. submit rejects empty text, builds form fields from AppConfig values and
 * the text, attaches up to four photo files as multipart parts, and sends everything in one upload
 * request. On success it shows a toast, sets result code 168 for the launching screen and closes
 * the activity.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.text.TextUtils;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ForumAddView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 说明：发表论坛
 */
public class ForumAddPresenter extends BasePresenter<ForumAddView> {
    public ForumAddPresenter(ForumAddView view) {
        super(view);
    }

    public void submit(String content, ArrayList<String> photos) {
        if (TextUtils.isEmpty(content)) {
            toast(R.string.tip_string_31);
            return;
        }

        // Text fields sent alongside the files: the push token and user id from AppConfig, and the
        // post text under "message".
        Map<String, String> params = new HashMap<>();
        params.put("token", AppConfig.JpushToken);
        params.put("userid", AppConfig.UID);
        params.put("message", content);

        // Each slot stays null unless a photo fills it; the Nth photo is sent under the field name
        // forumimageN.
        MultipartBody.Part sbody1 = null;
        MultipartBody.Part sbody2 = null;
        MultipartBody.Part sbody3 = null;
        MultipartBody.Part sbody4 = null;
        // Only lists of one to four photos are attached. With five or more photos every part stays
        // null and no photo goes out. Example: three paths fill parts 1 to 3 and leave part 4
        // null.
        if (photos != null && photos.size() != 0) {
            int size = photos.size();
            if (size == 1) {//1张
                sbody1 = RetrofitUtil.prepareFilePart("forumimage1", photos.get(0));
            } else if (size == 2) {//2张
                sbody1 = RetrofitUtil.prepareFilePart("forumimage1", photos.get(0));
                sbody2 = RetrofitUtil.prepareFilePart("forumimage2", photos.get(1));
            } else if (size == 3) {//3张
                sbody1 = RetrofitUtil.prepareFilePart("forumimage1", photos.get(0));
                sbody2 = RetrofitUtil.prepareFilePart("forumimage2", photos.get(1));
                sbody3 = RetrofitUtil.prepareFilePart("forumimage3", photos.get(2));
            } else if (size == 4) {//4张
                sbody1 = RetrofitUtil.prepareFilePart("forumimage1", photos.get(0));
                sbody2 = RetrofitUtil.prepareFilePart("forumimage2", photos.get(1));
                sbody3 = RetrofitUtil.prepareFilePart("forumimage3", photos.get(2));
                sbody4 = RetrofitUtil.prepareFilePart("forumimage4", photos.get(3));
            }
        }

        Observable<BaseResultBean> observable = RetrofitUtil.getInstance().getFoodsApi().addForum(
                params, sbody1, sbody2, sbody3, sbody4).compose(RxSchedulers.compose());
        // The request shows progress against the activity and is dropped when the activity is
        // destroyed.
        observable.compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean baseResultBean) {
                        toast("获取成功");
                        activity.setResult(168);
                        activity.finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }
}
