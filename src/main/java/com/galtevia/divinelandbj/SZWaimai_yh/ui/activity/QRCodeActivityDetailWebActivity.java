/*
 * Shows a campaign web page inside a WebView, around which sit a QR-code entry, customer service,
 * a record list, sharing, purchase and sign-up. initViews sends all six views to onClick, hands
 * the launching Intent to the presenter, then sets up the WebView. setData, a view-interface
 * callback, sets the toolbar title and starts loading the URL. The QR-code, record and purchase
 * actions send a logged-out user to the presenter's login flow. Sharing instead opens a dialog
 * that offers to share anyway or to log in. goWeb starts the activity with title, URL and amount
 * extras.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.dialog.CustomerServiceQRCodeDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.dialog.TextDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.QRCodeActivityWebPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.QRCodeActivityWebView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SavePhoto;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.text.ParseException;

public class QRCodeActivityDetailWebActivity extends BaseActivity<QRCodeActivityWebPresenter>
        implements QRCodeActivityWebView, View.OnClickListener{

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    /**
     * Bound as an ImageView, and the tap target for the QR-code branch of onClick.
     */
    @BindView(R.id.tv_activity_qrcode)
    ImageView tv_activity_qrcode;
    @BindView(R.id.tv_activity_customer_service)
    TextView tv_activity_customer_service;
    @BindView(R.id.tv_activity_record)
    TextView tv_activity_record;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;
    @BindView(R.id.web_view)
    WebView web_view;
    /**
     * Bound to R.id.head_progressBar and driven by the WebChromeClient set in initWebView.
     */
    @BindView(R.id.head_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rl_sign_up)
    RelativeLayout rl_sign_up;

    @Override
    protected QRCodeActivityWebPresenter getPresenter() {
        // Builds the presenter with this activity as its QRCodeActivityWebView.
        return new QRCodeActivityWebPresenter(this);
    }

    /**
     * Needs the ButterKnife fields already bound, since every listener call dereferences a bound
     * view.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv_activity_qrcode.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_purchase.setOnClickListener(this);
        rl_sign_up.setOnClickListener(this);
        tv_activity_record.setOnClickListener(this);
        tv_activity_customer_service.setOnClickListener(this);
        // Passes on the Intent that goWeb filled with the "title", "url" and "money" extras.
        presenter.getIntent(getIntent());
        initWebView();
    }

    /**
     * Installs an SSL error handler, turns on JavaScript, disables caching and links page progress
     * to progressBar.
     */
    private void initWebView(){
        WebViewClient webViewClient = new WebViewClient(){
            /**
             * 加载Https证书出错时，取消加载
             * */
            @Override
            public void onReceivedSslError(
                    WebView view, SslErrorHandler handler, SslError error) {
                // Default text for any primary error the switch does not match, such as
                // SslError.SSL_INVALID.
                String message = "SSL Certificate error.";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                // Every path appends this, so an expired certificate shows "The certificate has
                // expired. The page will not be loaded."
                message += " The page will not be loaded.";
                // Both buttons call handler.cancel(), so the page is not loaded whichever one the
                // user presses.
                AlertDialog alertDialog = new AlertDialog.Builder(QRCodeActivityDetailWebActivity.this)
                        .setTitle("SSL Certificate Error")
                        .setMessage(message)
                        .setPositiveButton("continue", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        }).create();
                // Back presses and outside taps cannot dismiss the dialog, so one of the two
                // buttons, and with it handler.cancel(), is always reached.
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        };
        web_view.setWebViewClient(webViewClient);
        //开启js控制
        web_view.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load come from the network rather than from the WebView cache.
        web_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置加载进度
        WebChromeClient webChromeClient = new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value is copied to the bar, so a report of
                // 40 sets it to 40.
                if(newProgress ==100){
                    progressBar.setVisibility(View.GONE);
                }else{
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        web_view.setWebChromeClient(webChromeClient);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_activity_detail_web;
    }

    @Override
    public void setData(String name, String url) {
        // The title goes through BaseActivity's initToolbar, and the URL loads with the clients
        // already set by initWebView.
        initToolbar(tool_bar,name);
        web_view.loadUrl(url);
    }

    /**
     * Starts this activity with the three strings stored under "title", "url" and "money";
     * putExtra stores each value as given.
     */
    public static void goWeb(Activity activity, String name, String url, String money){
        Intent intent = new Intent(activity,QRCodeActivityDetailWebActivity.class);
        intent.putExtra("title",name);
        intent.putExtra("url",url);
        intent.putExtra("money",money);
        activity.startActivity(intent);
    }

    @Override
    public void ToastMessage(String message) {
        // Sends presenter messages to BaseActivity's toast.
        toast(message);
    }

    @Override
    protected void setStatusBar() {
        // Tints the status bar with R.color.colorAccent.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View v) {
        // An id not listed below falls through and does nothing.
        switch (v.getId()){
            case R.id.tv_activity_qrcode://二维码
                if (AppConfig.isLogin()){
                    //有没有参加过活动 不重复参加活动
                    presenter.queryUserIsPayActivity();
                }else{
                    presenter.toLogin();
                }
                break;
            case R.id.tv_activity_customer_service://联系客服
                showQRCodeDialog();
                break;
            case R.id.tv_activity_record://发红包记录
                if (AppConfig.isLogin()){
                    presenter.toUserActivityRecord();
                }else{
                    presenter.toLogin();
                }
                break;
            case R.id.tv_share://分享
                // Unlike the other login checks, a logged-out share opens a dialog instead of
                // going straight to login.
                if (AppConfig.isLogin()){
                    presenter.share("20饓风行动","全城吃喝玩乐·应有尽有","");
                }else{
                    showTextDialogToLogin();
                }
                break;
            case R.id.tv_purchase://支付购买
                if (AppConfig.isLogin()){//验证是否登陆
                    presenter.saveActivityPayOrder();
                }else{
                    presenter.toLogin();
                }
                break;
            case R.id.rl_sign_up://立即报名
                // Sign-up goes to the presenter with no login check in this class.
                presenter.toSignUp();
                break;
        }
    }

    /**
     * 保存二维码
     * */
    private void showQRCodeDialog(){
        // Only the image tap does any work; the left, right and middle button callbacks are empty.
        CustomerServiceQRCodeDialog.showDialog(this, new CustomerServiceQRCodeDialog.onCustomerServiceQRCodeDialogListen() {
            @Override
            public void leftButtonOnClick() {

            }

            @Override
            public void rightButtonOnClick() {

            }

            @Override
            public void imageOnClick(ImageView imageView) {
                String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE };
                // Storage access is requested with request code 1 only when write permission is
                // not yet granted.
                if (ContextCompat.checkSelfPermission(QRCodeActivityDetailWebActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(QRCodeActivityDetailWebActivity.this, PERMISSIONS_STORAGE, 1);
                // A ParseException from SavePhoto is printed and otherwise ignored.
                try {
                    SavePhoto savePhoto = new SavePhoto(QRCodeActivityDetailWebActivity.this);
                    savePhoto.SaveBitmapFromView(imageView);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void middleButtonOnClick() {

            }
        });
    }

    /**
     * 提示登录
     * */
    private void showTextDialogToLogin(){
        // The left button shares while logged out, and the right button goes to login; the middle
        // label is empty and its callback does nothing.
        TextDialog.showDialog(this, getResources().getString(R.string.tip_string1_81),
                "您还没有登陆，分享出去不能得到现金红包哦！",
                "继续分享", "", "登录", new TextDialog.ButtonClickDialogListen() {
                    @Override
                    public void leftButtonOnClick() {
                        //分享
                        presenter.share("20饓风行动","全城吃喝玩乐·应有尽有","");
                    }

                    @Override
                    public void rightButtonOnClick() {
                        presenter.toLogin();
                    }

                    @Override
                    public void middleButtonOnClick() {

                    }
                });
    }
}
