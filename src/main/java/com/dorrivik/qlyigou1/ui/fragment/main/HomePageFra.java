/*
 * Builds the mall home screen as a cached fragment. On setup, initView sizes the promotion images,
 * attaches adapters and click handlers, picks the flash-sale session label from the clock, and
 * sends eight JSON POST requests to Url.THE_SERVER_URL: notices, banners, four product sections,
 * recommendations and nearby shops. Each response refills a list that its adapter already holds,
 * in place, and shows or hides the matching section. Pull-to-refresh sends the same eight requests
 * again. Clicks open detail fragments or activities through ActivitySwitcher, passing the row's id
 * or URL in a Bundle.
 */
package com.dorrivik.qlyigou1.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.GvComGoodsAdapter;
import com.dorrivik.qlyigou1.adapter.LvShopAdapter;
import com.dorrivik.qlyigou1.adapter.SimpleGoodsAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.activity.ShopDetailActivity;
import com.dorrivik.qlyigou1.ui.fragment.ChouJiangFra;
import com.dorrivik.qlyigou1.ui.fragment.WebFra;
import com.dorrivik.qlyigou1.ui.fragment.goods.ComGoodsDetailFra;
import com.dorrivik.qlyigou1.ui.fragment.goods.HuiYuanzzGoodsFra;
import com.dorrivik.qlyigou1.ui.fragment.goods.JinRitjGoodsFra;
import com.dorrivik.qlyigou1.ui.fragment.goods.QgGoodsFra;
import com.dorrivik.qlyigou1.ui.fragment.goods.XinPinGoodsFra;
import com.dorrivik.qlyigou1.ui.fragment.goods.ZhanQuFra;
import com.dorrivik.qlyigou1.ui.fragment.goods.ZheKouGoodsFra;
import com.dorrivik.qlyigou1.ui.fragment.shop.RecommendShopListFra;
import com.dorrivik.qlyigou1.utils.DisplayUtil;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.utils.PicassoUtil;
import com.dorrivik.qlyigou1.utils.ScreenUtil;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.TimeUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;
import com.dorrivik.qlyigou1.view.MyGridView;
import com.dorrivik.qlyigou1.view.MyListView;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 商城首页
 */

