/*
 * Shows a seven-day sign-in screen: a banner image, a rules page in a web view, seven
 * experience-reward labels and seven day circles. On creation it asks the server for the user's
 * sign-in state. The reply fills the reward labels and sets isSign (whether today is signed) and
 * signCount (how many days are signed). setSignInfo then colours that many circles. Tapping a
 * circle posts a sign-in request; on success the local count is raised and the circles are
 * recoloured without fetching again. isSign and signCount are the shared state that both gates
 * taps and drives the circle colours.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.utils.ScreenUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.view.MyWebView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class SignFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_singed)
    TextView tvSinged;
    @BindView(R.id.tv_01)
    TextView tv01;
    @BindView(R.id.tv_02)
    TextView tv02;
    @BindView(R.id.tv_03)
    TextView tv03;
    @BindView(R.id.tv_04)
    TextView tv04;
    @BindView(R.id.tv_05)
    TextView tv05;
    @BindView(R.id.tv_06)
    TextView tv06;
    @BindView(R.id.tv_07)
    TextView tv07;
    @BindView(R.id.webView)
    MyWebView myWebView;
    @BindView(R.id.tv_sign_01)
    TextView tvSign01;
    @BindView(R.id.tv_sign_02)
    TextView tvSign02;
    @BindView(R.id.tv_sign_03)
    TextView tvSign03;
    @BindView(R.id.tv_sign_04)
    TextView tvSign04;
    @BindView(R.id.tv_sign_05)
    TextView tvSign05;
    @BindView(R.id.tv_sign_06)
    TextView tvSign06;
    @BindView(R.id.tv_sign_07)
    TextView tvSign07;

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, and the bound view fields
     * are null from then on.
     */
    Unbinder unbinder;

    /**
     * The inner WebView taken from myWebView. Both the default rules page and any page URL sent by
     * the server load into it.
     */
    WebView webView;
    /**
     * Becomes true when the server reports "1" or a sign-in request succeeds. While it is true,
     * every day circle ignores taps.
     */
    private boolean isSign = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_sign, container, false);
        // Binding must come before initView, because initView reads the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Banner height is 0.46 of the screen width, truncated by the int cast. On a screen 1080
        // pixels wide the banner becomes 1080 by 496.
        ViewGroup.LayoutParams layoutParams = ivTop.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(mContext);
        layoutParams.height = (int) (layoutParams.width * 0.46);
        ivTop.setLayoutParams(layoutParams);

        webView = myWebView.getWebView();
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        // JavaScript is enabled so scripts in the loaded page run.
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE sends each load to the network instead of reusing a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom works, while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // A wide viewport together with overview mode scales the page to fit the view's width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // This default page loads first; getSignInfo may replace it later with a URL from the
        // server.
        webView.loadUrl(Url.QDGZ);

        // All seven circles share this fragment's onClick, which decides by view id whether a tap
        // may sign in.
        tvSign01.setOnClickListener(this);
        tvSign02.setOnClickListener(this);
        tvSign03.setOnClickListener(this);
        tvSign04.setOnClickListener(this);
        tvSign05.setOnClickListener(this);
        tvSign06.setOnClickListener(this);
        tvSign07.setOnClickListener(this);

        // The fetch runs last, once the views it writes to are bound and the click listeners are
        // set.
        getSignInfo();

    }

    /**
     * Posts a "signInfo" command with the user id and applies the reply. The server's reply, not
     * local state, is the starting point for isSign and signCount.
     */
    private void getSignInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "signInfo");
        params.put("uid", userId);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // An empty or missing URL keeps the page that initView loaded.
                if (!StringUtil.isEmpty(resultBean.getUrl())) {
                    webView.loadUrl(resultBean.getUrl());
                }

                if (!StringUtil.isEmpty(resultBean.getIsSign())) {
                    // Only "0" and "1" are handled; any other value leaves isSign and the status
                    // label as they were.
                    switch (resultBean.getIsSign()) {
                        case "0":
                            isSign = false;
                            tvSinged.setText("未签到");
                            break;
                        case "1":
                            isSign = true;
                            tvSinged.setText("已签到");
                            break;
                    }
                }

                // Reward labels are filled only when exactly seven entries arrive, one per day
                // slot. For example, an entry with exp 10 at index 2 shows "+10" in tv03. With any
                // other list size the labels keep their layout text.
                if (resultBean.getDataList().size() == 7) {
                    tv01.setText("+" + resultBean.getDataList().get(0).getExp());
                    tv02.setText("+" + resultBean.getDataList().get(1).getExp());
                    tv03.setText("+" + resultBean.getDataList().get(2).getExp());
                    tv04.setText("+" + resultBean.getDataList().get(3).getExp());
                    tv05.setText("+" + resultBean.getDataList().get(4).getExp());
                    tv06.setText("+" + resultBean.getDataList().get(5).getExp());
                    tv07.setText("+" + resultBean.getDataList().get(6).getExp());
                }


                // An empty count leaves signCount at its current value, which is 0 on first load.
                // A non-numeric count makes Integer.parseInt throw NumberFormatException inside
                // the callback.
                if (!StringUtil.isEmpty(resultBean.getSignCount())) {
                    signCount = Integer.parseInt(resultBean.getSignCount());
                }

                // This runs whether or not the count changed, so the circles always reflect
                // signCount after a reply.
                setSignInfo();
            }

            // Nothing is done on failure, and the screen keeps its layout defaults.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }


    /**
     * Posts a "userSign" command. On success it updates state locally instead of fetching the
     * sign-in info again.
     */
    private void userSign() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "userSign");
        params.put("uid", userId);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Marks today as signed and adds one day. For example, a count of 3 becomes 4, and
                // setSignInfo then colours circles one to four.
                tvSinged.setText("已签到");
                isSign = true;
                signCount++;
                setSignInfo();
            }

            // On failure isSign and signCount stay unchanged, so a circle can be tapped again.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    /**
     * Colours the first signCount circles with the red round background and white text; for
     * example, signCount 3 fills circles one to three. A count of 0 or above 7 matches no case and
     * changes nothing. It only adds colour and never resets a circle, so after a higher count a
     * lower one leaves the extra circles coloured.
     */
    private void setSignInfo() {
        switch (signCount) {
            case 1:
                tvSign01.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign01.setTextColor(act.getResources().getColor(R.color.white));
                break;
            case 2:
                tvSign01.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign02.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign01.setTextColor(act.getResources().getColor(R.color.white));
                tvSign02.setTextColor(act.getResources().getColor(R.color.white));
                break;
            case 3:
                tvSign01.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign02.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign03.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign01.setTextColor(act.getResources().getColor(R.color.white));
                tvSign02.setTextColor(act.getResources().getColor(R.color.white));
                tvSign03.setTextColor(act.getResources().getColor(R.color.white));
                break;
            case 4:
                tvSign01.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign02.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign03.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign04.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign01.setTextColor(act.getResources().getColor(R.color.white));
                tvSign02.setTextColor(act.getResources().getColor(R.color.white));
                tvSign03.setTextColor(act.getResources().getColor(R.color.white));
                tvSign04.setTextColor(act.getResources().getColor(R.color.white));
                break;
            case 5:
                tvSign01.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign02.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign03.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign04.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign05.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign01.setTextColor(act.getResources().getColor(R.color.white));
                tvSign02.setTextColor(act.getResources().getColor(R.color.white));
                tvSign03.setTextColor(act.getResources().getColor(R.color.white));
                tvSign04.setTextColor(act.getResources().getColor(R.color.white));
                tvSign05.setTextColor(act.getResources().getColor(R.color.white));
                break;
            case 6:
                tvSign01.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign02.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign03.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign04.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign05.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign06.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign01.setTextColor(act.getResources().getColor(R.color.white));
                tvSign02.setTextColor(act.getResources().getColor(R.color.white));
                tvSign03.setTextColor(act.getResources().getColor(R.color.white));
                tvSign04.setTextColor(act.getResources().getColor(R.color.white));
                tvSign05.setTextColor(act.getResources().getColor(R.color.white));
                tvSign06.setTextColor(act.getResources().getColor(R.color.white));
                break;
            case 7:
                tvSign01.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign02.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign03.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign04.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign05.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign06.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign07.setBackgroundResource(R.drawable.shap_round_red_100dp);
                tvSign01.setTextColor(act.getResources().getColor(R.color.white));
                tvSign02.setTextColor(act.getResources().getColor(R.color.white));
                tvSign03.setTextColor(act.getResources().getColor(R.color.white));
                tvSign04.setTextColor(act.getResources().getColor(R.color.white));
                tvSign05.setTextColor(act.getResources().getColor(R.color.white));
                tvSign06.setTextColor(act.getResources().getColor(R.color.white));
                tvSign07.setTextColor(act.getResources().getColor(R.color.white));
                break;
        }


    }

    /**
     * Number of days signed so far. It starts at 0, is read from the server, and is raised by one
     * for each successful sign-in.
     */
    private int signCount;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; the binding rejects a second unbind with
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Circle n accepts a tap only when fewer than n days are signed and today is not yet
        // signed. For example, with signCount 2, tapping circle 5 sends a sign-in while tapping
        // circle 2 does nothing. Any circle beyond the count qualifies, so the tapped position
        // does not choose which day gets signed.
        switch (view.getId()) {
            case R.id.tv_sign_01:
                if (signCount < 1 && isSign == false) {
                    userSign();
                }
                break;
            case R.id.tv_sign_02:
                if (signCount < 2 && isSign == false) {
                    userSign();
                }
                break;
            case R.id.tv_sign_03:
                if (signCount < 3 && isSign == false) {
                    userSign();
                }
                break;
            case R.id.tv_sign_04:
                if (signCount < 4 && isSign == false) {
                    userSign();
                }
                break;
            case R.id.tv_sign_05:
                if (signCount < 5 && isSign == false) {
                    userSign();
                }
                break;
            case R.id.tv_sign_06:
                if (signCount < 6 && isSign == false) {
                    userSign();
                }
                break;
            case R.id.tv_sign_07:
                if (signCount < 7 && isSign == false) {
                    userSign();
                }
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "签到";
    }
}
