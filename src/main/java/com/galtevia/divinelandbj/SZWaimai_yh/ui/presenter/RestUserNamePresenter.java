/*
 * Edits the user's nickname. getIntent prefills the current name, and submit enforces a length
 * range and sends the new one. On success the new name is published to the rest of the app and the
 * screen closes.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseReq;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.UserInfoBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.RestUserNameView;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class RestUserNamePresenter extends BasePresenter<RestUserNameView> {

    public RestUserNamePresenter(RestUserNameView view) {
        super(view);
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            String oldStr = intent.getStringExtra("name");
            // An empty or missing name leaves the field as the view already has it.
            if (!TextUtils.isEmpty(oldStr)) {
                view.get().setOldStr(oldStr);
            }
        }
    }

    public void submit(String nickName) {
        if(TextUtils.isEmpty(nickName)){
            toast(R.string.tip_string_82);
            return;
        }

        // Accepted lengths are 5 to 24 characters inclusive. "abcd" (4 characters) and a
        // 25-character name get the same tip, while a 24-character name passes.
        if (nickName.length()<5){
            toast(R.string.reset_user_name_lable_2);
            return;
        }

        if (nickName.length()>24){
            toast(R.string.reset_user_name_lable_2);
            return;
        }

        BaseReq baseReq = new BaseReq();
        baseReq.setCmd("editUserNickname");
        baseReq.setUid(AppConfig.UID);
        baseReq.setNickname(nickName);
        Gson gson = new Gson();
        String req = gson.toJson(baseReq, BaseReq.class);
        RetrofitUtil.getInstance().getFoodsApi().getData(req)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean data) {
                        toast(data.getResultNote());
                        // AppConfig.isResetNickName is left true for later code to read, and
                        // nothing here clears it.
                        AppConfig.isResetNickName=true;
                        UserInfoBean userInfoBean=new UserInfoBean();
                        userInfoBean.setNickname(nickName);
                        // The stored "username" uses the name the server returns and is skipped
                        // when that is empty. The posted event carries the name as typed.
                        if (!StringUtil.isEmpty(data.getNickname())){
                            SharePrefUtil.saveString(activity,"username",data.getNickname());
                        }
                        // Posted on EventBus's default bus before the screen finishes, so
                        // subscribers receive the new nickname.
                        EventBus.getDefault().post(userInfoBean);
                        activity.finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });
    }
}
