/*
 * Runs the referral reward screen, which shows invite counts, the reward goods, team earnings and
 * cash-back activation state. initViews registers for EventBus and asks the presenter for the
 * user's referral info. The answer comes back through setDataView, which fills the views and keeps
 * goodNum, goodName and status for the click handler. A Refresh event posted anywhere re-runs the
 * same request. The activity unregisters from EventBus in onDestroy.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.galtevia.divinelandbj.SZWaimai_yh.AppConfig;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.api.WebUrl;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.Refresh;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.PopularizeRewardPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.PopularizeRewardView;
import com.galtevia.divinelandbj.SZWaimai_yh.util.CopyButtonLibrary;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ShareUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopularizeRewardActivity extends BaseActivity<PopularizeRewardPresenter> implements PopularizeRewardView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.title_right)
    TextView popularize_rule;
    @BindView(R.id.share_code)
    TextView shareCode;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.tv_popularize_people_num)
    TextView tv_popularize_people_num;
    @BindView(R.id.tv_popularize_shop_num)
    TextView tv_popularize_shop_num;
    @BindView(R.id.tv_content_reward)
    TextView tv_content_reward;
    @BindView(R.id.tv_content_team_performance)
    TextView tv_content_team_performance;
    @BindView(R.id.tv_send_out_goods)
    TextView tv_send_out_goods;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_activation)
    TextView tv_activation;
    @BindView(R.id.share_button)
    Button shareButton;
    /**
     * Created once in initViews with the invite code as it stood then; later changes to
     * AppConfig.User_Code are not seen by it.
     */
    private CopyButtonLibrary copyButtonLibrary;
    /**
     * status, goodNum and goodName stay null until the first setDataView with a non-null object,
     * so earlier taps fall into the empty or no-op branches of onClick.
     */
    private String status;
    private String goodNum;
    private String goodName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popularize_reward;
    }

    @Override
    protected PopularizeRewardPresenter getPresenter() {
        return new PopularizeRewardPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        copyButtonLibrary = new CopyButtonLibrary(getApplicationContext(), AppConfig.User_Code);
        initToolbar(toolBar, getString(R.string.mine_popularize_reward));
        // The toolbar's right-hand title becomes the rule link, handled by the title_right case in
        // onClick.
        popularize_rule.setVisibility(View.VISIBLE);
        popularize_rule.setText(getResources().getString(R.string.scanr_return_money_rule));
        popularize_rule.setOnClickListener(this);
        // Registered before the first request, so a Refresh posted while that request is pending
        // still triggers a reload.
        EventBus.getDefault().register(this);
        presenter.getUserPopularizeInfo();
        shareCode.setText("我的邀请码:" + AppConfig.User_Code);
        shareCode.setOnClickListener(this);
        shareTv.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        tv_send_out_goods.setOnClickListener(this);
        tv_order.setOnClickListener(this);
        tv_activation.setOnClickListener(this);
        // Starts with the inactive background; setDataView switches it once it sees a positive
        // goods count.
        tv_send_out_goods.setBackgroundResource(R.drawable.shape_button_popularize_activation_not);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_button:
                ShareUtil.getInstance().share(this, new UMShareListener() {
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
                }, getResources().getString(R.string.app_name), getResources().getString(R.string.tip_string_47), WebUrl.share_url);
                break;
            // Both the code label and its neighbouring text copy the invite code through the same
            // helper.
            case R.id.share_code:
            case R.id.share_tv:
                copyButtonLibrary.init();
                break;
            case R.id.title_right:
                WebActivity.goWeb(this, getResources().getString(R.string.scanr_return_money_rule), "https://agreements.example/small_cir/a/agreement/agreement/disPlayDetail?platformType=2&agreementClass=8");
                break;
            case R.id.tv_send_out_goods:
                // goodNum must be a decimal integer string. For example, "3" passes goodName and
                // "3" to goReward, while "0" or an empty value shows the no-goods toast.
                if (!TextUtils.isEmpty(goodNum) && Integer.parseInt(goodNum) > 0) {
                        presenter.goReward(goodName, goodNum);
                } else {
                    toast("没有可以发货的商品");
                }
                break;
            case R.id.tv_order:
                presenter.goToOrder();
                break;
            case R.id.tv_activation:
                // Only status "2" reacts, with a toast saying cash-back is already active. Any
                // other status, including null, makes this tap do nothing here.
                if("2".equals(status))
                toast("返现已激活");
                break;


        }
    }


    @Override
    public void setDataView(BaseResultBean resultBean) {
        // A null object leaves every view and cached field as it was. A non-null object is
        // expected to carry a non-null user.
        BaseResultBean.ObjectBean objectBean = resultBean.getObject();
        if (objectBean!=null) {
            goodNum = objectBean.getUser().getGoodNum();
            goodName = objectBean.getUser().getGoodName();
            // The referral head count and shop count are put into localized format strings.
            tv_popularize_people_num.setText(String.format(getString(R.string.popularize_people_num), objectBean.getUserNum()));
            tv_popularize_shop_num.setText(String.format(getString(R.string.popularize_shop_num),objectBean.getShopNum()));
            // The reward name is written only when the count is non-empty and not zero. Otherwise
            // tv_content_reward keeps its previous text, for example the layout default.
            if (!TextUtils.isEmpty(goodNum)) {
                if (Integer.valueOf(goodNum)!=0) {
                    tv_content_reward.setText(objectBean.getUser().getGoodName());
                }
            }
            tv_content_team_performance.setText(String.format(getString(R.string.popularize_team_performance), objectBean.getUser().getRetMoney()));
            // This is the same positive-count test that onClick uses, so the button looks enabled
            // exactly when a tap would reach goReward.
            if (!TextUtils.isEmpty(goodNum) && Integer.parseInt(goodNum) > 0) {
                tv_send_out_goods.setBackgroundResource(R.drawable.shape_button_popularize_activation);
            } else {
                tv_send_out_goods.setBackgroundResource(R.drawable.shape_button_popularize_activation_not);
            }
            status = objectBean.getUser().getStatus();
            // "2" means activated: inactive background and "已激活". Every other value, null
            // included, shows the active background and "去激活".
            if ("2".equals(status)) {
                tv_activation.setBackgroundResource(R.drawable.shape_button_popularize_activation_not);
                tv_activation.setText("已激活");
            } else {
                tv_activation.setBackgroundResource(R.drawable.shape_button_popularize_activation);
                tv_activation.setText("去激活");
            }
        }
    }

    /**
     * Delivered on the main thread, so the reload and the later setDataView touch views on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshData(Refresh refresh) {
        presenter.getUserPopularizeInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check guards against unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
