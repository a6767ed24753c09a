/*
 * Shows one product's detail page. On creation it reads the id, type and shareUid arguments, then
 * posts two server requests: one for the product (banner images, prices, shop info, follow and
 * collect flags, SKU list, HTML description) and one for the first page of comments, of which up
 * to three are rendered. The detail response is kept in fields such as goodsPrice, shopId,
 * shopPhone, skuList and productType, which the click handlers read later, so most actions depend
 * on that request having succeeded. Add-to-cart and buy both open the CommodityAttribute popup,
 * where a SKU and quantity are picked before addCart or buyNow runs according to isBuy.
 */
package com.dorrivik.qlyigou1.ui.fragment.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.GoodsFlowTagAdapter;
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
import com.dorrivik.qlyigou1.utils.ToastUtil;
import com.dorrivik.qlyigou1.view.CircleImageView;
import com.dorrivik.qlyigou1.view.NoScrollWebView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Response;

public class ComGoodsDetailFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.score1)
    MaterialRatingBar score1;
    @BindView(R.id.iv_head1)
    CircleImageView ivHead1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_pingjia1)
    TextView tvPingjia1;
    @BindView(R.id.tv_reply1)
    TextView tvReply1;
    @BindView(R.id.ll_comment1)
    LinearLayout llComment1;
    @BindView(R.id.score2)
    MaterialRatingBar score2;
    @BindView(R.id.iv_head2)
    CircleImageView ivHead2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_pingjia2)
    TextView tvPingjia2;
    @BindView(R.id.tv_reply2)
    TextView tvReply2;
    @BindView(R.id.ll_comment2)
    LinearLayout llComment2;
    @BindView(R.id.score3)
    MaterialRatingBar score3;
    @BindView(R.id.iv_head3)
    CircleImageView ivHead3;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.tv_pingjia3)
    TextView tvPingjia3;
    @BindView(R.id.tv_reply3)
    TextView tvReply3;
    @BindView(R.id.ll_comment3)
    LinearLayout llComment3;
    @BindView(R.id.tv_moreComment)
    TextView tvMoreComment;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_shopIcon)
    ImageView ivShopIcon;
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.tv_attentNum)
    TextView tvAttentNum;
    @BindView(R.id.tv_attent)
    TextView tvAttent;
    @BindView(R.id.tv_lxmj)
    TextView tvLxmj;
    @BindView(R.id.tv_jdgg)
    TextView tvJdgg;
    @BindView(R.id.tv_goodsNum)
    TextView tvGoodsNum;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    @BindView(R.id.tv_toshop)
    TextView tvToshop;
    @BindView(R.id.tv_goodName)
    TextView tvGoodName;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_goodPrice)
    TextView tvGoodPrice;
    @BindView(R.id.nineGridview1)
    NineGridView nineGrid1;
    @BindView(R.id.nineGridview2)
    NineGridView nineGrid2;
    @BindView(R.id.nineGridview3)
    NineGridView nineGrid3;
    @BindView(R.id.tv_originalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_zy)
    TextView tvZy;
    @BindView(R.id.webView)
    NoScrollWebView webView;
    @BindView(R.id.tv_addCar)
    TextView tvAddCar;
    @BindView(R.id.tv_goBuy)
    TextView tvGoBuy;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    /**
     * Holds the fragment's view bindings until onDestroyView releases them.
     */
    Unbinder unbinder;
    /**
     * Filled once from the comment request; only indexes 0 to 2 are rendered, and its size decides
     * which comment blocks stay visible.
     */
    private List<ResultBean.DataListBean> commentList;
    /**
     * First product image from the detail response, shown in the popup and passed on to the order
     * screen.
     */
    private String goodsImg;
    /**
     * Taken from the "id" argument; when it is null, neither the detail nor the comment request is
     * sent.
     */
    private String productId;
    /**
     * Stays "0" unless a non-empty "type" argument is given; it is sent with the detail and cart
     * requests and added to the order bundle and share URL.
     */
    private String type = "0";
    private String shopId;
    /**
     * Set from the detail response; "6" hides the cart, service, shop and collect controls, and
     * "3" limits buying to users whose isvip preference is true.
     */
    private String productType;
    private String goodsName;
    /**
     * Set only when an in-stock tag is selected in the popup, so it is null until then.
     */
    private String goodsSku;
    /**
     * Starts as the product price and is replaced by the price of whichever in-stock SKU is
     * selected.
     */
    private String goodsPrice;
    private String shopName;
    /**
     * Mirrors the server's follow flag and is then flipped locally after each successful
     * collectShop call instead of being read again.
     */
    private boolean isCollectShop = false;
    /**
     * Same pattern as isCollectShop, for the product collect button.
     */
    private boolean isCollectProduct = false;
    private String shopPhone;
    /**
     * Preview entries for banner taps; each successful detail response appends one entry per image
     * URL.
     */
    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
    /**
     * Stays null until the detail response carries a list; the cart and buy buttons refuse to open
     * the popup while it is null.
     */
    private List<ResultBean.SkuListBean> skuList;
    /**
     * Chosen by the button that opened the popup; the popup's buy button reads it at click time to
     * choose between buyNow and addCart.
     */
    private boolean isBuy = false;
    /**
     * Assigned only when the product has a description URL; when it is empty, sharing falls back
     * to the download link.
     */
    private String shareUrl;
    private String urlDetail;
    private WebView web;
    /**
     * Taken from the arguments and forwarded to the order screen only when present.
     */
    private String shareUid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_goods_detail_com, container, false);
        act.hindNaviBar();
        // Binding must come before initView, because initView reads the bound views right away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "";
    }

    private void initView() {
        // Arguments must be set on this fragment; a missing "id" only leaves productId null.
        productId = getArguments().getString("id");
        if (!StringUtil.isEmpty(getArguments().getString("type"))) {
            type = getArguments().getString("type");
        }
        if (!StringUtil.isEmpty(getArguments().getString("shareUid"))) {
            shareUid = getArguments().getString("shareUid");
        }
        // Gives the banner the full screen width with a height of 0.64 times that width, e.g. 1080
        // px wide gives 1080 × 0.64 = 691.2, cast down to 691 px.
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        lp.width = ScreenUtil.getScreenWidth(mContext);
        lp.height = (int) (lp.width * 0.64);
        banner.setLayoutParams(lp);
        //添加删除线
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The adapter treats each banner model as an image URL string.
        banner.setAdapter(bannerAdapter);
        // A tap opens the image preview with the whole imageInfo list and the tapped index as the
        // starting item; overridePendingTransition(0, 0) turns off the switch animation.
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
        // Created here so the comment request's callback has a list to append to.
        commentList = new ArrayList<>();
        // Every control below is routed to the single onClick switch on this fragment.
        tvMoreComment.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvAttent.setOnClickListener(this);
        tvLxmj.setOnClickListener(this);
        tvJdgg.setOnClickListener(this);
        tvKf.setOnClickListener(this);
        tvToshop.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        tvAddCar.setOnClickListener(this);
        tvGoBuy.setOnClickListener(this);
        // Both requests run in parallel; the page is only filled when their callbacks arrive.
        if (productId != null) {
            getGoodsDetail();
            productCommentList();
        }
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail() {
        // The request body holds cmd, productId and type, plus uid only when a user is logged in,
        // and is posted as JSON to the shared server URL.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "productDetail");
        if (userId != null) {
            params.put("uid", userId);
        }
        params.put("productId", productId);
        params.put("type", type);
        // The SpotsCallBack only handles success here; onError leaves the page as it is.
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The first image also becomes goodsImg, and each URL is reused as both thumbnail
                // and full image for the preview.
                if (!ListUtil.isEmpty(bean.getProductImages())) {
                    banner.setData(bean.getProductImages(), null);
                    goodsImg = bean.getProductImages().get(0);
                    if (!ListUtil.isEmpty(bean.getProductImages())) {
                        List<String> images = bean.getProductImages();
                        for (String url : images) {
                            ImageInfo info = new ImageInfo();
                            info.setThumbnailUrl(url);
                            info.setBigImageUrl(url);
                            imageInfo.add(info);
                        }
                    }
                }
                if (!StringUtil.isEmpty(bean.getProductName())) {
                    goodsName = bean.getProductName();
                    tvGoodName.setText(bean.getProductName());
                }
                goodsPrice = bean.getProductPrice();
                // The price is shown with a "¥" prefix, and the old price with the "原价：" label
                // while its strike-through flag comes from initView.
                tvGoodPrice.setText("¥" + goodsPrice);
                tvOriginalPrice.setText("原价：" + bean.getProductOldPrice());
                shopName = bean.getShopName();
                tvShopName.setText(shopName);
                PicassoUtil.setImag(mContext, bean.getShopImage(), ivShopIcon);
                tvAttentNum.setText(bean.getShopCollectCount());
                tvGoodsNum.setText(bean.getShopProducts());
                // Any flag value other than "0" counts as followed, and the same rule applies to
                // the collect flag below.
                if (!bean.getIsCollectShop().equals("0")) {
                    tvAttent.setText("已关注");
                    isCollectShop = true;
                } else {
                    tvAttent.setText("关注");
                    isCollectShop = false;
                }
                if (!bean.getIsCollectProduct().equals("0")) {
                    ivCollect.setImageResource(R.mipmap.ic_collected);
                    isCollectProduct = true;
                } else {
                    ivCollect.setImageResource(R.mipmap.ic_collect);
                    isCollectProduct = false;
                }
                productType = bean.getProductType();
                // For productType "6", the cart, service, shop and collect controls disappear and
                // the buy button reads "立即领取"; the popup also hides its quantity row for this
                // type.
                if ((productType != null) && productType.equals("6")) {
                    tvAddCar.setVisibility(View.GONE);
                    tvKf.setVisibility(View.GONE);
                    tvToshop.setVisibility(View.GONE);
                    llCollect.setVisibility(View.GONE);
                    tvGoBuy.setText("立即领取");
                }
                shopId = bean.getShopId();
                shopPhone = bean.getShopPhone();
                // Saves the current type under GOODTYPE in shared preferences.
                if (bean.getOnLine() != null && bean.getOnLine().equals("1")) {
                    SharePrefUtil.saveString(mContext, "GOODTYPE", type);
                } else {
                    SharePrefUtil.saveString(mContext, "GOODTYPE", type);
                }
                // WebView setup, the description load and shareUrl all depend on a non-empty
                // description URL.
                if (!StringUtil.isEmpty(bean.getUrl())) {
                    webView.setWebChromeClient(new WebChromeClient());
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            if (URLUtil.isNetworkUrl(url)) {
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
                            // 网络页面加载完成后把html交给本地处理后重新加载（重新加载的data页面不再注入，以免循环加载）
                            if (URLUtil.isNetworkUrl(url)) {
                                // The injected script reads the html element's inner markup, wraps
                                // it in a head tag and passes it to showSource on the local_obj
                                // bridge.
                                view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                            }
                            super.onPageFinished(view, url);
                        }
                    });
                    WebSettings webSettings = webView.getSettings();
                    //支持javascript
                    webSettings.setJavaScriptEnabled(true);
                    // The remaining settings turn on wide-viewport layout with overview scaling
                    // and zoom support, and turn off file access.
                    webSettings.setPluginState(WebSettings.PluginState.ON);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setAllowFileAccess(false);
                    webSettings.setSupportZoom(true);
                    webSettings.setLoadWithOverviewMode(true);
                    // No cache is used, so each opening fetches the description again.
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置缓存模式
                    // The mixed-content setting exists only from API 21, so older devices skip it.
                    if (Build.VERSION.SDK_INT >= 21) {
                        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    }
                    webView.getSettings().setUseWideViewPort(true);
                    // The bridge is registered under the same name the injected script calls; it
                    // is added before loadUrl so the page that loads next can reach it.
                    webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
                    webView.loadUrl(bean.getUrl());
                    urlDetail = bean.getUrl();
                    shareUrl = bean.getShareUrl();
                }
                // Only a non-null list replaces skuList, so a missing list keeps the add and buy
                // buttons blocked.
                if (bean.getSkuList() != null) {
                    skuList = bean.getSkuList();
                }
                // shopType "1" shows the tvZy label, and any other value or null hides it.
                if ((bean.getShopType() != null) && bean.getShopType().equals("1")) {
                    tvZy.setVisibility(View.VISIBLE);
                } else {
                    tvZy.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Wraps the page markup through AppUtil.getHtmlData and loads it as data; since the result is
     * not a network URL, onPageFinished does not inject the script again.
     */
    private void refreshHtmlContent(final String body) {
        webView.loadData(AppUtil.getHtmlData(body), "text/html", "UTF-8");
    }

    /**
     * Shared by the popup and the fragment: the popup resets it to 1 each time it is created and
     * changes it with its buttons, and addCart and buyNow send it as the count.
     */
    private int buyNum = 0;

    //商品规格弹出框
    public class CommodityAttribute extends PopupWindow {
        @BindView(R.id.iv_goods)
        ImageView ivGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_price_current)
        TextView tvGoodsPriceCurrent;
        @BindView(R.id.ll_reduce)
        LinearLayout llReduce;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @BindView(R.id.ll_add)
        LinearLayout llAdd;
        @BindView(R.id.tv_goods_buy)
        TextView tvGoodsBuy;

        @BindView(R.id.tv_tag1)
        TextView tvTag1;
        @BindView(R.id.id_flowlayout)
        TagFlowLayout idFlowlayout;
        @BindView(R.id.linear_sku)
        FrameLayout linearSku;
        @BindView(R.id.ll_num)
        LinearLayout llNum;
        /**
         * The last in-stock tag that was deselected, or -1; an out-of-stock tap reselects it.
         */
        private int lastPositon = -1;
        /**
         * Index into guigeSku of the selected in-stock tag; the buy button refuses while it is -1.
         */
        private int selectPosition = -1;
        /**
         * Distinct SKU names in first-seen order; index i here matches index i in guigeSku.
         */
        private List<String> guige;
        private List<ResultBean.SkuListBean> guigeSku; // 每个规格标签对应的sku（同名取第一个）
        /**
         * The inflated popup content, also used to dismiss on taps above the SKU area.
         */
        private View view;

        @OnClick(R.id.ll_add)
        void addNum() {
            buyNum++;
            tvGoodsNum.setText("" + buyNum);
        }

        @OnClick(R.id.ll_reduce)
        void reduceNum() {
            if (buyNum > 1) {
                buyNum--;
            }
            tvGoodsNum.setText("" + buyNum);
        }


        /**
         * Builds the spec popup: it inflates and binds the layout, turns skuList into tags, wires
         * selection and the buy button, sets the window options and dims the activity behind it.
         * skuList must be non-null, which both callers check before creating it.
         */
        public CommodityAttribute(Activity context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.sku_popupwindow, null);
            // Binding must come before the popup fields are used just below.
            ButterKnife.bind(this, view);
            if ((productType != null) && productType.equals("6")) {
                llNum.setVisibility(View.GONE);
            }
            guige = new ArrayList<>();
            guigeSku = new ArrayList<>();
            // Reset so each opening of the popup starts with a quantity of 1.
            buyNum = 1;
            final GoodsFlowTagAdapter mVals = new GoodsFlowTagAdapter(getContext());
            // Removes duplicate names while keeping the first SKU for each, e.g. names [A, B, A]
            // give guige [A, B], and the second A can never be chosen.
            for (int i = 0; i < skuList.size(); i++) {
                if (!guige.contains(skuList.get(i).getSkuName())) {
                    guige.add(skuList.get(i).getSkuName());
                    guigeSku.add(skuList.get(i));
                }
            }
            mVals.onlyAddAll(guige);
            // Shows the current goodsPrice until a SKU is selected.
            tvGoodsPriceCurrent.setText("¥" + goodsPrice);
            PicassoUtil.setImag(context, goodsImg, ivGoods);
            if (goodsName != null) {
                tvGoodsName.setText(goodsName);
            }
            // Each tag is inflated from tv_tag and labelled with its SKU name.
            final TagAdapter tagAdapter = new TagAdapter<String>(guige) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_tag, idFlowlayout, false);
                    tv.setText(s);
                    // Stock is parsed as an int; zero or less gets the grey style, and a null
                    // stock keeps the default look.
                    if (((guigeSku.get(position).getSkuStock() != null) && Integer.parseInt(guigeSku.get(position).getSkuStock()) <= 0)) {
                        tv.setTextColor(getResources().getColor(R.color.txt_lv1));    //无库存时置灰
                        tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_goods_classify_normal));
                    }
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                    // Only an in-stock tag updates selectPosition, goodsPrice, goodsSku and the
                    // shown price; a null or non-positive stock only shows the sold-out toast and
                    // keeps earlier values.
                    if ((guigeSku.get(position).getSkuStock() != null) && Integer.parseInt(guigeSku.get(position).getSkuStock()) > 0) {
                        selectPosition = position;
                        goodsPrice = guigeSku.get(position).getSkuPrice();
                        goodsSku = guigeSku.get(position).getSkuName();
                        tvGoodsPriceCurrent.setText("¥" + goodsPrice);
                    } else {
                        ToastUtil.show("该商品已卖完！");
                    }
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                    // Only in-stock tags are remembered as the fallback selection.
                    if ((guigeSku.get(position).getSkuStock() != null) && Integer.parseInt(guigeSku.get(position).getSkuStock()) > 0) {
                        lastPositon = position;
                    }
                }
            };
            idFlowlayout.setAdapter(tagAdapter);
            idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    Log.e("Select", "lastPositon" + lastPositon);
                    if ((guigeSku.get(position).getSkuStock() != null) && (Integer.parseInt(guigeSku.get(position).getSkuStock()) <= 0)) {
                        if (lastPositon != -1) {
                            tagAdapter.setSelectedList(lastPositon);
                        }
                        tagAdapter.notifyDataChanged();
                        return false;
                    }
                    return true;
                }
            });
            tvGoodsBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the request or navigation starts, and isBuy
                    // picks between buying now and adding to the cart.
                    if (selectPosition != -1) {
                        dismiss();
                        if (isBuy) {
                            buyNow(guigeSku.get(selectPosition).getSkuId());
                        } else {
                            addCart(guigeSku.get(selectPosition).getSkuId());
                        }
                    } else {
                        ToastUtil.show("请选择商品规格");
                    }
                }
            });
            // 设置PopupWindow的View
            this.setContentView(view);
            // 设置PopupWindow弹出窗体的宽
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            // 设置PopupWindow弹出窗体的高
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // Lets a soft keyboard show, with the window resizing to fit it.
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 设置点击非弹框区域可消失
            this.setOutsideTouchable(true);
            // 设置此参数获得焦点，否则无法点击
            this.setFocusable(true);
            // 设置背景
            this.setBackgroundDrawable(new BitmapDrawable());
            // 设置阴影
            backgroundAlpha(0.3f);
            // The dismiss listener sets alpha back to 1, undoing the 0.3 dimming applied just
            // above.
            this.setOnDismissListener(new poponDismissListener());
            this.setAnimationStyle(R.style.AnimBottom);
            // Each touch is consumed, and a finger lift above the top of the SKU area closes the
            // popup, e.g. with that top at 200 px, a lift at y = 150 dismisses and one at y = 250
            // does not.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int popupViewHegit = view.findViewById(R.id.linear_sku).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < popupViewHegit) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Paired with the popup's 0.3 dimming, so the activity window is restored whichever way the
     * popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // 恢复背景透明度
            backgroundAlpha(1f);
        }
    }

    /**
     * 获取评论
     */
    private void productCommentList() {
        // Asks for page "1" only, with uid added when a user is logged in.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "productCommentList");
        if (userId != null) {
            params.put("uid", userId);
        }
        params.put("productId", productId);
        params.put("page", "1");
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (bean.getDataList() != null) {
                    List<ResultBean.DataListBean> list = bean.getDataList();
                    // Appends to the list; initView is the only caller, so the list is filled
                    // once.
                    commentList.addAll(list);
                }
                // The three slots are filled in nested order, so slot n is only touched when the
                // list has at least n comments.
                if (commentList.size() > 0) {
                    ArrayList<ImageInfo> pImageInfo = new ArrayList<>();
                    ResultBean.DataListBean dataInfo = commentList.get(0);
                    if (!ListUtil.isEmpty(dataInfo.getCommentImages())) {
                        List<String> images = dataInfo.getCommentImages();
                        for (String url : images) {
                            ImageInfo info = new ImageInfo();
                            info.setThumbnailUrl(url);
                            info.setBigImageUrl(url);
                            pImageInfo.add(info);
                        }
                        // Comment images get a clickable nine-grid only when the comment has any.
                        nineGrid1.setAdapter(new NineGridViewClickAdapter(mContext, pImageInfo));
                    }
                    if (!StringUtil.isEmpty(dataInfo.getUserIcon())) {
                        PicassoUtil.setImag(mContext, dataInfo.getUserIcon(), ivHead1);
                    }
                    tvName1.setText(dataInfo.getUserName());
                    if (!StringUtil.isEmpty(dataInfo.getCommentScore())) {
                        // The score string is parsed as a float for the rating bar.
                        score1.setRating(Float.parseFloat(dataInfo.getCommentScore()));
                    }
                    if (!StringUtil.isEmpty(dataInfo.getCommentScore())) {
                        tvTime1.setText("评论时间：" + dataInfo.getCommentDate());
                    }
                    if (!StringUtil.isEmpty(dataInfo.getCommentContent())) {
                        tvPingjia1.setText(dataInfo.getCommentContent());
                    }
                    if (!StringUtil.isEmpty(dataInfo.getReplyContent())) {
                        // The reply line appears only when the shop has replied.
                        tvReply1.setText("回复：" + dataInfo.getReplyContent());
                    }

                    if (commentList.size() > 1) {
                        ArrayList<ImageInfo> pImageInfo2 = new ArrayList<>();
                        ResultBean.DataListBean dataInfo2 = commentList.get(1);
                        if (!ListUtil.isEmpty(dataInfo2.getCommentImages())) {
                            List<String> images2 = dataInfo2.getCommentImages();
                            for (String url : images2) {
                                ImageInfo info = new ImageInfo();
                                info.setThumbnailUrl(url);
                                info.setBigImageUrl(url);
                                pImageInfo2.add(info);
                            }
                            nineGrid2.setAdapter(new NineGridViewClickAdapter(mContext, pImageInfo2));
                        }
                        if (!StringUtil.isEmpty(dataInfo2.getUserIcon())) {
                            PicassoUtil.setImag(mContext, dataInfo2.getUserIcon(), ivHead2);
                        }
                        tvName2.setText(dataInfo2.getUserName());
                        if (!StringUtil.isEmpty(dataInfo2.getCommentScore())) {
                            score2.setRating(Float.parseFloat(dataInfo2.getCommentScore()));
                        }
                        if (!StringUtil.isEmpty(dataInfo2.getCommentScore())) {
                            tvTime2.setText("评论时间：" + dataInfo2.getCommentDate());
                        }
                        if (!StringUtil.isEmpty(dataInfo2.getCommentContent())) {
                            tvPingjia2.setText(dataInfo2.getCommentContent());
                        }
                        if (!StringUtil.isEmpty(dataInfo2.getReplyContent())) {
                            tvReply2.setText("回复：" + dataInfo2.getReplyContent());
                        }

                        if (commentList.size() > 2) {
                            ArrayList<ImageInfo> pImageInfo3 = new ArrayList<>();
                            ResultBean.DataListBean dataInfo3 = commentList.get(2);
                            if (!ListUtil.isEmpty(dataInfo3.getCommentImages())) {
                                List<String> images3 = dataInfo3.getCommentImages();
                                for (String url : images3) {
                                    ImageInfo info = new ImageInfo();
                                    info.setThumbnailUrl(url);
                                    info.setBigImageUrl(url);
                                    pImageInfo3.add(info);
                                }
                                nineGrid3.setAdapter(new NineGridViewClickAdapter(mContext, pImageInfo3));
                            }
                            if (!StringUtil.isEmpty(dataInfo3.getUserIcon())) {
                                PicassoUtil.setImag(mContext, dataInfo3.getUserIcon(), ivHead3);
                            }
                            tvName3.setText(dataInfo3.getUserName());
                            if (!StringUtil.isEmpty(dataInfo3.getCommentScore())) {
                                score3.setRating(Float.parseFloat(dataInfo3.getCommentScore()));
                            }
                            if (!StringUtil.isEmpty(dataInfo3.getCommentScore())) {
                                tvTime3.setText("评论时间：" + dataInfo3.getCommentDate());
                            }
                            if (!StringUtil.isEmpty(dataInfo3.getCommentContent())) {
                                tvPingjia3.setText(dataInfo3.getCommentContent());
                            }
                            if (!StringUtil.isEmpty(dataInfo3.getReplyContent())) {
                                tvReply3.setText("回复：" + dataInfo3.getReplyContent());
                            }
                        }
                    }
                }
                // Hides unused slots, e.g. one comment hides blocks 2 and 3; three or more
                // comments match no case and keep all blocks.
                int size = commentList.size();
                switch (size) {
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
     * The model is one image URL from banner.setData, and each item view is expected to be an
     * ImageView.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            PicassoUtil.setImag(getContext(), (String) model, (ImageView) itemView);
        }
    };

    //关注店铺
    private void attentShop() {
        // Called only with a logged-in user, since onClick sends others to login first.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "collectShop");
        params.put("uid", userId);
        params.put("shopId", shopId);
        OkHttpHelper.getInstance().post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The local flag is flipped rather than read from the response, e.g. false becomes
                // true and the label turns to "已关注".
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

    //收藏商品
    private void collectProduct() {
        // Same toggle pattern as attentShop, but for the product, with the server's result note
        // shown as a toast.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "collectProduct");
        params.put("uid", userId);
        params.put("productId", productId);
        OkHttpHelper.getInstance().post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                ToastUtil.show(bean.getResultNote());
                isCollectProduct = !isCollectProduct;
                if (!isCollectProduct) {
                    ivCollect.setImageResource(R.mipmap.ic_collect);
                } else {
                    ivCollect.setImageResource(R.mipmap.ic_collected);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //加入购物车
    private void addCart(String skuId) {
        // Products of type "3" stop here, before any request, unless the isvip preference is true.
        if ("3".equals(productType) && !SharePrefUtil.getBoolean(getContext(), "isvip", false)) {
            ToastUtil.show("只有会员才能购买该商品");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "addCart");
        params.put("uid", userId);
        params.put("productId", productId);
        params.put("skuId", skuId);
        // Sends the popup's chosen quantity together with the selected SKU id and the page type.
        params.put("count", buyNum);
        params.put("type", type);
        OkHttpHelper.getInstance().post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                ToastUtil.show("加入购物车成功", R.layout.layout_toast_addcar);
                // After success, a cart-refresh event is broadcast through eventCenter.
                eventCenter.sendType(EventCenter.EventType.EVT_REFRESHCAR);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //立即购买
    private void buyNow(String skuId) {
        // Same member-only gate as addCart.
        if ("3".equals(productType) && !SharePrefUtil.getBoolean(getContext(), "isvip", false)) {
            ToastUtil.show("只有会员才能购买该商品");
            return;
        }
        // Carries what the order screen needs, including the selected SKU's price and name set by
        // the popup.
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("skuId", skuId);
        bundle.putInt("count", buyNum);
        bundle.putString("goodsImg", goodsImg);
        bundle.putString("goodsName", goodsName);
        bundle.putString("goodsSku", goodsSku);
        bundle.putString("goodsPrice", goodsPrice);
        bundle.putString("shopName", shopName);
        bundle.putString("shopId", shopId);
        bundle.putString("productType", productType);
        bundle.putString("type", type);
        if (shareUid != null) {
            bundle.putString("shareUid", shareUid);
        }
        // Opens the order confirmation fragment instead of sending a request from here.
        ActivitySwitcher.startFragment(act, ConfirmOrderFra.class, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the fragment's view bindings when its views go away.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // One bundle is created for the cases that start another screen.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_back:
                act.finishSelf();
                break;
            case R.id.iv_share:
                // Without a shareUrl, the app download link is shared with the string resources;
                // otherwise query parameters are appended, e.g. type "0" and productType "6" for a
                // logged-in user give shareUrl + "&type=0&productType=6&shareUid=" + userId, plus
                // "&pron=" when pron is set.
                if (TextUtils.isEmpty(shareUrl)) {
                    new ShareUtils(act).share(Url.DOWNLOAD, getString(R.string.share_title), getString(R.string.share_des));
                } else {
                    String url = shareUrl + "&type=" + type + "&productType=" + productType;
                    if (userId != null) {
                        url += "&shareUid=" + userId;
                    }
                    if (pron != null) {
                        url = url + "&pron=" + pron;
                    }
                    new ShareUtils(act).share(url, shopName, goodsName);
                }
                break;
            case R.id.tv_attent:
                // Following requires login, and guests are sent to the login screen.
                if (userId != null) {
                    attentShop();
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                }
                break;
            case R.id.tv_moreComment:
                // The full comment list opens on its own screen, keyed by product id.
                if (productId != null) {
                    bundle.putString("id", productId);
                    ActivitySwitcher.startFragment(act, GoodsCommentFra.class, bundle);
                }
                break;

            // Both contact buttons dial shopPhone; on API 23 and up, CALL_PHONE is requested under
            // code 1003 first, and lower versions dial at once. Nothing happens if no phone was
            // loaded.
            case R.id.tv_lxmj:
            case R.id.tv_kf:
                if (shopPhone != null) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        MPermissions.requestPermissions(this, 1003, Manifest.permission.CALL_PHONE);
                    } else {
                        pmsLocationSuccess();
                    }
                }
                break;
            // Both buttons open the shop page only once a shopId has been loaded.
            case R.id.tv_jdgg:
            case R.id.tv_toshop:
                if (shopId != null) {
                    bundle.putString("id", shopId);
                    ActivitySwitcher.start(act, ShopDetailActivity.class, bundle);
                }
                break;
            case R.id.ll_collect://产品收藏
                if (userId != null) {
                    collectProduct();
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                }
                break;
            case R.id.tv_addCar://添加购物车
                // Needs login and a loaded skuList, and isBuy is set so the popup's button adds to
                // the cart.
                if (userId != null) {
                    if (skuList != null) {
                        isBuy = false;
                        CommodityAttribute commodityAttribute = new CommodityAttribute(getActivity());
                        //显示窗口
                        commodityAttribute.showAtLocation(tvAddCar, Gravity.BOTTOM, 0, 0);
                    } else {
                        ToastUtil.show("商品信息有误，暂时不能加入购物车");
                    }
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                }
                break;
            case R.id.tv_goBuy://立即购买
                // Same checks as the cart button, but isBuy is set to true so the popup leads to
                // the order screen.
                if (userId != null) {
                    if (skuList != null) {
                        isBuy = true;
                        CommodityAttribute commodityAttribute = new CommodityAttribute(getActivity());
                        //显示窗口
                        commodityAttribute.showAtLocation(tvGoBuy, Gravity.BOTTOM, 0, 0);
                    } else {
                        ToastUtil.show("商品信息有误，暂时不能购买");
                    }
                } else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                }
                break;

        }
    }

    /**
     * Runs when permission 1003 is granted, and is also called directly below API 23.
     */
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        TellUtil.tell(mContext, shopPhone);
    }

    @PermissionDenied(1003)
    public void pmsLocationError() {
        ToastUtil.show("请设置电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to MPermissions, which calls the method annotated for code 1003.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so it needs an attached activity: 0.3
        // dims it while the popup shows and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    private void setCommentData(int position) {
    }

    /**
     * The bridge object registered as local_obj; page script can reach only its annotated method.
     */
    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(final String html) {
            // 此方法在JS桥接的后台线程调用，WebView须在主线程加载
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Loads the returned markup as local data, which ends the load-inject-reload
                    // cycle after one pass.
                    refreshHtmlContent(html);
                }
            });
        }
    }
}
