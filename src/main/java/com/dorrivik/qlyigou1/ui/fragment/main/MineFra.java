/*
 * Backs the account page: it binds the header, order-count badges and service entries from a
 * layout, fetches the user's profile and a recommended-goods grid from the server, and routes taps
 * to other screens. initView wires the click listeners, the grid adapter and pull-to-refresh, then
 * issues the two requests. Pull-down and four subscribed event types repeat them. The profile
 * response fills userBean, shopStatus and inviteCode, which onClick reads later, and writes the
 * phone, VIP flag and discount into shared preferences. Bound views exist only between
 * onCreateView and onDestroyView, so late profile callbacks first check for a null refresh layout.
 */
package com.dorrivik.qlyigou1.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.GvComGoodsAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.address.ManageAddressFra;
import com.dorrivik.qlyigou1.ui.fragment.goods.ComGoodsDetailFra;
import com.dorrivik.qlyigou1.ui.fragment.order.MyOrderFra;
import com.dorrivik.qlyigou1.ui.fragment.order.TuikuanOrderFra;
import com.dorrivik.qlyigou1.ui.fragment.system.FeedbackFra;
import com.dorrivik.qlyigou1.ui.fragment.system.LxwmFra;
import com.dorrivik.qlyigou1.ui.fragment.system.QuestionsFra;
import com.dorrivik.qlyigou1.ui.fragment.system.SettingFra;
import com.dorrivik.qlyigou1.ui.fragment.user.BusinessEnterFra;
import com.dorrivik.qlyigou1.ui.fragment.user.ChooseVipFra;
import com.dorrivik.qlyigou1.ui.fragment.user.MyCjjlFra;
import com.dorrivik.qlyigou1.ui.fragment.user.MyEvaluateFra;
import com.dorrivik.qlyigou1.ui.fragment.user.MyGoodsCollectFra;
import com.dorrivik.qlyigou1.ui.fragment.user.MyJiFenFra;
import com.dorrivik.qlyigou1.ui.fragment.user.MyShopCollectFra;
import com.dorrivik.qlyigou1.ui.fragment.user.MyTicketFra;
import com.dorrivik.qlyigou1.ui.fragment.user.MyTuiGuangFra;
import com.dorrivik.qlyigou1.ui.fragment.user.MyWalletFra;
import com.dorrivik.qlyigou1.ui.fragment.user.SignFra;
import com.dorrivik.qlyigou1.ui.fragment.user.TuanPinFra;
import com.dorrivik.qlyigou1.ui.fragment.user.UserLvFra;
import com.dorrivik.qlyigou1.ui.fragment.user.VipFra;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.utils.PicassoUtil;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.view.CircleImageView;
import com.dorrivik.qlyigou1.view.HintDialog;
import com.dorrivik.qlyigou1.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * One instance serves as the click listener for every entry, the event subscriber and the refresh
 * delegate, so onClick tells taps apart by view id only. userId, eventCenter, mOkHttpHelper and
 * mImmersionBar are not declared here and come from the superclass chain.
 */
public class MineFra extends CachableFrg implements View.OnClickListener, EventCenter.EventListener, BGARefreshLayout.BGARefreshLayoutDelegate {


