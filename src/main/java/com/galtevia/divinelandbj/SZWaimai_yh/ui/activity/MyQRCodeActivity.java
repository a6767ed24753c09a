/*
 * Builds a QR code from the phone number stored in shared preferences and shows it in img_qrcode.
 * Glide loads the stored avatar URL. On success the avatar's bitmap becomes the code's centre
 * logo. If the load fails, or the request throws while it is being set up, a plain code is shown
 * instead.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.MyQRCodePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.MyQRCodeView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.QRCodeUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;

public class MyQRCodeActivity extends BaseActivity <MyQRCodePresenter> implements MyQRCodeView {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.img_qrcode)
    ImageView img_qrcode;

    @Override
    protected MyQRCodePresenter getPresenter() {
        return new MyQRCodePresenter(this, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.my_qrcode);
        // The code text is "1|" followed by the stored phone; for example a stored phone of 12345
        // gives "1|12345", and no stored phone gives just "1|".
        String content = "1|"+SharePrefUtil.getString(this, "phone", "");
        try {
            // The QR image is only drawn in one of these callbacks, so img_qrcode stays empty
            // until the avatar load succeeds or fails.
            Glide.with(this).load(SharePrefUtil.getString(this, "userhead", "")).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The cast requires the avatar to decode to a BitmapDrawable, since only that
                    // type yields the Bitmap the logo variant needs.
                    BitmapDrawable ico = (BitmapDrawable) resource;
                    // Both variants pass 700 as the size to QRCodeUtil, so the code with a logo
                    // and the plain code are built at the same size.
                    Bitmap qrCodeWithLogo = QRCodeUtil.createQRCodeWithLogo(content,700,ico.getBitmap());
                    img_qrcode.setImageBitmap(qrCodeWithLogo);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    Bitmap qrCode = QRCodeUtil.createQRCode(content,700);
                    img_qrcode.setImageBitmap(qrCode);
                }
            });
        } catch (Exception e) {
            // Covers only exceptions thrown while the request is being set up; load errors arrive
            // through onLoadFailed instead.
            Bitmap qrCode = QRCodeUtil.createQRCode(content,700);
            img_qrcode.setImageBitmap(qrCode);
        }
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(MyQRCodeActivity.this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

}
