/*
 * Shows the child categories of one top-level category in a grid. rootLayout names the layout and
 * initView fills it from the "data" argument. Tapping a cell opens ClassifyGoodsFra with both the
 * parent category and the chosen child.
 */
package com.dorrivik.qlyigou1.ui.fragment.classify;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.ClassifyAdapter;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.ui.fragment.main.CachableFrg;
import com.dorrivik.qlyigou1.utils.ListUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 平台二级类别下的内容
 */
public class ClassifyListFra extends CachableFrg {

    Unbinder unbinder;

    @BindView(R.id.gv)
    GridView gv;

    private ResultBean.DataListBean dataListBean;
    /**
     * Same list as dataListBean's children; grid positions index into it.
     */
    private List<ResultBean.DataListBean.ChildrenListBean> childrenListBeans;

    @Override
    protected int rootLayout() {
        return R.layout.fra_classify_list;
    }

    @Override
    protected void initView() {
        dataListBean = (ResultBean.DataListBean) getArguments().getSerializable("data");
        // The grid stays empty and unclickable when no "data" argument was given or it has no
        // children.
        if (dataListBean != null && !ListUtil.isEmpty(dataListBean.getChildrenList())) {
            childrenListBeans = dataListBean.getChildrenList();
            gv.setAdapter(new ClassifyAdapter(getContext(), childrenListBeans));
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    // The whole parent is passed too, so the goods page can offer the sibling
                    // categories in its picker.
                    bundle.putSerializable("data", dataListBean);
                    // The cast throws if the element is not Serializable, as Bundle requires.
                    bundle.putSerializable("category", (Serializable) childrenListBeans.get(position));
                    ActivitySwitcher.startFragment(getActivity(), ClassifyGoodsFra.class, bundle);
                }
            });
        }

    }

}
