/*
 * Camera screen that reads a code with the zxing-based ScannerView and passes the decoded text to
 * ScannerPresenter.bindData. The scanner view follows the activity lifecycle through onResume and
 * onPause, with a beep set as its sound, and the close icon just finishes the screen.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.ScannerPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ScannerView;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;

public class ScannerActivity extends BaseActivity<ScannerPresenter> implements ScannerView {

    @BindView(R.id.scanner_view)
    com.mylhyl.zxing.scanner.ScannerView mScannerView;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //设置声音
        mScannerView.setMediaResId(R.raw.beep);
        // Null or blank results are dropped, so the presenter only gets text with visible
        // characters. The text is passed untrimmed, exactly as decoded.
        mScannerView.setOnScannerCompletionListener(new OnScannerCompletionListener() {
            @Override
            public void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
                if(rawResult.getText() != null && !"".equals(rawResult.getText().trim())){
                    presenter.bindData(rawResult.getText());
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void ToastMessage(String message) {
        toast(message);
    }

    public void goToVerificationQRCode(String pristrinePeopleId, String approvalState) {
    }

    @Override
    protected ScannerPresenter getPresenter() {
        return new ScannerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fra_scan;
    }

    /**
     * The scanner view is resumed here and paused in onPause, so scanning runs only while this
     * screen is in the foreground.
     */
    @Override
    public void onResume() {
        mScannerView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mScannerView.onPause();
        super.onPause();
    }

    @Override
    public void setCodeNum(String Code) {
        toast("22222222222222222");
    }
}
