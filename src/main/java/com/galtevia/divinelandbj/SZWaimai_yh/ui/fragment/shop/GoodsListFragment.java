/*
 * Shows a shop's goods as two lists: types on one side, and goods grouped under sticky type
 * headers on the other. The presenter gets the fragment arguments, loads the data and calls back
 * setGoodsData, scrollGoodsList and refreshList. Clicks on types and goods go straight to the
 * presenter. setGoodsData records where each type group starts in title_index, and the scroll
 * listener uses those starts to highlight the type whose group is at the top of the goods list.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.fragment.shop;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.GoodsBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.GoodsTypeBean;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.GoodsListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.GoodsListTypeAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseFragment;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.FoodsListPresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.FoodsListView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.StickyHeader.GroupItem;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.StickyHeader.GroupItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment
        extends BaseFragment<FoodsListPresenter>
        implements FoodsListView {

    @BindView(R.id.recycler_view_type)
    RecyclerView recycler_view_type;
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;

    private GoodsListTypeAdapter adapter_type;//商品类型Adapter
    private GoodsListAdapter adapter;//商品Adapter
    /**
     * Goods-list positions where each type group starts, in ascending order. It is null until
     * setGoodsData runs and is filled only when the decoration calls setGroup. Entry i is read as
     * the start of the i-th type in adapter_type, so groups must come in the same order as
     * typeList.
     */
    private ArrayList<Integer> title_index;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_foods_list;
    }

    @Override
    protected FoodsListPresenter getPresenter() {
        return new FoodsListPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Hands the arguments bundle to the presenter before getList is called below.
        presenter.getArgments(getArguments());
        adapter_type = new GoodsListTypeAdapter(getActivity());
        recycler_view_type.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler_view_type.setAdapter(adapter_type);
        adapter_type.setOnItemClickListener(new OnItemClickListener<GoodsTypeBean>() {
            @Override
            public void onItemClick(View view, int position, GoodsTypeBean bean) {
                // A type click goes to the presenter as is; this fragment scrolls only when
                // scrollGoodsList is called.
                presenter.onTypeClick(bean);
            }
        });

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new GoodsListAdapter(getActivity(), 1);
        // Pull-to-refresh is off here; goods reach the adapter only through setGoodsData and
        // refreshList.
        recycler_view.setPullRefreshEnabled(false);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No group starts are known before setGoodsData, so scrolling highlights nothing
                // until then.
                if (title_index == null) {
                    return;
                }
                // Each group whose start is at or above the first visible row selects its type,
                // and since starts ascend, the last match wins. Example: with starts [0, 3, 7] and
                // first visible row 5, type 0 and then type 1 are selected, so type 1 stays
                // highlighted.
                for (int i = 0; i < title_index.size(); i++) {
                    if (linearLayoutManager.findFirstVisibleItemPosition() >= title_index.get(i)) {
                        adapter_type.setSelectPosition(i);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<GoodsBean>() {
            @Override
            public void onItemClick(View view, int position, GoodsBean bean) {
                presenter.onGoodsClick(bean);
            }
        });
        // Replaces the list footer with the footer_goods layout; the callbacks leave it unchanged
        // in every loading state.
        View footer = getLayoutInflater().inflate(R.layout.footer_goods, null);
        recycler_view.setFootView(footer, new CustomFooterViewCallBack() {
            @Override
            public void onSetNoMore(View current_footer, boolean noMore) {
            }

            @Override
            public void onLoadingMore(View current_footer) {
            }

            @Override
            public void onLoadMoreComplete(View current_footer) {
            }
        });
        presenter.getList();
    }

    @Override
    protected void lazyLoad() {
        presenter.getList();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }

    /**
     * 创建fragment实例
     *
     * @param bean 传递的数据bean
     * @return fragment
     */
    public static GoodsListFragment newInstance(BaseResultBean bean) {
        GoodsListFragment instance = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        // The bean is stored as Serializable under the key bean, inside the bundle that initViews
        // hands to the presenter.
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void setGoodsData(final ArrayList<GoodsBean> goodsData, final ArrayList<GoodsTypeBean> typeList) {
        // Starts a fresh list of group starts on each call.
        title_index = new ArrayList<>();
        View header = getLayoutInflater().inflate(R.layout.item_sticky_header, null);
        // The sticky header takes the list's current width and wraps its content in height.
        int paddingLeft = recycler_view.getWidth();
        header.setLayoutParams(new ViewGroup.LayoutParams(paddingLeft, ViewGroup.LayoutParams.WRAP_CONTENT));
        GroupItemDecoration groupItemDecoration = new GroupItemDecoration(getActivity(), header, new GroupItemDecoration.DecorationCallback() {
            @Override
            public void setGroup(List<GroupItem> groupData) {
                String groupId = "";
                for (int i = 0; i < goodsData.size(); i++) {
                    GoodsBean bean = goodsData.get(i);
                    // A new group starts whenever a bean's type id differs from the previous
                    // bean's. Goods of one type must therefore be next to each other, or that type
                    // gets several headers.
                    if (!groupId.equals(bean.getTypeId())) {
                        groupId = bean.getTypeId();
                        int index = i;
                        // The first group starts at 0, and later groups start one past their list
                        // index. Example: type ids A, A, B give starts 0 and 3.
                        if (i != 0) index++;
                        GroupItem newGroupItem = new GroupItem(index);
                        title_index.add(index);
                        newGroupItem.setData("name", bean.getTypeName());
                        groupData.add(newGroupItem);
                    }
                }
            }

            @Override
            public void buildGroupView(View headerParentView, GroupItem groupItemData) {
                View headerChildView = headerParentView.findViewById(R.id.tv_text);
                TextView tv_name = (TextView) headerChildView;
                // Reads back the type name that setGroup stored under the key name.
                String name = groupItemData.getData("name").toString();
                tv_name.setText(name);
            }
        });
        recycler_view.addItemDecoration(groupItemDecoration);
        adapter.refresh(goodsData);
        adapter_type.refresh(typeList);
    }

    @Override
    public void scrollGoodsList(int index) {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
        // Puts the item at index at the very top of the list, with no offset.
        mLayoutManager.scrollToPositionWithOffset(index, 0);
    }

    @Override
    public void refreshList(ArrayList<GoodsBean> goodsList) {
        // Replaces the goods shown without touching the type list, title_index or the header
        // decoration.
        adapter.refresh(goodsList);
    }

    /**
     * 商品数据变化时交给presenter处理
     */
    public void onGoodsDataChange() {
        presenter.onGoodsDataChange();
    }
}
