/*
 * Top-level category screen. On creation it hides the host's navigation bar and asks the server
 * for the product categories. On success it builds one vertical text tab and one ClassifyListFra
 * page per top-level category and links the tabs to the pager. A failed request is ignored,
 * leaving the screen without tabs. The back button finishes the host activity and the search field
 * opens HomeSearchFra.
 */
package com.dorrivik.qlyigou1.ui.fragment.classify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.TypesPagerAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.ui.fragment.TitleFragment;
import com.dorrivik.qlyigou1.ui.fragment.search.HomeSearchFra;
import com.dorrivik.qlyigou1.utils.ListUtil;
import com.dorrivik.qlyigou1.view.NoTouchViewPager;
import com.dorrivik.qlyigou1.view.OnlyTextTab;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

import okhttp3.Response;

/**
 * 首页分类
 */
public class HomeClassify extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.fl_top)
    LinearLayout flTop;
    @BindView(R.id.page_tab_layout)
    PageNavigationView pageTabLayout;
    @BindView(R.id.view_pager)
    NoTouchViewPager viewPager;
    /**
     * Top-level categories from the response; index i matches tab i and page i.
     */
    private List<ResultBean.DataListBean> listBeans;
    private NavigationController controller;

    TypesPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_classify_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();
        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        // Tabs and pages exist only after this request succeeds.
        getProductCategory();

    }

    @Override
    public String getTitleName() {
        // Empty title, since this screen draws its own top bar with back and search.
        return "";

    }

    /**
     * 获取商品分类
     */
    private void getProductCategory() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getProductCategory");//接口命令字
        map.put("shopType", "2");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // An empty category list builds nothing, so the pager has no adapter.
                if (!ListUtil.isEmpty(bean.getDataList())) {
                    listBeans.addAll(bean.getDataList());

                    PageNavigationView.CustomBuilder builder = pageTabLayout.custom();// 给一级分类添加导航栏
                    ArrayList<Fragment> fragments = new ArrayList<>();//每个一级分类对应的二级分类页面
                    // 这里给 控制器 添加自定义Tab  以及维护要添加的Fragment数据
                    for (int i = 0; i < listBeans.size(); i++) {
                        // Each page gets its category under "data", the key ClassifyListFra reads.
                        ClassifyListFra fra = new ClassifyListFra();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", (Serializable) listBeans.get(i));
                        fra.setArguments(bundle);
                        fragments.add(fra);
                        // Tab i is labelled with category i's name, so the tab and page positions
                        // line up.
                        builder.addItem(new OnlyTextTab(getActivity(), listBeans.get(i).getCategoryName()));
                    }
                    // The child fragment manager is used because the pages are nested inside this
                    // fragment.
                    adapter = new TypesPagerAdapter(getChildFragmentManager(), fragments);
                    viewPager.setAdapter(adapter);
                    // 创建导航栏的管理类并与viewPager关联
                    controller = builder.enableVerticalLayout().build();// 竖直模式的Tab
                    controller.setupWithViewPager(viewPager);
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
        // Nulls the bound views; the request callback uses pageTabLayout and viewPager without
        // checking them.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the whole host activity, not just this fragment.
                act.finishSelf();
                break;
            case R.id.tv_search:
                ActivitySwitcher.startFragment(act, HomeSearchFra.class);
                break;
        }
    }
}
