/*
 * Home screen with a tab strip over a pager. The first page is a fixed home page, and each further
 * page lists the goods of one product category loaded from the server. initView wires the header
 * buttons and starts two requests. One fetches the categories and builds the pages and tabs; the
 * other fetches the user profile and stores its fields in shared preferences. The expand icon
 * opens a popup grid of the same categories that switches the pager page.
 */
package com.dorrivik.qlyigou1.ui.fragment.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.dorrivik.qlyigou1.AppConsts;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.HomeClassifyAdapter;
import com.dorrivik.qlyigou1.adapter.MyPagerAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.classify.HomeClassify;
import com.dorrivik.qlyigou1.ui.fragment.goods.HomeGoodsListFra;
import com.dorrivik.qlyigou1.ui.fragment.search.HomeSearchFra;
import com.dorrivik.qlyigou1.ui.fragment.system.MessageFra;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 首页
 */
public class HomeFrg extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.tv_classfy)
    TextView tvClassfy;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.fl_message)
    FrameLayout flMessage;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_zk)
    ImageView ivZk;
    /**
     * Categories from the server. They are filled once in getProductCategory and shared with the
     * popup grid, which sees an empty list until that request succeeds.
     */
    private List<ResultBean.DataListBean> listBeans;
    private PopupWindow mPopupWindow;

    @Override
    protected int rootLayout() {
        return R.layout.fra_home;
    }

    @Override
    protected void initView() {
        listBeans = new ArrayList<>();
        tvClassfy.setOnClickListener(this);
        flSearch.setOnClickListener(this);
        flMessage.setOnClickListener(this);
        ivZk.setOnClickListener(this);
        // Both requests start only on the first inflation, since CachableFrg calls initView once
        // per cached root view.
        getProductCategory();
        getUserInfo();
    }

    private void getProductCategory() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getProductCategory");
        params.put("shopType", "2");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // With no data list nothing is built, and the pager is left without an adapter.
                if (resultBean.getDataList() != null) {
                    listBeans.addAll(resultBean.getDataList());
                    ArrayList<Fragment> fragments = new ArrayList<>();
                    // There is one page more than there are categories: page 0 is HomePageFra and
                    // page i gets category i - 1. Three categories therefore give four pages.
                    for (int i = 0; i < listBeans.size() + 1; i++) {
                        if (i == 0) {
                            HomePageFra homePageFra = new HomePageFra();
                            fragments.add(homePageFra);
                        } else {
                            HomeGoodsListFra homeGoodsListFra = new HomeGoodsListFra();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", listBeans.get(i - 1));
                            homeGoodsListFra.setArguments(bundle);
                            fragments.add(homeGoodsListFra);
                        }
                    }
                    // Uses the child fragment manager because the pages are fragments nested
                    // inside this one.
                    MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
                    adapter.setFragments(fragments);
                    viewPager.setAdapter(adapter);

                    // Tabs follow the same offset, with page 0 titled 首页 and selected.
                    for (int i = 0; i < listBeans.size() + 1; i++) {
                        if (i == 0) {
                            tabLayout.addTab(tabLayout.newTab().setText("首页"), true);
                        } else {
                            tabLayout.addTab(tabLayout.newTab().setText(listBeans.get(i - 1).getCategoryName()));
                        }
                    }
                    // setupWithViewPager rebuilds the tabs from the adapter, replacing those just
                    // added, so the loop below sets every tab text again.
                    tabLayout.setupWithViewPager(viewPager);
                    for (int i = 0; i < listBeans.size() + 1; i++) {
                        if (i == 0) {
                            tabLayout.getTabAt(i).setText("首页");
                        } else {
                            tabLayout.getTabAt(i).setText(listBeans.get(i - 1).getCategoryName());
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getUserInfo");
        // userId may be null when nobody is logged in; it is sent as it is.
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                SharePrefUtil.saveString(getContext(), "phone", resultBean.getPhone());
                // The user code is stored from getPron under AppConsts.USER_CODE.
                SharePrefUtil.saveString(getContext(), AppConsts.USER_CODE, resultBean.getPron());
                // An empty discount stores 1.0f. Otherwise the text is parsed, so "0.8" stores
                // 0.8f, while text that is not a number makes parseFloat throw
                // NumberFormatException.
                if (!StringUtil.isEmpty(resultBean.getDiscount())) {
                    SharePrefUtil.saveFloat(getContext(), "discount", Float.parseFloat(resultBean.getDiscount()));
                } else {
                    SharePrefUtil.saveFloat(getContext(), "discount", 1.0f);
                }
                if (!StringUtil.isEmpty(resultBean.getVip())) {
                    // Only "0" and "1" update isvip; any other value leaves the stored flag as it
                    // was.
                    switch (resultBean.getVip()) {
                        case "0":
                            SharePrefUtil.saveBoolean(getContext(), "isvip", false);
                            break;
                        case "1":
                            SharePrefUtil.saveBoolean(getContext(), "isvip", true);
                            break;
                    }

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, not once, so the status bar color and dark font are set each
        // time the fragment returns to the foreground.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_classfy:
                ActivitySwitcher.startFragment(getActivity(), HomeClassify.class);
                break;
            case R.id.fl_search:
                ActivitySwitcher.startFragment(getActivity(), HomeSearchFra.class);
                break;
            case R.id.fl_message:
                // A null userId means no one is logged in, so the user is sent to the login screen
                // instead of the messages.
                if (userId != null)
                    ActivitySwitcher.startFragment(getActivity(), MessageFra.class);
                else {
                    ActivitySwitcher.startLoginActivity(getActivity());
                }
                break;
            case R.id.iv_zk:
                // The icon is swapped while the popup is open and restored by the dismiss
                // listener.
                ivZk.setImageResource(R.mipmap.xuanzhuans);
                showPopupWindow(listBeans);
                // Must follow showPopupWindow, which creates mPopupWindow. Each tap builds a new
                // popup, so the listener has to be set again each time.
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivZk.setImageResource(R.mipmap.xuanzhuan);
                    }
                });
                break;
        }
    }

    private View getPopupWindowContentView() {
        // 一个自定义的布局，作为显示的内容
        int layoutId = R.layout.popup_classufy_home;
        // Inflated without a parent because the PopupWindow, not a view group, hosts it.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    private void showPopupWindow(List<ResultBean.DataListBean> listBeans) {
        View contentView = getPopupWindowContentView();
        GridView gv_classify = (GridView) contentView.findViewById(R.id.gv_classify);
        HomeClassifyAdapter homeClassifyAdapter = new HomeClassifyAdapter(getContext(), listBeans
        );
        gv_classify.setAdapter(homeClassifyAdapter);
        gv_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The grid position is used directly as the pager page index.
                viewPager.setCurrentItem(position);
                mPopupWindow.dismiss();
            }
        });
        // 创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：width 指定PopupWindow的宽度
        // 参数3：height 指定PopupWindow的高度

        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //设置PopupWindow的背景为半透明颜色
        ColorDrawable dw = new ColorDrawable(0x60000000);
        // With a background set and the popup made focusable in the constructor, a touch outside
        // or the back key dismisses it, which runs the dismiss listener.
        mPopupWindow.setBackgroundDrawable(dw);

        // 设置好参数之后再show
        mPopupWindow.showAsDropDown(ivZk);
    }
}
