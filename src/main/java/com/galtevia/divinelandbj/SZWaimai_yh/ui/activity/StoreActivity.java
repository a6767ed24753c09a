/*
 * Shows one store's goods list with a type list beside it and a cart bar. initViews builds both
 * lists and registers for cart changes, then asks StorePresenter for the shop. The presenter
 * answers through setShopDetail, setGoodsData and setShopCartCount. A tap on a type goes to the
 * presenter, which answers with scrollGoodsList. Scrolling the goods moves the type highlight
 * through title_index, which setGoodsData's group callback fills and the scroll listener reads.
 * Cart edits made anywhere reach GoodsProvider, whose notifications make the presenter recount
 * totals and rebuild the goods list through refreshList.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.BaseResultBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.GoodsBean;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.GoodsTypeBean;
import com.galtevia.divinelandbj.SZWaimai_yh.db.GoodsProvider;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.GoodsListAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.GoodsListTypeAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.base.BaseActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.presenter.StorePresenter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.view.StoreView;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs.GoodsCartDialog;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.StickyHeader.GroupItem;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.StickyHeader.GroupItemDecoration;
import com.galtevia.divinelandbj.SZWaimai_yh.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The single store of StorePresenter (its shop id is fixed there): goods grouped by type beside the
 * type list, and the cart bar. Nothing in the app starts it yet; it is reached by intent. Like
 * ShopDetailActivity it follows every cart change in GoodsProvider.
 */
