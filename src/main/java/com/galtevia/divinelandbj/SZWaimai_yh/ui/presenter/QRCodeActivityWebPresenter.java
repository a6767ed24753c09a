/*
 * Backs a web page about a QR-code activity. It reads the page URL, title and payment amount from
 * the Intent, and takes the activity id from the URL's query string. That id, together with the
 * cached user phone, is used to check whether the user has paid, to create a payment order, and to
 * open the sign-up records. A newly created order is stored in order and opened in the
 * payment-method screen with request code 100. Sharing rewrites the page URL into its share form.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.net.RetrofitUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ActivityShopListActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.LoginQuickActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.QRCodeActivityPayStyleChoiceActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShopSignUpActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShowActivityQRCodeActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BasePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.QRCodeActivityWebView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.LoginQuickActivityUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRCodeActivityWebPresenter extends BasePresenter<QRCodeActivityWebView> {

    private String url;
    private String title;
    /**
     * Taken from the "activityId" query parameter of url, so "a.html?activityId=3" gives "3".
     */
    private String activityId;
    private String payMoney;
    /**
     * Set only by a successful saveActivityPayOrder, and goPay reads it.
     */
    BaseResultBean.ObjectBean order;

    public QRCodeActivityWebPresenter(QRCodeActivityWebView v) {
        super(v);
    }

    /**
     * setData runs only for a non-empty url, but activityId is always parsed from url after that.
     */
    public void getIntent(Intent intent) {
        if (intent != null) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            payMoney = intent.getStringExtra("money");
        }

        if (!TextUtils.isEmpty(url)) {
            view.get().setData(title, url);
        }
        Uri uri = Uri.parse(url);
        activityId = uri.getQueryParameter("activityId");
    }




    //跳转登录
    public void toLogin() {
        // When the JVerification SDK has initialized, one-tap login runs through
        // LoginQuickActivityUtil; otherwise the regular quick-login activity opens.
        if (JVerificationInterface.isInitSuccess()) {
            new LoginQuickActivityUtil(activity, provider_activity).loginAuth();
        }else{
            startActivity(LoginQuickActivity.class);
        }
    }

    //立即报名
    public void toSignUp(){

        startActivity(ShopSignUpActivity.class);
    }

    //报名记录
    public void toUserActivityRecord(){

        Intent intent = new Intent(activity,ActivityShopListActivity.class);
        intent.putExtra("activityId",activityId);
        startActivity(intent);
    }

    //二维码验证
    public void queryUserIsPayActivity(){
        // The user is identified by AppConfig.User_Phone as userName. Only a result of "0" opens
        // the QR-code page; any other result shows the server's note.
        Map<String, String> mp = new HashMap<>();
        mp.put("activityId", activityId);
        mp.put("userName", AppConfig.User_Phone);

        RetrofitUtil.getInstance().getFoodsApi().queryUserIsPayActivity(mp).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                BaseResultBean bean = response.body();
                if (bean == null) {
                    toast("请求失败");
                    return;
                }

                if (!"0".equals(bean.getResult())) {
                    toast(bean.getResultNote());
                    return;
                }

                Intent intent = new Intent(activity, ShowActivityQRCodeActivity.class);
                intent.putExtra("activityId",activityId);
                activity.startActivity(intent);
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                toast("连接失败");
            }
        });
    }

    //立即参加
    public void saveActivityPayOrder(){
        // The server creates the order for this activity and amount. A successful reply without an
        // object is treated as a failure.
        Map<String, String> mp = new HashMap<>();
        mp.put("activityId", activityId);
        mp.put("userName", AppConfig.User_Phone);
        mp.put("payMoney",payMoney);

        RetrofitUtil.getInstance().getFoodsApi().saveActivityPayOrder(mp).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                BaseResultBean bean = response.body();
                if (bean == null) {
                    toast("请求失败");
                    return;
                }

                if (!"0".equals(bean.getResult())) {
                    toast(bean.getResultNote());
                    return;
                }
                order = bean.getObject();
                if (order!=null){
                    goPay();
                }else{
                    toast("请求失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable t) {
                toast("连接失败");
            }
        });
    }

    //跳转支付
    public void goPay(){
        // Requires order to be non-null. The same payMoney is sent as both price and mdprice. The
        // payment screen sets result code 168 when payment succeeds, and it receives request code
        // 100 here.
        Intent intent = new Intent(activity, QRCodeActivityPayStyleChoiceActivity.class);
        intent.putExtra("id", order.getOrderNum());
        intent.putExtra("price", order.getPayMoney());
        intent.putExtra("mdprice", order.getPayMoney());

        activity.startActivityForResult(intent,100);
    }

    //分享链接
    public void share(String title,String content,String imageUrl){
        // The phone is appended with "&", which assumes url already has a query string. replace
        // changes every ".html", so "a.html?activityId=3" becomes "ashare.html?activityId=3&chit="
        // followed by the phone. All four share callbacks are empty, so the outcome of the share
        // is not acted on.
        String shareUrl = url;
        if (!TextUtils.isEmpty(AppConfig.User_Phone)){
           shareUrl +="&chit="+AppConfig.User_Phone;
        }
        ShareUtil.getInstance().shareImage(activity, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        },title,content,shareUrl.replace(".html","share.html"));
    }
}
