/*
 * Backs the personal profile screen. It keeps the user record passed in the launching Intent,
 * shows it, and edits it in place. The nickname is changed by opening a separate screen and
 * written back through setNickName. The avatar is uploaded by resetUserHeader, and toqiandao sends
 * a getSignsLog request and shows the server's note.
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
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.RestUserNameActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.PersonalView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImageUtil;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class PersonalPresenter extends BasePresenter<PersonalView> {

    /**
     * User record from the Intent's bean extra. editUseName and the avatar success path use it
     * without a null check, so they expect getIntent to have found one.
     */
    private BaseResultBean bean;

    public PersonalPresenter(PersonalView view) {
        super(view);
    }

    public void editUseName() {
        // When AppConfig.isResetNickName is set, the editor is not opened and a tip is shown
        // instead.
        if (AppConfig.isResetNickName) {
            toast(R.string.tip_string_57);
        } else {
            Intent intent = new Intent(activity, RestUserNameActivity.class);
            intent.putExtra("name", bean.getNickname());
            activity.startActivity(intent);
        }
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            bean = (BaseResultBean) intent.getSerializableExtra("bean");
        }

        if (bean != null) {
            view.get().setUserInfo(bean);
        }

    }

    /**
     * Only updates the held record; the view is not refreshed here.
     */
    public void setNickName(String name) {
        if (bean != null) {
            bean.setNickname(name);
        }
    }

    public void resetUserHeader(String p) {
        if (TextUtils.isEmpty(p)) {
            toast(R.string.tip_string_58);
            return;
        }
        // Shrinks the image at path p with getSmallBitmap, encodes it as a Base64 string and trims
        // it. An empty result stops with a tip before any request.
        String img = ImageUtil.Bitmap2StrByBase64(ImageUtil.getSmallBitmap(p)).trim();

        if (TextUtils.isEmpty(img)) {
            toast(R.string.tip_string_59);
            return;
        }

        BaseReq req = new BaseReq();
        req.setCmd("editUserIcon");
        req.setUid(AppConfig.UID);
        req.setIcon(img);

        String req1 = new Gson().toJson(req, BaseReq.class);

        RetrofitUtil.getInstance().getFoodsApi().getData(req1).compose(RxSchedulers.compose()).compose(RxProgress.compose(activity))
                .compose(this.provider_activity.<BaseResultBean>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new NetObserver<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                toast(bean.getResultNote());
                // The callback parameter bean shadows the field, so the field is reached through
                // PersonalPresenter.this. The icon from the response is stored in the held record,
                // which is then shown again.
                PersonalPresenter.this.bean.setIcon(bean.getIcon());
                view.get().setUserInfo(PersonalPresenter.this.bean);
                // Posts a UserInfoBean that carries only the new icon, so other subscribers can
                // update their avatar. The userhead preference is written only when the icon is
                // non-empty.
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setIcon(bean.getIcon());
                if (!StringUtil.isEmpty(bean.getIcon())) {
                    SharePrefUtil.saveString(activity, "userhead", bean.getIcon());
                }
                EventBus.getDefault().post(userInfoBean);
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });

    }

    public void toqiandao() {
        BaseReq req = new BaseReq();
        req.setCmd("getSignsLog");
        req.setUid(AppConfig.UID);
        String req1 = new Gson().toJson(req, BaseReq.class);


        RetrofitUtil.getInstance().getFoodsApi().getData(req1).compose(RxSchedulers.compose()).compose(RxProgress.compose(activity))
                .compose(this.provider_activity.<BaseResultBean>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new NetObserver<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean bean) {
                // When the note equals the sign-in success text, the message adds the day count
                // from getSign. Any other note is shown as it is.
                if (bean.getResultNote().equals("签到成功")) {
                    toast("恭喜！" + bean.getResultNote() + "，您已签到：" + bean.getSign() + "天");
                } else {
                    toast(bean.getResultNote());
                }
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });

    }


}
