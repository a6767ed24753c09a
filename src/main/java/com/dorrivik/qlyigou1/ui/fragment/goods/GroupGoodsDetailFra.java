/*
 * Shows a group-buy product page. After the views are bound, three separate JSON posts go to the
 * same server endpoint: one for product detail, one for the first page of comments and one for the
 * product's open groups. Each post runs only when an "id" argument is present. The detail response
 * fills the fields goodsImg, goodsName, goodsPrice, shopName, shopId, shopPhone and shareUrl.
 * Later click handlers copy these fields into bundles for order confirmation, group lists, sharing
 * and calling, so those clicks send nulls or do nothing until the detail response has arrived. The
 * pay-success event is subscribed in initView and unsubscribed in onDestroy, and each pay success
 * refetches the group list.
 */
package com.dorrivik.qlyigou1.ui.fragment.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.LvGroupAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.OkHttpHelper;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.activity.ShopDetailActivity;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.ui.fragment.buy.ConfirmOrderFra;
import com.dorrivik.qlyigou1.ui.fragment.comment.GoodsCommentFra;
import com.dorrivik.qlyigou1.utils.AppUtil;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.utils.PicassoUtil;
import com.dorrivik.qlyigou1.utils.ScreenUtil;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.ShareUtils;
import com.dorrivik.qlyigou1.utils.StringUtil;
import com.dorrivik.qlyigou1.utils.TellUtil;
import com.dorrivik.qlyigou1.utils.TimeUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;
import com.dorrivik.qlyigou1.view.CircleImageView;
import com.dorrivik.qlyigou1.view.MyListView;
import com.dorrivik.qlyigou1.view.NoScrollWebView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Response;

