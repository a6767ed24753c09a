/*
 * Submits a review of the rider and the shop for one order as a multipart request: a map of text
 * fields plus up to four image parts. getIntent stores the order bean and id and prefills the
 * view. submit does nothing until a bean is present. On success the screen sets result code 168
 * and closes, so the caller can tell that a review was posted.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.NetObserver;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxProgress;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RxSchedulers;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.OrderCommentView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class OrderCommentPresenter extends BasePresenter<OrderCommentView> {

    private BaseResultBean bean;
    private String orderid;

    public OrderCommentPresenter(OrderCommentView view) {
        super(view);
    }

    public void getIntent(Intent intent) {
        if (intent != null) {
            // The serialized order supplies rider id, shop id and order way for the request;
            // without it submit returns immediately.
            bean = (BaseResultBean) intent.getSerializableExtra("bean");
            orderid = intent.getStringExtra("id");
        }
        if (bean != null)
            view.get().setCommentDetail(bean);
    }

    public void submit(List<File> images, String riderComment, String shopComment, float riderRating, float shopRating) {
        if (bean == null)
            return;
        Map<String, String> map = new HashMap<>();
        map.put("token", AppConfig.JpushToken);
        // Orders with no rider still send the field, as an empty string.
        if (bean.getRiderid() != null) {
            map.put("riderid", bean.getRiderid());
        } else {
            map.put("riderid", "");
        }
        map.put("orderWayType", bean.getOrderWayType());
        map.put("userid", AppConfig.UID);
        map.put("orderid", orderid);
        // Ratings are sent as float text, so a 4-star rating becomes "4.0".
        map.put("evaluatelevel1", riderRating + "");
        map.put("evaluate1", riderComment);
        map.put("evaluatelevel2", shopRating + "");
        map.put("evaluate2", shopComment);
        map.put("shopid", bean.getShopid());

        MultipartBody.Part body1 = null, body2 = null, body3 = null, body4 = null;

        // Files map in order to parts image1 to image4; only lists of one to four files are
        // attached, and any other size sends the review with no images.
        if (images != null && images.size() != 0) {
            int size = images.size();
            if (size == 1) {
                body1 = RetrofitUtil.prepareFilePart("image1", images.get(0));
            } else if (size == 2) {
                body1 = RetrofitUtil.prepareFilePart("image1", images.get(0));
                body2 = RetrofitUtil.prepareFilePart("image2", images.get(1));
            } else if (size == 3) {
                body1 = RetrofitUtil.prepareFilePart("image1", images.get(0));
                body2 = RetrofitUtil.prepareFilePart("image2", images.get(1));
                body3 = RetrofitUtil.prepareFilePart("image3", images.get(2));
            } else if (size == 4) {
                body1 = RetrofitUtil.prepareFilePart("image1", images.get(0));
                body2 = RetrofitUtil.prepareFilePart("image2", images.get(1));
                body3 = RetrofitUtil.prepareFilePart("image3", images.get(2));
                body4 = RetrofitUtil.prepareFilePart("image4", images.get(3));
            }
        }
        RetrofitUtil.getInstance().getFoodsApi()
                .commentOrder(map, body1, body2, body3, body4)
                .compose(RxSchedulers.compose())
                .compose(RxProgress.compose(activity))
                .compose(provider_activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NetObserver<BaseResultBean>() {
                    @Override
                    public void onSuccess(BaseResultBean response) {
                        toast(response.getResultNote());
                        // Result code 168 tells the calling screen the review was accepted, before
                        // this screen closes.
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
