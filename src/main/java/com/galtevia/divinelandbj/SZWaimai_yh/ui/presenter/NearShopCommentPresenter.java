/*
 * Submits a user's review of a nearby shop. getIntent runs first to keep the shop id from the
 * launching intent. submit then checks the text, builds a form map and up to four image parts, and
 * posts them with evaluateShareShop. On success the server note is shown, result code 168 is set
 * and the activity finishes.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.NearShopCommentView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Description: 附近商家 -评论界面控制层
 */
public class NearShopCommentPresenter extends BasePresenter<NearShopCommentView> {
    /**商家ID*/
    private String shopId;
    public NearShopCommentPresenter(NearShopCommentView view) {
        super(view);
    }

    public void getIntent(Intent intent) {
        // With a null intent or no "id" extra, shopId stays null and is put into the map as null.
        if (intent!=null)shopId=intent.getStringExtra("id");
    }

    public void submit(String content,float level,ArrayList<String> pickedImages){
        // Null or empty text stops here with a prompt and no request; level and images are not
        // checked.
        if (TextUtils.isEmpty(content)){
            toast(R.string.tip_string_46);
            return;
        }
        // The map is raw, but every value put in is a String. The float level becomes text by
        // concatenation, so 4.5f is sent as "4.5".
        Map map=new HashMap<>();
        map.put("token", AppConfig.JpushToken);
        map.put("shareshopid",shopId);
        map.put("uid",AppConfig.UID);
        map.put("shoplevel",level+"");
        map.put("shopdesc",content);
        // Slots without an image stay null when they are passed to evaluateShareShop.
        MultipartBody.Part img1=null, img2=null, img3=null, img4=null;
                // Images take the form names evaluateimage1 to evaluateimage4 by list position. A
                // list of five or more matches no branch, so no image part is built.
                if (pickedImages==null||pickedImages.size()==0);else if (pickedImages.size() == 1) {
                    img1 = RetrofitUtil.prepareFilePart("evaluateimage1", pickedImages.get(0));
                } else if (pickedImages.size() == 2) {
                    img1 = RetrofitUtil.prepareFilePart("evaluateimage1", pickedImages.get(0));
                    img2 = RetrofitUtil.prepareFilePart("evaluateimage2", pickedImages.get(1));
                } else if (pickedImages.size() == 3) {
                    img1 = RetrofitUtil.prepareFilePart("evaluateimage1", pickedImages.get(0));
                    img2 = RetrofitUtil.prepareFilePart("evaluateimage2", pickedImages.get(1));
                    img3 = RetrofitUtil.prepareFilePart("evaluateimage3", pickedImages.get(2));
                } else if (pickedImages.size() == 4) {
                    img1 = RetrofitUtil.prepareFilePart("evaluateimage1", pickedImages.get(0));
                    img2 = RetrofitUtil.prepareFilePart("evaluateimage2", pickedImages.get(1));
                    img3 = RetrofitUtil.prepareFilePart("evaluateimage3", pickedImages.get(2));
                    img4 = RetrofitUtil.prepareFilePart("evaluateimage4", pickedImages.get(3));
                }
        RetrofitUtil.getInstance().getFoodsApi()
                .evaluateShareShop(map,img1,img2,img3,img4)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean bean) {
                        toast(bean.getResultNote());
                        // The result code is set before finish, so the launching screen receives
                        // 168 in onActivityResult.
                        activity.setResult(168);
                        activity.finish();
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure the message is shown and the screen stays open.
                        toast(msg);
                    }
                });
    }


}