    /**
     * Besides driving pull-to-refresh, this field becoming null after ButterKnife unbinds marks
     * that the view is gone; both getUserInfo callbacks test it before touching any view.
     */
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_lv)
    TextView tvLv;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_hy_type)
    TextView tvHyType;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.tv_allorder)
    TextView tvAllorder;
    @BindView(R.id.tv_order_dfk)
    TextView tvOrderDfk;
    @BindView(R.id.tv_order_dfh)
    TextView tvOrderDfh;
    @BindView(R.id.tv_order_dsh)
    TextView tvOrderDsh;
    @BindView(R.id.tv_order_pj)
    TextView tvOrderPj;
    @BindView(R.id.tv_order_sh)
    TextView tvOrderSh;

    @BindView(R.id.tv_wdqb)
    TextView tvWdqb;
    @BindView(R.id.tv_wdjf)
    TextView tvWdjf;
    @BindView(R.id.tv_yhq)
    TextView tvYhq;
    @BindView(R.id.tv_wdpt)
    TextView tvWdpt;
    @BindView(R.id.tv_wdpj)
    TextView tvWdpj;
    @BindView(R.id.tv_wdtg)
    TextView tvWdtg;
    @BindView(R.id.tv_cjjl)
    TextView tvCjjl;
    @BindView(R.id.tv_spsc)
    TextView tvSpsc;
    @BindView(R.id.tv_dpsc)
    TextView tvDpsc;
    @BindView(R.id.tv_cjwt)
    TextView tvCjwt;
    @BindView(R.id.tv_yhfk)
    TextView tvYhfk;
    @BindView(R.id.tv_dzgl)
    TextView tvDzgl;
    @BindView(R.id.tv_lxwm)
    TextView tvLxwm;
    @BindView(R.id.tv_sjrz)
    TextView tvSjrz;
    @BindView(R.id.iv_set)
    ImageView ivSet;

    Unbinder unbinder;
    @BindView(R.id.ll_psdj)
    LinearLayout llPsdj;
    @BindView(R.id.gv_goods)
    MyGridView gvGoods;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Numeric badges beside the order shortcuts; getUserInfo fills each from its server count and
     * hides it when the count is "0".
     */
    @BindView(R.id.tv_dfk)
    TextView tvDfk;
    @BindView(R.id.tv_dfh)
    TextView tvDfh;
    @BindView(R.id.tv_dsh)
    TextView tvDsh;
    @BindView(R.id.tv_pj)
    TextView tvPj;
    @BindView(R.id.tv_sh)
    TextView tvSh;
    /**
     * Badge for the coupon entry, handled like the order badges.
     */
    @BindView(R.id.tv_yhq_num)
    TextView tvYhqNum;
    @BindView(R.id.ll_dengji)
    LinearLayout llDengji;

    /**
     * Adapter for the recommendation grid, built once in initView over tJList.
     */
    private GvComGoodsAdapter tuiJAdapter;
    /**
     * Backing list shared with tuiJAdapter and read by the grid's item listener; it is cleared and
     * refilled in place, never replaced, so the adapter and the click positions keep pointing at
     * the same data.
     */
    private List<ResultBean.DataListBean> tJList;

    /**
     * Last successful profile response; it stays null until the first getUserInfo succeeds, and
     * the onClick branches that forward it do nothing while it is null.
     */
    private ResultBean userBean;
    /**
     * Raw shop status string from the profile; onClick maps it to the entry screen or a hint
     * dialog.
     */
    String shopStatus;
    /**
     * Referral code from the profile; the promotion entry opens only once this is non-null.
     */
    String inviteCode;
    /**
     * Layout resource the superclass uses for this fragment's view.
     */
    @Override
    protected int rootLayout() {
        return R.layout.fra_mine;
    }

    /**
     * Subscribes to four event types that onDestroy unsubscribes with the same list; adding a type
     * here without adding it there would leave this fragment registered after it is destroyed.
     */
    @Override
    protected void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_PAYSUCCESS);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_REFRESHORDER);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_GETTICKET);
        ivHead.setOnClickListener(this);
        ivSet.setOnClickListener(this);
        tvSign.setOnClickListener(this);
        llCenter.setOnClickListener(this);
        tvAllorder.setOnClickListener(this);
        tvOrderDfk.setOnClickListener(this);
        tvOrderDfh.setOnClickListener(this);
        tvOrderDsh.setOnClickListener(this);
        tvOrderPj.setOnClickListener(this);
        tvOrderSh.setOnClickListener(this);
        tvWdqb.setOnClickListener(this);
        tvWdjf.setOnClickListener(this);
        tvYhq.setOnClickListener(this);
        tvWdpt.setOnClickListener(this);
        tvWdpj.setOnClickListener(this);
        tvWdtg.setOnClickListener(this);
        tvCjjl.setOnClickListener(this);
        tvSpsc.setOnClickListener(this);
        tvDpsc.setOnClickListener(this);
        tvCjwt.setOnClickListener(this);
        tvYhfk.setOnClickListener(this);
        tvDzgl.setOnClickListener(this);
        tvLxwm.setOnClickListener(this);
        tvSjrz.setOnClickListener(this);
        llDengji.setOnClickListener(this);
        // The list is created before the adapter because the adapter is given this exact instance
        // and later sees the items getRecommend adds to it.
        tJList = new ArrayList<>();
        tuiJAdapter = new GvComGoodsAdapter(getContext(), tJList, false);
        gvGoods.setAdapter(tuiJAdapter);

        gvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes tJList directly, which holds because the adapter displays that
                // same list in the same order.
                bundle.putString("id", tJList.get(position).getProductId());
                ActivitySwitcher.startFragment(getActivity(), ComGoodsDetailFra.class, bundle);
            }
        });


        // With no uid, only the recommendations load; profile data waits for a login event or a
        // pull-down.
        if (userId != null) {
            getUserInfo();

        }
        getRecommend();
        // Only pull-down refresh is used: the load-more footer is hidden and the matching delegate
        // callback returns false.
        mRefreshLayout.setPullDownRefreshEnable(true);
        mRefreshLayout.setIsShowLoadingMoreView(false);
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder normalRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshLayout.setRefreshViewHolder(normalRefreshViewHolder);
    }

    /**
     * Posts a JSON map with cmd "getUserInfo" and the current uid to the shared server URL. It is
     * called from initView, onEvent and pull-to-refresh, so responses can overlap; each overwrites
     * the same fields and preferences, so the last one to arrive wins.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getUserInfo");
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // After onDestroyView, ButterKnife has set the bound fields to null, so a response
                // that comes back late returns here before touching any view or preference.
                if (mRefreshLayout == null) return;
                // Stops the refresh header whether or not the user started this request, so the
                // spinner clears on every success.
                mRefreshLayout.endRefreshing();
                userBean = bean;
                // Cached for the promotion entry in onClick; a response without a code keeps that
                // entry inert.
                inviteCode = userBean.getInviteCode();
                // Stored under "phone" so other screens can read it without a second request.
                SharePrefUtil.saveString(getContext(),"phone",bean.getPhone());
                // Only "0" and "1" change anything here; an empty value or any other string leaves
                // the level text, the VIP icon, the type label and the stored isvip flag as they
                // were.
                if (!StringUtil.isEmpty(bean.getVip())) {
                    switch (bean.getVip()) {
                        case "0":
                            ivVip.setVisibility(View.GONE);
                            tvLv.setText(bean.getExpLevel());
                            tvHyType.setText("普通会员");
                            SharePrefUtil.saveBoolean(getContext(), "isvip", false);
                            break;
                        case "1":
                            ivVip.setVisibility(View.VISIBLE);
                            tvLv.setText(bean.getExpLevel());
                            tvHyType.setText("VIP会员");
                            SharePrefUtil.saveBoolean(getContext(), "isvip", true);
                            break;
                    }
                }

                // The discount is stored as a float multiplier, for example "0.95" becomes 0.95f;
                // an empty value stores 1f, which means no discount.
                if (!StringUtil.isEmpty(bean.getDiscount())) {
                    SharePrefUtil.saveFloat(getContext(), "discount", Float.parseFloat(bean.getDiscount()));
                } else {
                    SharePrefUtil.saveFloat(getContext(), "discount", 1f);
                }
                // Read later only by the shop-entry tap; a null status makes that tap do nothing.
                shopStatus = bean.getShopStatus();

                // Each count follows the same rule, for example "3" shows a badge reading 3 and
                // "0" hides it. An empty count skips the block, so the badge keeps its previous
                // text and visibility.
                if (!StringUtil.isEmpty(bean.getPayCount())) {
                    tvDfk.setText(bean.getPayCount());
                    if (bean.getPayCount().equals("0")) {
                        tvDfk.setVisibility(View.GONE);
                    } else {
                        tvDfk.setVisibility(View.VISIBLE);
                    }
                }
                if (!StringUtil.isEmpty(bean.getSendCount())) {
                    tvDfh.setText(bean.getSendCount());
                    if (bean.getSendCount().equals("0")) {
                        tvDfh.setVisibility(View.GONE);
                    } else {
                        tvDfh.setVisibility(View.VISIBLE);
                    }
                }
                if (!StringUtil.isEmpty(bean.getReceiveCount())) {
                    tvDsh.setText(bean.getReceiveCount());
                    if (bean.getReceiveCount().equals("0")) {
                        tvDsh.setVisibility(View.GONE);
                    } else {
                        tvDsh.setVisibility(View.VISIBLE);
                    }
                }
                if (!StringUtil.isEmpty(bean.getCommentCount())) {
                    tvPj.setText(bean.getCommentCount());
                    if (bean.getCommentCount().equals("0")) {
                        tvPj.setVisibility(View.GONE);
                    } else {
                        tvPj.setVisibility(View.VISIBLE);
                    }
                }
                if (!StringUtil.isEmpty(bean.getServiceCount())) {
                    tvSh.setText(bean.getServiceCount());
                    if (bean.getServiceCount().equals("0")) {
                        tvSh.setVisibility(View.GONE);
                    } else {
                        tvSh.setVisibility(View.VISIBLE);
                    }
                }
                // Coupon badge follows the same show-or-hide rule as the order badges.
                if (!StringUtil.isEmpty(bean.getCouponCount())) {
                    tvYhqNum.setText(bean.getCouponCount());
                    if (bean.getCouponCount().equals("0")) {
                        tvYhqNum.setVisibility(View.GONE);

                    } else {
                        tvYhqNum.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (mRefreshLayout == null) return;
                mRefreshLayout.endRefreshing();
            }
        });
    }

    /**
     * Sends only cmd "getRecommend" with no uid, so the grid loads for logged-out users too. This
     * callback does not check for an unbound view; it touches only the list and the adapter.
     */
    private void getRecommend() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getRecommend");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // An empty or missing list leaves the current items on screen rather than blanking
                // the grid.
                if (!ListUtil.isEmpty(bean.getDataList())) {
                    tJList.clear();
                    tJList.addAll(bean.getDataList());
                    tuiJAdapter.notifyDataSetChanged();
                }
            }

            // Failures leave the grid as it was.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * The status bar colour and dark font are applied again on every resume, after any other
     * screen has changed them.
     */
    @Override
    public void onResume() {
        super.onResume();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
        // Name and avatar come from the "username" and "userhead" preferences, not from userBean,
        // so they reflect whatever other screens stored there last.
        if (userId != null) {
            PicassoUtil.setImag(getContext(), SharePrefUtil.getString(getContext(), "userhead", ""), ivHead);
            tvName.setText(SharePrefUtil.getString(getContext(), "username", ""));
        }
    }

    /**
     * Most branches follow one pattern: when userId is null, the tap opens the login screen and
     * returns; otherwise it opens the target screen, passing extras in this per-tap bundle where
     * needed.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // A logged-out tap on the avatar goes to login like the other gated entries.
            case R.id.iv_head:
                if (userId != null) {
                    if (userBean != null)
                        bundle.putSerializable("user", userBean);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            // The level screen needs the profile, so until getUserInfo has succeeded this tap does
            // nothing.
            case R.id.ll_dengji:
                if (userId != null) {
                    if (userBean != null) {
                        bundle.putSerializable("user", userBean);
                        ActivitySwitcher.startFragment(getActivity(), UserLvFra.class, bundle);
                    }
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            case R.id.tv_sign:
                if (userId != null) {
                    ActivitySwitcher.startFragment(getActivity(), SignFra.class);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            // With the profile loaded, VIP "1" opens the member screen with the profile; any other
            // value, including null, opens the plan-selection screen instead. Without the profile,
            // the tap does nothing.
            case R.id.ll_center:
                if (userId != null) {
                    if (userBean != null) {
                        if ("1".equals(userBean.getVip())) {
                            bundle.putSerializable("user", userBean);
                            ActivitySwitcher.startFragment(getActivity(), VipFra.class, bundle);
                        } else {
                            ActivitySwitcher.startFragment(getActivity(), ChooseVipFra.class);
                        }
                    }
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            // The five order shortcuts share MyOrderFra and differ only by the "position" extra, 0
            // for all orders through 4 for the evaluation tab.
            case R.id.tv_allorder:
                if (userId != null) {
                    bundle.putInt("position", 0);
                    ActivitySwitcher.startFragment(getActivity(), MyOrderFra.class,bundle);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            case R.id.tv_order_dfk:
                if (userId != null) {
                    bundle.putInt("position", 1);
                    ActivitySwitcher.startFragment(getActivity(), MyOrderFra.class,bundle);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            case R.id.tv_order_dfh:
                if (userId != null) {
                    bundle.putInt("position", 2);
                    ActivitySwitcher.startFragment(getActivity(), MyOrderFra.class,bundle);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            case R.id.tv_order_dsh:
                if (userId != null) {
                    bundle.putInt("position", 3);
                    ActivitySwitcher.startFragment(getActivity(), MyOrderFra.class,bundle);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            case R.id.tv_order_pj:
                if (userId != null) {
                    bundle.putInt("position", 4);
                    ActivitySwitcher.startFragment(getActivity(), MyOrderFra.class,bundle);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            // The after-sale shortcut opens a separate screen and passes no position.
            case R.id.tv_order_sh:
                if (userId != null) {
                    ActivitySwitcher.startFragment(getActivity(), TuikuanOrderFra.class);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            case R.id.tv_wdqb:
                if (userId != null) {
                    ActivitySwitcher.startFragment(getActivity(), MyWalletFra.class);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            // Forwards the profile like the level entry and likewise needs userBean to be loaded.
            case R.id.tv_wdjf:
                if (userId != null) {
                    if (userBean != null) {
                        bundle.putSerializable("user", userBean);
                        ActivitySwitcher.startFragment(getActivity(), MyJiFenFra.class, bundle);
                    }
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            case R.id.tv_yhq:
                if (userId != null) {
                    ActivitySwitcher.startFragment(getActivity(), MyTicketFra.class);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            case R.id.tv_wdpt:
                if (userId != null) {
                    ActivitySwitcher.startFragment(getActivity(), TuanPinFra.class);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            case R.id.tv_wdpj:
                if (userId != null) {
                    ActivitySwitcher.startFragment(getActivity(), MyEvaluateFra.class);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            // Opens only after a profile response has supplied the referral code; the code itself
            // is the only extra passed.
            case R.id.tv_wdtg:
                if (userId != null) {
                    if(inviteCode!=null){
                        bundle.putString("inviteCode",inviteCode);
                        ActivitySwitcher.startFragment(getActivity(), MyTuiGuangFra.class, bundle);
                    }
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            case R.id.tv_cjjl:
                if (userId != null) {
                    ActivitySwitcher.startFragment(getActivity(), MyCjjlFra.class);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            case R.id.tv_spsc:
                if (userId != null) {
                    ActivitySwitcher.startFragment(getActivity(), MyGoodsCollectFra.class);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            case R.id.tv_dpsc:
                if (userId != null) {
                    ActivitySwitcher.startFragment(getActivity(), MyShopCollectFra.class);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            // The questions entry and the contact entry below are the only ones that open without
            // a login check.
            case R.id.tv_cjwt:
                ActivitySwitcher.startFragment(getActivity(), QuestionsFra.class);
                break;
            case R.id.tv_yhfk:
                if (userId != null) {
                    ActivitySwitcher.startFragment(getActivity(), FeedbackFra.class);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            case R.id.tv_dzgl:
                if (userId != null) {
                    ActivitySwitcher.startFragment(getActivity(), ManageAddressFra.class);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            case R.id.tv_lxwm:
                ActivitySwitcher.startFragment(getActivity(), LxwmFra.class);
                break;
            case R.id.tv_sjrz:
                if (userId != null) {
                    // shop status "0" and "3" may (re)apply, "1" is under review, "2" is already a merchant
                    int status = -1;
                    // A null status becomes "" so the string switch cannot throw; "" then matches
                    // no case, status stays -1, and no branch below runs. For example, "1" maps to
                    // 2 and shows the under-review dialog, while "3" maps to 1 and opens the entry
                    // screen like "0".
                    switch (shopStatus == null ? "" : shopStatus) {
                        case "0":
                            status = 0;
                            break;
                        case "1":
                            status = 2;
                            break;
                        case "2":
                            status = 3;
                            break;
                        case "3":
                            status = 1;
                            break;
                    }
                    // Statuses 0 and 1 share the entry screen; 2 and 3 show information dialogs
                    // only.
                    switch (status) {
                        case 0:
                        case 1:
                            ActivitySwitcher.startFragment(getActivity(), BusinessEnterFra.class);
                            break;
                        case 2:
                            HintDialog dialog1 = new HintDialog(getContext(), "提示", "正在审核中，请耐心等待", "我知道了");
                            dialog1.show();
                            break;
                        case 3:
                            HintDialog dialog2 = new HintDialog(getContext(), "提示", "您已是商家，不能再次入驻", "我知道了");
                            dialog2.show();
                            break;
                    }
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
            case R.id.iv_set:
                if (userId != null) {
                    ActivitySwitcher.startFragment(getActivity(), SettingFra.class);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                    return;
                }
                break;
        }
    }

    /**
     * Mirrors the four registrations made in initView; the lists must stay in step.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_PAYSUCCESS);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_REFRESHORDER);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_GETTICKET);
    }

    /**
     * Every handled event refreshes the profile, so badges, VIP state and discount update after
     * payments, logins, order changes and coupon claims.
     */
    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_PAYSUCCESS:
            case EVT_LOGIN:
                // Payment and login can change who is signed in, so userId is read again from the
                // "uid" preference, with null as the default, before the request; once it is
                // non-null, the gated taps stop routing to login.
                userId = SharePrefUtil.getString(getContext(), "uid", null);
                getUserInfo();
                break;
            // These events cannot change who is signed in, so the cached userId is reused.
            case EVT_REFRESHORDER:
            case EVT_GETTICKET:
                getUserInfo();
                break;
        }
    }

    /**
     * Pull-down reloads both the profile and the recommendations; the header closes when the
     * profile request finishes.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getUserInfo();
        getRecommend();
    }

    /**
     * Returning false reports that no load-more was started, matching the hidden load-more view.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinding sets the bound view fields to null, which is what the null check in the profile
     * callbacks relies on to ignore late responses.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
