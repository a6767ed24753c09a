/*
 * Invite screen that shows the user's code from AppConfig.User_Code and offers two actions.
 * Tapping the code or the text beside it runs the copy helper built in initViews. The share button
 * opens a share through ShareUtil with the app name, a tip string and WebUrl.share_url. The
 * toolbar and status bar both use the integral_bg color.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.api.WebUrl;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.SharePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.ShareView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.CopyButtonLibrary;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ShareUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareActivity extends BaseActivity<SharePresenter> implements ShareView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.share_code)
    TextView shareCode;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.share_button)
    Button shareButton;

    private CopyButtonLibrary copyButtonLibrary;

    @Override
    protected SharePresenter getPresenter() {
        return new SharePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_new;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Built once with the code as it is at this moment, using the application context. If
        // User_Code changes while the screen is open, copying and the text set below both keep the
        // old value.
        copyButtonLibrary = new CopyButtonLibrary(getApplicationContext(), AppConfig.User_Code);
        initToolbar(toolBar, "邀请好友");
        toolBar.setBackgroundColor(getResources().getColor(R.color.integral_bg));
        shareCode.setText(AppConfig.User_Code);

        shareCode.setOnClickListener(this);
        shareTv.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.integral_bg), 0);
    }

    @Override
    public void ToastMessage(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_code:
                // The code and its caption both call the same copy helper, so either one works as
                // a tap target.
                copyButtonLibrary.init();
                break;
            case R.id.share_tv:
                copyButtonLibrary.init();
                break;
            case R.id.share_button:
                // All four share callbacks are empty, so nothing on this screen reacts to a share
                // starting, finishing, failing or being cancelled.
                ShareUtil.getInstance().share(ShareActivity.this, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }, this.getResources().getString(R.string.app_name), this.getResources().getString(R.string.tip_string_47), WebUrl.share_url);
                break;
        }
    }
}