public class StoreActivity extends BaseActivity<StorePresenter> implements StoreView, View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.recycler_view_type)
    RecyclerView recycler_view_type;
    @BindView(R.id.recycler_view)
    XRecyclerView recycler_view;
    @BindView(R.id.iv_shop_cart)
    BGABadgeImageView iv_shop_cart;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_send_price)
    TextView tv_send_price;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private GoodsListTypeAdapter adapter_type;
    private GoodsListAdapter adapter;
    /**
     * Kept as a field because the scroll listener and scrollGoodsList both work through it.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Start position of each type group in the goods list (as the sticky headers count them); null
     * until the goods arrive.
     */
    private ArrayList<Integer> title_index;
    /**
     * Runs on the main looper, so the presenter's callbacks may touch views. Totals are re-queried
     * before the goods counts are rebuilt.
     */
    private final ContentObserver cartObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            presenter.queryDb();
            presenter.onGoodsDataChange();
        }
    };

    @Override
    protected StorePresenter getPresenter() {
        return new StorePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(tool_bar, R.string.title_shop_detail);
        adapter_type = new GoodsListTypeAdapter(this);
        recycler_view_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view_type.setAdapter(adapter_type);
        // The presenter turns the tapped type into a goods position and calls back
        // scrollGoodsList.
        adapter_type.setOnItemClickListener((view, position, bean) -> presenter.onTypeClick(bean));

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Type 2: the add animation goes to this activity.
        adapter = new GoodsListAdapter(this, 2);
        // No loading listener is set, so the list is filled once by setGoodsData and by
        // refreshList, never by a pull.
        recycler_view.setPullRefreshEnabled(false);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling before the goods arrive must not touch the type list.
                if (title_index == null) {
                    return;
                }
                // The last group that starts at or above the first visible row is the current type.
                for (int i = 0; i < title_index.size(); i++) {
                    // Example: title_index [0, 4, 6] and first visible row 5: i=0 selects type 0,
                    // i=1 selects type 1, and i=2 fails as 5 < 6, so type 1 stays selected.
                    if (linearLayoutManager.findFirstVisibleItemPosition() >= title_index.get(i)) {
                        adapter_type.setSelectPosition(i);
                    }
                }
            }
        });
        // A goods tap is handed to the presenter with its bean.
        adapter.setOnItemClickListener((view, position, bean) -> presenter.onGoodsClick(bean));
        // Inflated without a parent, so the layout attributes on the footer's root are ignored.
        // The empty callbacks leave the footer unchanged in every load state.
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

        iv_shop_cart.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // notifyForDescendants is true, so changes to any URI below GoodsProvider.URI reach the
        // observer; onDestroy removes it again.
        getContentResolver().registerContentObserver(GoodsProvider.URI, true, cartObserver);
        // Starts the loads whose results come back through setShopDetail and setGoodsData.
        presenter.getShopDetail();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shop_cart:
                presenter.showShopCart();
                break;
            case R.id.tv_submit:
                presenter.submit(0);
                break;
        }
    }

    @Override
    public void setGoodsData(final ArrayList<GoodsBean> goodslist, ArrayList<GoodsTypeBean> goodsTypelist) {
        // Replaced on every call; the setGroup callback below fills it.
        title_index = new ArrayList<>();
        View header = getLayoutInflater().inflate(R.layout.item_sticky_header, null);
        // The sticky header takes the list's width at the moment this runs.
        header.setLayoutParams(new ViewGroup.LayoutParams(recycler_view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        recycler_view.addItemDecoration(new GroupItemDecoration(this, header, new GroupItemDecoration.DecorationCallback() {
            @Override
            public void setGroup(List<GroupItem> groupData) {
                // A group starts where the type changes; groups after the first start one row
                // later, as StorePresenter.onTypeClick scrolls.
                String groupId = "";
                // Goods must arrive sorted by type: a type that shows up again later opens a
                // second group. Example: types A, A, A, B, B, C start groups at i = 0, 3, 5,
                // stored as 0, 4, 6.
                for (int i = 0; i < goodslist.size(); i++) {
                    GoodsBean bean = goodslist.get(i);
                    if (!groupId.equals(bean.getTypeId())) {
                        groupId = bean.getTypeId();
                        int index = i == 0 ? 0 : i + 1;
                        GroupItem item = new GroupItem(index);
                        title_index.add(index);
                        item.setData("name", bean.getTypeName());
                        groupData.add(item);
                    }
                }
            }

            @Override
            public void buildGroupView(View headerParentView, GroupItem groupItem) {
                TextView tv_name = headerParentView.findViewById(R.id.tv_text);
                // Reads back the type name stored under "name" in setGroup.
                tv_name.setText(groupItem.getData("name").toString());
            }
        }));
        // The decoration is added before the rows, so the headers are in place when the rows first
        // draw.
        adapter.refresh(goodslist);
        adapter_type.refresh(goodsTypelist);
    }

    @Override
    public void setShopDetail(BaseResultBean data) {
        TextView title = tool_bar.findViewById(R.id.toolbar_title);
        if (title != null) {
            title.setText(data.getShopname());
        }
        tv_send_price.setText(getString(R.string.lbl_send_price, data.getSendmoney() == null ? "" : data.getSendmoney()));
        // Only a status of "0" disables ordering; other values leave the button as it was, and
        // nothing here enables it again.
        if ("0".equals(data.getShopstatus())) {
            tv_submit.setEnabled(false);
            tv_submit.setText(R.string.tip_string_155);
        }
    }

    /**
     * allCount is the cart total with the lunch-box fees (the second currency's total is not
     * shown).
     */
    @Override
    public void setShopCartCount(int carts, String allCount, String s) {
        // A count of zero or less hides the badge.
        if (carts > 0) {
            iv_shop_cart.showTextBadge("" + carts);
        } else {
            iv_shop_cart.hiddenBadge();
        }
        tv_price.setText(getString(R.string.lbl_cart_price, allCount));
    }

    @Override
    public void scrollGoodsList(int position) {
        // Offset 0 puts the group's first row at the very top of the list.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void showShopCartDialog(String orderType, String isOpenChangci, String sp_qsf, String shopFee, String distName) {
        GoodsCartDialog dialog = new GoodsCartDialog(this, orderType, isOpenChangci, sp_qsf, shopFee, distName);
        dialog.setListener(new GoodsCartDialog.OnShopCartSubmitListener() {
            @Override
            public void onSubmit() {
                presenter.submit(0);
            }

            @Override
            public void onChange() {
                // Cart edits in the sheet reach the goods list through the presenter; submitting
                // from the sheet makes the same call as the bar's button.
                presenter.onDialogGoodsDataChange();
            }
        });
        dialog.show();
    }

    @Override
    public void refreshList(ArrayList<GoodsBean> goodslist) {
        // Called again after each cart change, so the rows show the new counts.
        adapter.refresh(goodslist);
    }

    /**
     * Called by StorePresenter.onDialogGoodsDataChange: the goods list shows the cart's counts.
     */
    public void onGoodsDataChange() {
        presenter.onGoodsDataChange();
    }

    /**
     * Called by StorePresenter for a tap on a goods row.
     */
    public void gotoGoodsDetail(String goodsid) {
        presenter.goToGoodsDetail(goodsid);
    }

    /**
     * Called by GoodsListAdapter after a goods was added: buyImg flies to the cart.
     */
    public void setAnim(ImageView buyImg, int[] startXY) {
        // Reuses the shared helper, with this activity's cart icon as the target.
        ShopDetailActivity.flyToCart(this, buyImg, startXY, iv_shop_cart);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, matching the registration in initViews, so no later cart
        // change reaches this activity's presenter.
        getContentResolver().unregisterContentObserver(cartObserver);
        super.onDestroy();
    }

    @Override
    public void ToastMessage(String msg) {
        toast(msg);
    }
}