public class GroupGoodsDetailFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tv_good_name)
    TextView tvGoodName;
    @BindView(R.id.tv_good_priceSignl)
    TextView tvGoodPriceSignl;
    @BindView(R.id.tv_good_priceGroup)
    TextView tvGoodPriceGroup;
    @BindView(R.id.ll_buySignl)
    LinearLayout llBuySignl;
    @BindView(R.id.ll_buyGroup)
    LinearLayout llBuyGroup;
    @BindView(R.id.tv_toshop)
    TextView tvToshop;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_jdgg)
    TextView tvJdgg;
    @BindView(R.id.tv_lxmj)
    TextView tvLxmj;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_attent)
    TextView tvAttent;
    @BindView(R.id.tv_attent_num)
    TextView tvAttentNum;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.iv_shop_icon)
    ImageView ivShopIcon;
    @BindView(R.id.webView)
    NoScrollWebView webView;
    @BindView(R.id.tv_moreComment)
    TextView tvMoreComment;
    @BindView(R.id.tv_needs)
    TextView tvNeeds;
    @BindView(R.id.tv_moreGroup)
    TextView tvMoreGroup;
    @BindView(R.id.iv_head1)
    CircleImageView ivHead1;
    @BindView(R.id.iv_head2)
    CircleImageView ivHead2;
    @BindView(R.id.iv_head3)
    CircleImageView ivHead3;
    @BindView(R.id.score1)
    MaterialRatingBar score1;
    @BindView(R.id.score2)
    MaterialRatingBar score2;
    @BindView(R.id.score3)
    MaterialRatingBar score3;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.tv_pingjia1)
    TextView tvPingjia1;
    @BindView(R.id.tv_pingjia2)
    TextView tvPingjia2;
    @BindView(R.id.tv_pingjia3)
    TextView tvPingjia3;
    @BindView(R.id.tv_reply1)
    TextView tvReply1;
    @BindView(R.id.tv_reply2)
    TextView tvReply2;
    @BindView(R.id.tv_reply3)
    TextView tvReply3;
    @BindView(R.id.nineGrid1)
    NineGridView nineGrid1;
    @BindView(R.id.nineGrid2)
    NineGridView nineGrid2;
    @BindView(R.id.nineGrid3)
    NineGridView nineGrid3;
    @BindView(R.id.lv_group)
    MyListView lvGroup;
    @BindView(R.id.ll_comment1)
    LinearLayout llComment1;
    @BindView(R.id.ll_comment2)
    LinearLayout llComment2;
    @BindView(R.id.ll_comment3)
    LinearLayout llComment3;

    Unbinder unbinder;
    /**
     * Wraps groupList itself rather than a copy. Changes made to groupList in place, followed by
     * notifyDataSetChanged, are what the list view shows.
     */
    LvGroupAdapter groupAdapter;

    /**
     * First product image from the detail response. It is forwarded as the order thumbnail.
     */
    private String goodsImg;
    private String goodsName;
    private String goodsPrice;
    private String shopName;
    private String shopPhone;
    private String shopId;
    private String productId;
    private String goodsSku = "";
    private List<ResultBean.DataListBean> groupList;
    private List<ResultBean.DataListBean> commentList;
    private List<ResultBean.SkuListBean> skuList;
    private boolean isCollectShop = false;// 是否关注过商铺
    private boolean isCollectProduct = false;// 是否收藏过
    private String shopDetailUrl;
    private String shareUrl;//分享链接
    /**
     * Sharer id taken from the fragment arguments and forwarded to the order and single-buy
     * screens. It differs from userId, which is what gets appended to outgoing share links.
     */
    private String shareUid;//分享人id
    private WebView web;
    /**
     * Filled by getGoodsDetail in the same order as the banner images, so a banner click position
     * indexes the matching preview entry. It is appended to and never cleared in this class.
     */
    ArrayList<ImageInfo> imageInfo = new ArrayList<>();

    @Override
    public String getTitleName() {
        return "";
    }

    /**
     * Inflates the layout and asks the host activity to hide its navigation bar. It binds views
     * before initView because initView reads every bound field.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_goodsdetail_group, container, false);
        act.hindNaviBar();
        // Must come before initView, or every @BindView field would still be null when listeners
        // and adapters are attached.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Registers for events, reads the arguments, sizes the banner and attaches adapters and
     * listeners. Only after that does it start the three requests, so each response finds its
     * views and lists ready.
     */
    private void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_PAYSUCCESS);// 订阅支付成功事件
        // Writes a fixed "0" under the GOODTYPE preference key each time the view is built.
        SharePrefUtil.saveString(mContext, "GOODTYPE", "0");

        // getArguments() must be non-null. Without an "id" entry no request is sent and the page
        // keeps its layout defaults.
        productId = getArguments().getString("id");
        shareUid = getArguments().getString("shareUid");
        // 按屏幕宽度设置商品详情图大小
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The banner is full screen width and 0.64 of that high. For example, a 1080px wide screen
        // gives (int) 691.2, which is 691px.
        layoutParams.width = ScreenUtil.getScreenWidth(mContext);
        layoutParams.height = ((int) (layoutParams.width * 0.64));
        banner.setLayoutParams(layoutParams);
        // A banner tap opens the full-screen preview with every product image, starting at the
        // tapped index. overridePendingTransition(0, 0) removes the switch animation and needs
        // mContext to be an Activity.
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, imageInfo);
                bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, position);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(0, 0);
            }
        });
        // bannerAdapter is a field initializer, so it is already set when onCreateView runs.
        banner.setAdapter(bannerAdapter);
        commentList = new ArrayList<ResultBean.DataListBean>();// 评论数据
        groupList = new ArrayList<ResultBean.DataListBean>();// 团购数据
        groupAdapter = new LvGroupAdapter(mContext, groupList);
        lvGroup.setAdapter(groupAdapter);
        // Joins an existing group from a row of the list. The order screen gets that row's
        // grouponId plus product and shop data and productType "1".
        groupAdapter.setOnGoGroupListener(new LvGroupAdapter.OnGoGroup() {
            @Override
            public void goGroup(int postion) {
                // A null userId is treated as logged out, and the user is sent to the login screen
                // instead.
                if (userId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", "group");
                    // postion indexes groupList, the same list the adapter shows, so it stays
                    // correct after expired groups are pruned.
                    bundle.putString("grouponId", groupList.get(postion).getGrouponId());
                    bundle.putString("goodsImg", goodsImg);
                    bundle.putString("goodsName", goodsName);
                    bundle.putString("goodsPrice", goodsPrice);
                    bundle.putString("shopName", shopName);
                    bundle.putString("goodsSku", goodsSku);
                    bundle.putString("shopId", shopId);
                    bundle.putString("productType", "1");
                    if (shareUid != null) {
                        bundle.putString("shareUid", shareUid);
                    }
                    ActivitySwitcher.startFragment(act, ConfirmOrderFra.class,
                            bundle);
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                }
            }
        });

        tvMoreComment.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvAttent.setOnClickListener(this);
        tvLxmj.setOnClickListener(this);
        tvJdgg.setOnClickListener(this);
        tvKf.setOnClickListener(this);
        tvToshop.setOnClickListener(this);
        tvAddCar.setOnClickListener(this);
        llBuySignl.setOnClickListener(this);
        llBuyGroup.setOnClickListener(this);
        tvMoreGroup.setOnClickListener(this);
        // All three requests share productId and run in parallel. Their responses may arrive in
        // any order because each touches its own views.
        if (productId != null) {
            getGoodsDetail();// 获取商品详情
            productCommentList();// 商品评价
            productGrouponList();// 商品相关团购
        }
    }

    /**
     * //商品详情
     */
    private void getGoodsDetail() {
        // Sends cmd productDetail with the productId. The uid is added only when a user is logged
        // in.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "productDetail");
        if (userId != null) {
            params.put("uid", userId);
        }
        params.put("productId", productId);
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Only a non-empty image list replaces the banner data and sets goodsImg. An empty
                // or missing list leaves goodsImg null.
                if (!ListUtil.isEmpty(result.getProductImages())) {// 商品详情图
                    banner.setData(result.getProductImages(), null);
                    goodsImg = result.getProductImages().get(0);
                    if (!ListUtil.isEmpty(result.getProductImages())) {
                        for (String s : result.getProductImages()) {
                            ImageInfo info = new ImageInfo();
                            info.setThumbnailUrl(s);
                            info.setBigImageUrl(s);
                            imageInfo.add(info);
                        }
                    }
                }

                if (!StringUtil.isEmpty(result.getProductName())) {
                    goodsName = result.getProductName();
                    tvGoodName.setText(result.getProductName());
                }
                // The group price goes into both tvGoodPrice and tvGoodPriceGroup and becomes
                // goodsPrice. A non-null goodsPrice is what lets the more-groups click open its
                // list.
                goodsPrice = result.getProductPrice();// 团购价
                tvGoodPrice.setText("¥" + goodsPrice);
                tvGoodPriceGroup.setText("¥" + goodsPrice);
                tvGoodPriceSignl.setText("¥" + result.getProductOnlyPrice());// 非团购价
                shopName = result.getShopName();
                tvShopName.setText(shopName);// 商铺名称
                PicassoUtil.setImag(mContext, result.getShopImage(), ivShopIcon);// 商铺图片
                tvAttentNum.setText(result.getShopCollectCount());// 关注人数
                tvGoodsNum.setText(result.getShopProducts());// 商品数
                // The value "0" means not followed. Any other value counts as followed. This sets
                // the starting state that attentShop later flips.
                if (result.getIsCollectShop().equals("0")) {// 是否关注
                    tvAttent.setText("关注");
                    isCollectShop = false;
                } else {
                    tvAttent.setText("已关注");
                    isCollectShop = true;
                }
                // shopId and shopPhone gate the shop and call clicks in onClick. Both stay null
                // until this response is handled.
                shopId = result.getShopId();
                shopPhone = result.getShopPhone();
                // The WebView is set up, and shareUrl assigned, only when the response has a
                // non-empty url. Otherwise sharing falls back to the download link.
                if (!StringUtil.isEmpty(result.getUrl())) {
                    shopDetailUrl = result.getUrl();
                    shareUrl = result.getShareUrl();
                    webView.setWebChromeClient(new WebChromeClient());
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // http and https links load inside this same WebView. Because true is
                            // returned for every URL, any other scheme is dropped rather than
                            // passed to the system.
                            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                                view.loadUrl(url);
                            }
                            return true;
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // Once a network page finishes, its rendered html is passed back through
                            // the "local_obj" interface to showSource, which reloads it via
                            // refreshHtmlContent. The reloaded data page is not passed back again,
                            // or it would reload endlessly. The name must match the one given to
                            // addJavascriptInterface below.
                            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                                view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
                                        "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                            }
                            super.onPageFinished(view, url);
                        }
                    });

                    // JavaScript must be on for the showSource call in onPageFinished to run. File
                    // access is off, and LOAD_NO_CACHE makes each load fetch from the network.
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setPluginState(WebSettings.PluginState.ON);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setAllowFileAccess(false);
                    webSettings.setSupportZoom(true);
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    // setMixedContentMode exists only from API 21, so older devices keep their
                    // default.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    }
                    webView.getSettings().setUseWideViewPort(true);
                    // The bridge is added before loadUrl, so window.local_obj already exists when
                    // the first page finishes.
                    webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
                    webView.loadUrl(result.getUrl());
                }
                if (result.getSkuList() != null) {
                    skuList = result.getSkuList();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * //商品评论列表
     */
    private void productCommentList() {
        // Asks for page "1" of the product's comments only, and uid is sent only when logged in.
        // The response fills up to three fixed comment slots in the layout and hides the unused
        // ones.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "productCommentList");
        if (userId != null) {
            params.put("uid", userId);
        }
        params.put("productId", productId);
        params.put("page", "1");
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (result.getDataList() != null) {
                    // The list is appended to rather than replaced. It is filled once, from
                    // initView.
                    commentList.addAll(result.getDataList());
                }
                // The three blocks below are the same except for the index and the views they
                // fill: slot n shows commentList.get(n - 1). Each field is set only when
                // non-empty, so missing data leaves the layout's default text.
                if (commentList.size() > 0) {
                    ArrayList<ImageInfo> imageInfo1 = new ArrayList<>();// 图片集合
                    ResultBean.DataListBean dataListBean = commentList.get(0);
                    if (!ListUtil.isEmpty(dataListBean.getCommentImages())) {
                        for (String s : dataListBean.getCommentImages()) {
                            ImageInfo info = new ImageInfo();
                            info.setThumbnailUrl(s);
                            info.setBigImageUrl(s);
                            imageInfo1.add(info);
                        }
                        // The nine-grid adapter is attached only when the comment has images.
                        // Otherwise the grid keeps whatever the layout gives it.
                        nineGrid1.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo1));
                    }
                    if (!StringUtil.isEmpty(dataListBean.getUserIcon())) {// 头像
                        PicassoUtil.setImag(mContext, dataListBean.getUserIcon(), ivHead1);
                    }
                    tvName1.setText(dataListBean.getUserName());// 名称
                    if (!StringUtil.isEmpty(dataListBean.getCommentScore())) {// 评论评分
                        // The score string is parsed as a float. For example, "4.5" sets a rating
                        // of 4.5 on the bar.
                        score1.setRating(Float.parseFloat(dataListBean.getCommentScore()));
                    }
                    if (!StringUtil.isEmpty(dataListBean.getCommentDate())) {// 评论时间
                        tvTime1.setText("评论时间：" + dataListBean.getCommentDate());
                    }
                    if (!StringUtil.isEmpty(dataListBean.getCommentContent())) {// 评论内容
                        tvPingjia1.setText(dataListBean.getCommentContent());
                    }
                    if (!StringUtil.isEmpty(dataListBean.getReplyContent())) {// 回复内容
                        tvReply1.setText("回复：" + dataListBean.getReplyContent());
                    }
                }
                if (commentList.size() > 1) {
                    ArrayList<ImageInfo> imageInfo1 = new ArrayList<>();// 图片集合
                    ResultBean.DataListBean dataListBean = commentList.get(1);
                    if (!ListUtil.isEmpty(dataListBean.getCommentImages())) {
                        for (String s : dataListBean.getCommentImages()) {
                            ImageInfo info = new ImageInfo();
                            info.setThumbnailUrl(s);
                            info.setBigImageUrl(s);
                            imageInfo1.add(info);
                        }
                        nineGrid2.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo1));
                    }
                    if (!StringUtil.isEmpty(dataListBean.getUserIcon())) {// 头像
                        PicassoUtil.setImag(mContext, dataListBean.getUserIcon(), ivHead2);
                    }
                    tvName2.setText(dataListBean.getUserName());// 名称
                    if (!StringUtil.isEmpty(dataListBean.getCommentScore())) {// 评论评分
                        score2.setRating(Float.parseFloat(dataListBean.getCommentScore()));
                    }
                    if (!StringUtil.isEmpty(dataListBean.getCommentDate())) {// 评论时间
                        tvTime2.setText("评论时间：" + dataListBean.getCommentDate());
                    }
                    if (!StringUtil.isEmpty(dataListBean.getCommentContent())) {// 评论内容
                        tvPingjia2.setText(dataListBean.getCommentContent());
                    }
                    if (!StringUtil.isEmpty(dataListBean.getReplyContent())) {// 回复内容
                        tvReply2.setText("回复：" + dataListBean.getReplyContent());
                    }
                }
                if (commentList.size() > 2) {
                    ArrayList<ImageInfo> imageInfo1 = new ArrayList<>();// 图片集合
                    ResultBean.DataListBean dataListBean = commentList.get(2);
                    if (!ListUtil.isEmpty(dataListBean.getCommentImages())) {
                        for (String s : dataListBean.getCommentImages()) {
                            ImageInfo info = new ImageInfo();
                            info.setThumbnailUrl(s);
                            info.setBigImageUrl(s);
                            imageInfo1.add(info);
                        }
                        nineGrid3.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo1));
                    }
                    if (!StringUtil.isEmpty(dataListBean.getUserIcon())) {// 头像
                        PicassoUtil.setImag(mContext, dataListBean.getUserIcon(), ivHead3);
                    }
                    tvName3.setText(dataListBean.getUserName());// 名称
                    if (!StringUtil.isEmpty(dataListBean.getCommentScore())) {// 评论评分
                        score3.setRating(Float.parseFloat(dataListBean.getCommentScore()));
                    }
                    if (!StringUtil.isEmpty(dataListBean.getCommentDate())) {// 评论时间
                        tvTime3.setText("评论时间：" + dataListBean.getCommentDate());
                    }
                    if (!StringUtil.isEmpty(dataListBean.getCommentContent())) {// 评论内容
                        tvPingjia3.setText(dataListBean.getCommentContent());
                    }
                    if (!StringUtil.isEmpty(dataListBean.getReplyContent())) {// 回复内容
                        tvReply3.setText("回复：" + dataListBean.getReplyContent());
                    }
                }
                // Hides the slots that have no comment. For example, two comments hide only slot
                // 3. Three or more match no case, so all slots stay visible and any comments past
                // the third are not shown here.
                switch (commentList.size()) {
                    case 0:
                        llComment1.setVisibility(View.GONE);
                        llComment2.setVisibility(View.GONE);
                        llComment3.setVisibility(View.GONE);
                        break;
                    case 1:
                        llComment2.setVisibility(View.GONE);
                        llComment3.setVisibility(View.GONE);
                        break;
                    case 2:
                        llComment3.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * //商品相关团购
     */
    private void productGrouponList() {
        // Asks for page "1" of the product's open groups. The list is replaced, expired groups are
        // pruned, and the adapter is refreshed. onEvent calls this again after each payment.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "productGrouponList");
        params.put("productId", productId);
        params.put("page", "1");
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (result.getTotalCount() != null) {
                    // The total count is shown as the server sends it, followed by the label text.
                    tvNeeds.setText(result.getTotalCount() + "人团可直接参与");
                }
                if (result.getDataList() != null) {
                    // The list is cleared and refilled in place so the adapter's reference stays
                    // valid. A null dataList keeps the previous contents, which are then pruned
                    // again.
                    groupList.clear();
                    groupList.addAll(result.getDataList());
                }

                // 去除创建超过24小时的团购
                for (int i = 0; i < groupList.size(); i++) {
                    try {
                        // The creation date is turned into a timestamp string and parsed as a
                        // long. It is compared with System.currentTimeMillis, so both are epoch
                        // milliseconds.
                        long createdAt = Long.parseLong(TimeUtil.dateToStamp(groupList.get(i).getCreatedDate()));
                        // 24*60*60*1000 is 86,400,000 ms, which fits in an int before the long
                        // addition. A group created at time t is removed once now is at least t +
                        // 86,400,000, including at exactly 24 hours.
                        if (createdAt + 24 * 60 * 60 * 1000 - System.currentTimeMillis() <= 0) {
                            groupList.remove(i);
                            i--;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter is notified even when nothing was pruned, because the list contents
                // were replaced above.
                groupAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    // 把页面内容重新加载到wv中
    private void refreshHtmlContent(String bodyHtml) {
        // Must run on the main thread. showSource reaches it through webView.post.
        webView.loadData(AppUtil.getHtmlData(bodyHtml), "text/html", "UTF-8");
    }

    /**
     * Each model is one image URL string from setData(result.getProductImages(), null). Every
     * banner item view is cast to ImageView before loading into it.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {

        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            PicassoUtil.setImag(getContext(), (String) model, (ImageView) itemView);
        }
    };

    // 关注商铺post
    private void attentShop() {
        // Sends collectShop, the same command for follow and unfollow. On success it flips the
        // local flag instead of reading state back, so the label is right only if isCollectShop
        // started in step with the server.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "collectShop");// 关注(取消)商铺
        // The uid is non-null here because onClick calls this only when userId is set.
        params.put("uid", userId);
        params.put("shopId", shopId);
        OkHttpHelper.getInstance().post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // A tap made before the detail response arrives flips from the default false.
                isCollectShop = !isCollectShop;
                if (!isCollectShop) {
                    tvAttent.setText("关注");
                } else {
                    tvAttent.setText("已关注");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        int id = v.getId();
        if (id == R.id.tv_moreComment) {
            // The comments screen gets only the product id and loads its own data.
            if (productId != null) {
                b.putString("id", productId);
                ActivitySwitcher.startFragment(act, GoodsCommentFra.class,
                        b);
            }
        } else if (id == R.id.tv_moreGroup) {// 更多团购
            // A null goodsPrice means the detail response has not been handled yet, so the tap
            // does nothing.
            if (goodsPrice != null) {
                b.putString("id", productId);
                b.putString("goodsImg", goodsImg);
                b.putString("goodsName", goodsName);
                b.putString("goodsPrice", goodsPrice);
                b.putString("shopName", shopName);
                b.putString("shopId", shopId);
                b.putString("goodsSku", goodsSku);
                ActivitySwitcher.startFragment(act, BuyGroupListFra.class,
                        b);
            }
        } else if (id == R.id.iv_back) {
            act.finishSelf();
        } else if (id == R.id.iv_share) {
            // With no share link from the server, the app download URL is shared with the title
            // and description string resources.
            if (TextUtils.isEmpty(shareUrl)) {
                new ShareUtils(act).share(Url.DOWNLOAD, getString(R.string.share_title), getString(R.string.share_des));
            } else {
                // Extra parameters are added with '&', so shareUrl is expected to already carry a
                // query. For example, ".../p?a=1" with userId 42 becomes
                // ".../p?a=1&type=0&productType=5&shareUid=42".
                String url = shareUrl + "&type=0&productType=5";
                if (userId != null) {
                    url += "&shareUid=" + userId;
                }
                // pron is an inherited field. It is appended only when it is non-null.
                if(pron!=null){
                    url+="&pron="+pron;
                }

                new ShareUtils(act).share(url, shopName, goodsName);
            }
        } else if (id == R.id.tv_attent) {// 关注商铺
            // Following a shop needs a logged-in user. Otherwise the login screen opens.
            if (userId != null) {
                attentShop();
            } else {
                ActivitySwitcher.startLoginActivity(getActivity());
            }
        } else if (id == R.id.tv_lxmj || id == R.id.tv_kf) {// 联系卖家、联系客服
            // Both the seller and service buttons dial the same shopPhone. They do nothing until
            // the detail response has set it.
            if (shopPhone != null) {
                // From API 23, CALL_PHONE is a runtime permission. It is requested with code 1003,
                // and MPermissions routes the result to pmsLocationSuccess or pmsLocationError.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //大于等于23
                    //这个权限需要申请权限  检查是否有下面这个权限
                    MPermissions.requestPermissions(this, 1003, Manifest.permission.CALL_PHONE);
                } else {//否则直接拨打电话
                    pmsLocationSuccess();
                }
            }
        } else if (id == R.id.tv_jdgg || id == R.id.tv_toshop) {// 进店逛逛
            // Both shop buttons open the shop activity with shopId as "id". They do nothing before
            // the detail response has set it.
            if (shopId != null) {
                b.putString("id", shopId);
                ActivitySwitcher.start(act, ShopDetailActivity.class, b);
            }
        } else if (id == R.id.ll_buySignl) {// 非团购--跳转单购详情
            // The single-buy page gets the same product id and the sharer id, if any. This branch
            // needs no login.
            b.putString("id", productId);
            if (shareUid != null) {
                b.putString("shareUid", shareUid);
            }
            ActivitySwitcher.startFragment(act, ComGoodsDetailFra.class, b);
        } else if (id == R.id.ll_buyGroup) {// 发起团购---跳转确认订单页面
            // Starts a new group. The bundle matches the one from goGroup, except it carries
            // productId instead of a grouponId.
            if (userId != null) {
                Bundle bundle = new Bundle();
                bundle.putString("tag", "group");
                bundle.putString("productId", productId);
                bundle.putString("goodsImg", goodsImg);
                bundle.putString("goodsName", goodsName);
                bundle.putString("goodsSku", goodsSku);
                bundle.putString("goodsPrice", goodsPrice);
                bundle.putString("shopName", shopName);
                bundle.putString("shopId", shopId);
                bundle.putString("productType", "1");
                if (shareUid != null) {
                    bundle.putString("shareUid", shareUid);
                }
                ActivitySwitcher.startFragment(act, ConfirmOrderFra.class,
                        bundle);
            } else {
                ActivitySwitcher.startLoginActivity(getActivity());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initView. Without it the event center would keep
        // calling a destroyed fragment.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_PAYSUCCESS);// 取消订阅支付成功事件
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_PAYSUCCESS:
                productGrouponList();
                break;
            default:
                break;
        }
    }

    //拨打电话需要授权
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        // Runs when MPermissions reports code 1003 granted. Below API 23, onClick calls it
        // directly. It dials shopPhone, which onClick has checked is non-null.
        TellUtil.tell(mContext, shopPhone);
    }

    @PermissionDenied(1003)
    public void pmsLocationError() {
        // Runs when the CALL_PHONE request with code 1003 is denied. A toast asks the user to
        // allow phone access.
        ToastUtil.show("请设置电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to MPermissions, so the methods annotated for code 1003 are called.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //H5与安卓交互
    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(final String html) {
            // Called on the JavaScript bridge thread; the WebView is only loaded on the main thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    refreshHtmlContent(html);
                }
            });
        }
    }
}
