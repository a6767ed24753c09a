/*
 * Shows a QR code image whose content is the "activityId" extra and the stored user phone joined
 * by "|". The code is generated once in initViews, and the presenter is only created here.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ShowQRCodeActivityPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShowQRCodeActivityView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.QRCodeUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

public class ShowActivityQRCodeActivity extends BaseActivity<ShowQRCodeActivityPresenter> implements ShowQRCodeActivityView{

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.img_qrcode)
    ImageView img_qrcode;

    @Override
    protected ShowQRCodeActivityPresenter getPresenter() {
        return new ShowQRCodeActivityPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.my_qrcode);
        // The content is the id and the phone joined by "|", so an id "A7" and a phone "12" encode
        // "A7|12". A missing extra becomes the text "null" before the bar. The number 700 is
        // passed as the size argument.
        Bitmap bitmap= QRCodeUtil.createQRCode(getIntent().getStringExtra("activityId")+ "|" + AppConfig.User_Phone, 700);
        img_qrcode.setImageBitmap(bitmap);
    }

    @Override
    public void ToastMessage(String message) {
        toast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.colorAccent),0);
    }
}