public class HomePageFra extends CachableFrg implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Returned by the ButterKnife.bind call in onCreateView and released in onDestroyView, so the
     * injected views below are valid only between those two callbacks.
     */
    Unbinder rootUnbinder;
    @BindView(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.iv_xsqg)
    ImageView ivXsqg;
    @BindView(R.id.iv_zq)
    ImageView ivZq;
    @BindView(R.id.tv_cj)
    ImageView tvCj;
    @BindView(R.id.tv_more_jrtj)
    TextView tvMoreJrtj;
    @BindView(R.id.gv_goods_jrtj)
    GridView gvGoodsJrtj;
    @BindView(R.id.tv_more_hyzq)
    TextView tvMoreHyzq;
    @BindView(R.id.gv_goods_hyzq)
    GridView gvGoodsHyzq;
    @BindView(R.id.tv_more_zkzq)
    TextView tvMoreZkzq;
    @BindView(R.id.gv_zkzq)
    MyGridView gvZkzq;
    @BindView(R.id.tv_more_xpss)
    TextView tvMoreXpss;
    @BindView(R.id.gv_xpss)
    MyGridView gvXpss;
    @BindView(R.id.gv_wntj)
    MyGridView gvWntj;
    @BindView(R.id.tv_more_mdtj)
    TextView tvMoreMdtj;
    @BindView(R.id.lv_mdtj)
    MyListView lvMdtj;
    @BindView(R.id.ll_jrtj)
    LinearLayout llJrtj;
    @BindView(R.id.ll_hyzq)
    LinearLayout llHyzq;
    @BindView(R.id.ll_zkzq)
    LinearLayout llZkzq;
    @BindView(R.id.ll_xpss)
    LinearLayout llXpss;
    @BindView(R.id.ll_wntj)
    LinearLayout llWntj;
    @BindView(R.id.ll_mdtj)
    LinearLayout llMdtj;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Each adapter below is built over the list declared next to it, so callbacks must clear and
     * addAll on that same list object rather than assign a new one, or the adapter would keep
     * showing the old data.
     */
    private SimpleGoodsAdapter tJAdapter;
    private List<ResultBean.DataListBean> jrtjList;

    private SimpleGoodsAdapter zQAdapter;
    private List<ResultBean.DataListBean> hyzqList;

    private GvComGoodsAdapter zKAdapter;
    private List<ResultBean.DataListBean> zKList;

    private GvComGoodsAdapter xPAdapter;
    private List<ResultBean.DataListBean> xPList;

    private GvComGoodsAdapter tuiJAdapter;
    private List<ResultBean.DataListBean> tJList;


    private LvShopAdapter shopAdapter;
    private List<ResultBean.DataListBean> shopList;


    /**
     * Filled by getNotice; marquee positions index into it, so it must stay in the same order as
     * the titles handed to the marquee.
     */
    private List<ResultBean.DataListBean> noticeList;
    /**
     * Filled by getBanner and handed to the banner as its model list; click positions and
     * fillBannerItem models both come from it.
     */
    private List<ResultBean.DataListBean> banners;

    Unbinder unbinder;

    @Override
    protected int rootLayout() {
        // Layout that the base class inflates; the @BindView ids above must exist in it.
        return R.layout.fra_homepage;
    }

    @Override
    protected void initView() {

        // All data lists are created before any adapter is made, because each adapter is built
        // over one of these list objects.
        noticeList = new ArrayList<>();
        banners = new ArrayList<>();
        jrtjList = new ArrayList<>();
        hyzqList = new ArrayList<>();
        zKList = new ArrayList<>();
        xPList = new ArrayList<>();
        tJList = new ArrayList<>();
        shopList = new ArrayList<>();

        ViewGroup.LayoutParams layoutParams1 = ivXsqg.getLayoutParams();
        // Flash-sale image spans half the screen width with a 0.82 height ratio, so on a
        // 1080px-wide screen it becomes 540 by 442 pixels.
        layoutParams1.width = ScreenUtil.getScreenWidth(getContext()) / 2;
        layoutParams1.height = (int) (layoutParams1.width * 0.82);
        ivXsqg.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = ivZq.getLayoutParams();
        layoutParams2.width = ScreenUtil.getScreenWidth(getContext()) / 2;
        // Height is derived from layoutParams1.width, which is the same half-screen width, so on a
        // 1080px screen the zone image is 540 by 216 pixels.
        layoutParams2.height = (int) (layoutParams1.width * 0.4);
        ivXsqg.setLayoutParams(layoutParams1);
        ivZq.setLayoutParams(layoutParams2);
        // The lottery view receives the very same params object as the zone image, so the two
        // views share one size.
        tvCj.setLayoutParams(layoutParams2);

        //轮播图
        banner.setAdapter(bannerAdapter);
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                Bundle bundle = new Bundle();
                // The banner's type string decides where a tap goes: "1" treats content as a
                // product id, "2" as a shop id, and "3" as a web URL. Any other type does nothing.
                switch (banners.get(position).getType()) {
                    case "1":
                        //商品详情
                        bundle.putString("id", banners.get(position).getContent());
                        ActivitySwitcher.startFragment(getActivity(), ComGoodsDetailFra.class, bundle);
                        break;
                    case "2":
                        //店铺详情
                        bundle.putString("id", banners.get(position).getContent());
                        ActivitySwitcher.start(getActivity(), ShopDetailActivity.class, bundle);
                        break;
                    case "3":
                        //网页
                        bundle.putString("url", banners.get(position).getContent());
                        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                        break;

                }
            }
        });

        tJAdapter = new SimpleGoodsAdapter(getContext(), jrtjList);
        zQAdapter = new SimpleGoodsAdapter(getContext(), hyzqList);
        gvGoodsJrtj.setAdapter(tJAdapter);
        gvGoodsHyzq.setAdapter(zQAdapter);

        gvGoodsJrtj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", jrtjList.get(position).getProductId());
                ActivitySwitcher.startFragment(getActivity(), ComGoodsDetailFra.class, bundle);
            }
        });

        gvGoodsHyzq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Member-zone products open only when the stored "isvip" flag is true; a missing
                // flag counts as false and shows a toast instead.
                if (SharePrefUtil.getBoolean(getContext(), "isvip", false)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", hyzqList.get(position).getProductId());
                    ActivitySwitcher.startFragment(getActivity(), ComGoodsDetailFra.class, bundle);
                } else {
                    ToastUtil.show("只有会员才能购买该商品");
                }
            }
        });

        // The third constructor argument is true only for the discount grid; new-arrival and
        // recommended grids pass false.
        zKAdapter = new GvComGoodsAdapter(getContext(), zKList, true);
        xPAdapter = new GvComGoodsAdapter(getContext(), xPList, false);
        tuiJAdapter = new GvComGoodsAdapter(getContext(), tJList, false);
        gvZkzq.setAdapter(zKAdapter);
        gvXpss.setAdapter(xPAdapter);
        gvWntj.setAdapter(tuiJAdapter);

        shopAdapter = new LvShopAdapter(getContext(), shopList);
        lvMdtj.setAdapter(shopAdapter);
        lvMdtj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Shop rows open by shop id in an activity, unlike the product grids, which open
                // by product id in a fragment.
                bundle.putString("id", shopList.get(position).getShopId());
                ActivitySwitcher.start(getContext(), ShopDetailActivity.class, bundle);
            }
        });

        gvZkzq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", zKList.get(position).getProductId());
                ActivitySwitcher.startFragment(getActivity(), ComGoodsDetailFra.class, bundle);
            }
        });

        gvXpss.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", xPList.get(position).getProductId());
                ActivitySwitcher.startFragment(getActivity(), ComGoodsDetailFra.class, bundle);
            }
        });

        gvWntj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", tJList.get(position).getProductId());
                ActivitySwitcher.startFragment(getActivity(), ComGoodsDetailFra.class, bundle);
            }
        });

        // All eight views route to the shared onClick below, which branches on the view id.
        ivXsqg.setOnClickListener(this);
        ivZq.setOnClickListener(this);
        tvMoreJrtj.setOnClickListener(this);
        tvMoreHyzq.setOnClickListener(this);
        tvMoreZkzq.setOnClickListener(this);
        tvMoreXpss.setOnClickListener(this);
        tvMoreMdtj.setOnClickListener(this);
        tvCj.setOnClickListener(this);

        //系统公告点击
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Bundle bundle = new Bundle();
                // The marquee position indexes noticeList directly; this works because getNotice
                // builds the title list in noticeList order.
                bundle.putString("url", noticeList.get(position).getNoticeUrl());
                bundle.putString("title", noticeList.get(position).getNoticeTitle());
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
            }
        });


        // Pull-down only: the load-more footer is hidden here, and
        // onBGARefreshLayoutBeginLoadingMore also refuses loading.
        mRefreshLayout.setPullDownRefreshEnable(true);
        mRefreshLayout.setIsShowLoadingMoreView(false);
        mRefreshLayout.setDelegate(this);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));


        // These eight requests run independently and may finish in any order; each callback
        // updates only its own list and section.
        getNotice();
        getBanner();
        getGoods("1");
        getGoods("2");
        getGoods("3");
        getGoods("4");
        getRecommend();
        getNearShopList();

        // Only the hour field of the "HH:mm:ss" string is used, giving a value from 0 to 23.
        String string = TimeUtil.getDateString("HH:mm:ss");
        String[] hours = string.split(":");

        int time = Integer.parseInt(hours[0]);


        // Hours are bucketed into sessions: 10–13 is the 10 o'clock session, 14–15 the 14, 16–19
        // the 16, and 20–23 the 20. Hours 0–9 fall to the 8 o'clock session; for example, 15 shows
        // "14点场" and 9 shows "8点场".
        if (time >= 10 && time < 14) {
            //10点场
            tvTime.setText("10点场");
        } else if (time >= 14 && time < 16) {
            //14点场
            tvTime.setText("14点场");
        } else if (time >= 16 && time < 20) {
            //16点场
            tvTime.setText("16点场");
        } else if (time >= 20 && time <= 24) {
            //20点场
            tvTime.setText("20点场");
        } else {
            //8点场
            tvTime.setText("8点场");
        }

    }


    /**
     * Loads system notices and feeds their titles to the marquee. On an empty or missing list, the
     * earlier notices and marquee content stay as they are. Unlike the other loaders, this one
     * does not end the refresh animation.
     */
    private void getNotice() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getNotice");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    noticeList.clear();
                    noticeList.addAll(resultBean.getDataList());
                    List<String> info = new ArrayList<>();
                    // Titles are added in index order, so marquee position i maps to
                    // noticeList.get(i) in the click handler.
                    for (int i = 0; i < noticeList.size(); i++) {
                        info.add(noticeList.get(i).getNoticeTitle());
                    }
                    marqueeView.startWithList(info);

                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Loads the banner images. A response with no data leaves the previous banners shown, while
     * success or failure always ends the refresh animation.
     */
    private void getBanner() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getBanner");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                mRefreshLayout.endRefreshing();
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    banners.clear();
                    banners.addAll(resultBean.getDataList());
                    // The model list is banners itself, so fillBannerItem receives DataListBean
                    // objects; the null second argument supplies no tip texts.
                    banner.setData(banners, null);
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mRefreshLayout.endRefreshing();
            }
        });
    }


    /**
     * Loads page 1 of one home product section. type is "1" for today's picks, "2" for member
     * zone, "3" for discounts and "4" for new arrivals; any other value only ends the refresh.
     */
    private void getGoods(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "indexProduct");
        params.put("type", type);
        params.put("page", "1");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Every loader ends refreshing on its own, so the spinner stops as soon as the
                // first of the concurrent responses arrives.
                mRefreshLayout.endRefreshing();

                // The switch reads the method parameter captured by this anonymous callback, so
                // each callback routes to the section it was requested for.
                switch (type) {
                    case "1":
                        //今日推荐
                        if (resultBean.getDataList() != null) {
                            jrtjList.clear();
                            jrtjList.addAll(resultBean.getDataList());
                            tJAdapter.notifyDataSetChanged();

                            // The two horizontally scrolling grids are resized to one row wide
                            // enough for all items; the discount and new-arrival grids keep their
                            // layout sizing.
                            changeGridView(gvGoodsJrtj, jrtjList.size());

                            // A null list and an empty list both hide the section; only a
                            // non-empty list shows it.
                            if (jrtjList.size() == 0) {
                                llJrtj.setVisibility(View.GONE);
                            } else {
                                llJrtj.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llJrtj.setVisibility(View.GONE);
                        }
                        break;
                    case "2":
                        //会员专区
                        if (resultBean.getDataList() != null) {
                            hyzqList.clear();
                            hyzqList.addAll(resultBean.getDataList());
                            zQAdapter.notifyDataSetChanged();
                            changeGridView(gvGoodsHyzq, hyzqList.size());
                            if (hyzqList.size() == 0) {
                                llHyzq.setVisibility(View.GONE);
                            } else {
                                llHyzq.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llHyzq.setVisibility(View.GONE);
                        }
                        break;

                    case "3":
                        //折扣专区
                        if (resultBean.getDataList() != null) {
                            zKList.clear();
                            zKList.addAll(resultBean.getDataList());
                            zKAdapter.notifyDataSetChanged();
                            if (zKList.size() == 0) {
                                llZkzq.setVisibility(View.GONE);
                            } else {
                                llZkzq.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llZkzq.setVisibility(View.GONE);
                        }
                        break;
                    case "4":
                        //新品上市
                        if (resultBean.getDataList() != null) {
                            xPList.clear();
                            xPList.addAll(resultBean.getDataList());
                            xPAdapter.notifyDataSetChanged();
                            if (xPList.size() == 0) {
                                llXpss.setVisibility(View.GONE);
                            } else {
                                llXpss.setVisibility(View.VISIBLE);
                            }

                        } else {
                            llXpss.setVisibility(View.GONE);
                        }
                        break;
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mRefreshLayout.endRefreshing();
            }
        });
    }


    /**
     * Loads the "you may like" grid. A non-empty list replaces the contents and shows the section;
     * an empty or missing list hides it but leaves the old items in tJList.
     */
    private void getRecommend() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getRecommend");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                mRefreshLayout.endRefreshing();
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    llWntj.setVisibility(View.VISIBLE);
                    tJList.clear();
                    tJList.addAll(resultBean.getDataList());
                    tuiJAdapter.notifyDataSetChanged();
                } else {
                    llWntj.setVisibility(View.GONE);
                }


            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mRefreshLayout.endRefreshing();
            }
        });
    }


    /**
     * Requests page 1 of nearby hot shops with type "0", using the user id and longitude/latitude
     * fields that come from the base class.
     */
    private void getNearShopList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getNearHotShopList");
        params.put("uid", userId);
        params.put("type", "0");
        params.put("lon", lng);
        params.put("lat", lat);
        params.put("page", "1");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                mRefreshLayout.endRefreshing();
                // The list is cleared before the check, so an empty response empties shopList. In
                // that case the adapter is not notified, and the section is hidden instead.
                shopList.clear();
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    shopList.addAll(resultBean.getDataList());
                    shopAdapter.notifyDataSetChanged();
                    if (shopList.size() == 0) {
                        llMdtj.setVisibility(View.GONE);
                    } else {
                        llMdtj.setVisibility(View.VISIBLE);
                    }
                } else {
                    llMdtj.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mRefreshLayout.endRefreshing();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Marquee flipping runs only while the fragment is started and is paused in onStop.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }


    /**
     * Binds each banner page by casting its model back to DataListBean and loading the image URL
     * into the page's ImageView through PicassoUtil.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            ResultBean.DataListBean advBean = (ResultBean.DataListBean) model;
            PicassoUtil.setImag(getContext(), advBean.getImage(), (ImageView) itemView);


        }
    };

    /**
     * 设置GridView的列数，适应个数
     *
     * @param childrenCount 列数
     */
    private void changeGridView(GridView gridView, int childrenCount) {
        // Each column is 140dp with 5dp spacing, converted to pixels. For a dip2px result of 280
        // and 10 with 5 items, the grid is (280+10)*5 = 1450px wide with 5 fixed columns.
        int width = DisplayUtil.dip2px(getContext(), 140);
        int sp = DisplayUtil.dip2px(getContext(), 5);
        // The width counts spacing after every column, including the last, so it is slightly
        // larger than the columns need. A count of 0 gives zero width and zero columns, while the
        // caller hides that section anyway.
        gridView.setLayoutParams(new LinearLayout.LayoutParams((width + sp) * childrenCount, LinearLayout.LayoutParams.MATCH_PARENT));
        gridView.setColumnWidth(width);
        gridView.setHorizontalSpacing(sp);
        // NO_STRETCH keeps columns at exactly the set width, so the computed total width holds all
        // items in a single row.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(childrenCount);
    }

    @Override
    public void onClick(View v) {
        // Each "more" link or promotion image opens its section's full list fragment with no
        // arguments.
        switch (v.getId()) {
            case R.id.iv_xsqg:
                //限时抢购
                ActivitySwitcher.startFragment(getActivity(), QgGoodsFra.class);
                break;
            case R.id.iv_zq:
                //专区
                ActivitySwitcher.startFragment(getActivity(), ZhanQuFra.class);
                break;
            case R.id.tv_more_jrtj:
                //今日推荐
                ActivitySwitcher.startFragment(getActivity(), JinRitjGoodsFra.class);
                break;
            case R.id.tv_more_hyzq:
                //会员专区
                ActivitySwitcher.startFragment(getActivity(), HuiYuanzzGoodsFra.class);
                break;
            case R.id.tv_more_zkzq:
                //折扣专区
                ActivitySwitcher.startFragment(getActivity(), ZheKouGoodsFra.class);
                break;
            case R.id.tv_more_xpss:
                //新品上市
                ActivitySwitcher.startFragment(getActivity(), XinPinGoodsFra.class);
                break;
            case R.id.tv_more_mdtj:
                //店铺推荐
                ActivitySwitcher.startFragment(getActivity(), RecommendShopListFra.class);
                break;
            case R.id.tv_cj:
                //抽奖
                if (userId != null) {
                    ActivitySwitcher.startFragment(getActivity(), ChouJiangFra.class);
                }else{
                    ActivitySwitcher.startLoginActivity(getActivity());
                }
                break;
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Repeats exactly the initial loads from initView; each callback replaces its list in
        // place, so refreshing does not duplicate items.
        getNotice();
        getBanner();
        getGoods("1");
        getGoods("2");
        getGoods("3");
        getGoods("4");
        getRecommend();
        getNearShopList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false refuses load-more, so only pull-down refresh is active on this page.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's @BindView fields to the view returned by the base class; the
        // unbinder is kept for onDestroyView.
        rootUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings after the view is destroyed, so view fields must not be used by
        // callbacks arriving after this point.
        rootUnbinder.unbind();
    }
}
