/*
 * Drives an expandable shopping-cart list in which each group is a shop bean and each child is one
 * cart item of that shop. One shared click listener serves the row views and also outside controls
 * (select all, delete all, pay) that fetch it through getAdapterListener. It tells sources apart
 * by view id and reads positions or beans from the tags that the view methods set. Selection
 * changes go through ShoppingCartBiz, then setSettleInfo pushes fresh totals to the change
 * listener and notifyDataSetChanged redraws. Quantity edits and deletions are posted to the
 * server, and checkout opens ConfirmCarOrderFra with a trimmed copy of the one selected shop.
 */
package com.dorrivik.qlyigou1.shoppingcart.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.qlyigou1.GlobalBeans;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.biz.ActivitySwitcher;
import com.dorrivik.qlyigou1.biz.EventCenter;
import com.dorrivik.qlyigou1.http.BaseCallback;
import com.dorrivik.qlyigou1.http.OkHttpHelper;
import com.dorrivik.qlyigou1.http.SpotsCallBack;
import com.dorrivik.qlyigou1.http.Url;
import com.dorrivik.qlyigou1.shoppingcart.biz.OnShoppingCartChangeListener;
import com.dorrivik.qlyigou1.shoppingcart.biz.ShoppingCartBiz;
import com.dorrivik.qlyigou1.ui.fragment.buy.ConfirmCarOrderFra;
import com.dorrivik.qlyigou1.ui.fragment.goods.ComGoodsDetailFra;
import com.dorrivik.qlyigou1.utils.PicassoUtil;
import com.dorrivik.qlyigou1.utils.SharePrefUtil;
import com.dorrivik.qlyigou1.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Views of one shop header row, kept as the row's tag so a recycled row skips findViewById.
     */
    class GroupViewHolder {
        TextView tvShopName;
        ImageView ivCheckGroup;
    }

    /**
     * Views of one cart item row, kept as the row's tag for reuse when rows are recycled.
     */
    class ChildViewHolder {
        LinearLayout llEdit;
        ImageView ivSelect;
        TextView tvGoodsNum;//商品数量实际修改项
        TextView tvName;//商品name
        ImageView ivImg;
        LinearLayout llAdd;
        LinearLayout llReduce;
        TextView tvRealNum;//真实商品数量
        TextView tvHeavy;
        RelativeLayout rlItem;
        ImageView ivDelete;
        TextView tvPriceNew;
    }

    /**
     * The shops currently shown. setList stores the caller's list itself, so selection flags
     * changed here land on the caller's beans.
     */
    private List<ResultBean.DataListBean> mListGoods = new ArrayList<>();
    /**
     * Rebuilt on each pay click from deep copies, so trimming it never touches mListGoods.
     */
    private List<ResultBean.DataListBean> mListGoods_select = new ArrayList<>();
    private List accountGoods = new ArrayList();
    private OnShoppingCartChangeListener mChangeListener;
    private Context mContext;
    /**
     * The last select-all state returned by ShoppingCartBiz; it is passed back in when the
     * select-all control is toggled.
     */
    private boolean isSelectAll = false;
    /**
     * When true, child rows show the quantity stepper and delete icon instead of the "xN" count.
     */
    private boolean isEdite = false;
    OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private String uid;
    /**
     * Sent with every request, passed to checkout, and used to choose the GOODTYPE preference
     * value.
     */
    private String type;

    public MyExpandableListAdapter(Context context, String type) {

        mContext = context;
        this.type = type;
    }

    /**
     * Replaces the data and pushes new totals, but does not call notifyDataSetChanged itself.
     */
    public void setList(List<ResultBean.DataListBean> listGoods) {
        this.mListGoods = listGoods;
        setSettleInfo();
    }

    /**
     * Redraws so that getChildView re-applies the edit-mode visibility to every visible row.
     */
    public void setEdite(boolean edite) {
        this.isEdite = edite;
        notifyDataSetChanged();
    }

    public void setOnShoppingCartChangeListener(OnShoppingCartChangeListener listener) {
        this.mChangeListener = listener;
    }

    /**
     * Lets views outside the list, such as select all, delete all and pay, send their clicks into
     * the same onClick dispatch.
     */
    public View.OnClickListener getAdapterListener() {
        return listener;
    }

    @Override
    public int getGroupCount() {
        return mListGoods.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes every shop bean has a non-null cart list.
        return mListGoods.get(groupPosition).getCartList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListGoods.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mListGoods.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, which shift when the data changes, so they are not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_shop, parent, false);
            groupViewHolder.tvShopName = convertView.findViewById(R.id.tv_shop_name);
            groupViewHolder.ivCheckGroup = convertView.findViewById(R.id.iv_select_group);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        boolean isGroupSelected = mListGoods.get(groupPosition).isGroupSelected();
        ShoppingCartBiz.checkItem(isGroupSelected, groupViewHolder.ivCheckGroup);
        groupViewHolder.tvShopName.setText(mListGoods.get(groupPosition).getShopName());
        // The group position is stored as an Integer; onClick turns it back into an int through
        // String.valueOf and parseInt.
        groupViewHolder.ivCheckGroup.setTag(groupPosition);
        groupViewHolder.ivCheckGroup.setOnClickListener(listener);
        groupViewHolder.tvShopName.setOnClickListener(listener);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shopping_cart_list_item_item_layout, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvName = convertView.findViewById(R.id.tv_name);
            childViewHolder.ivSelect = convertView.findViewById(R.id.iv_select);
            childViewHolder.ivDelete = convertView.findViewById(R.id.iv_delete);
            childViewHolder.llAdd = convertView.findViewById(R.id.ll_add);
            childViewHolder.llReduce = convertView.findViewById(R.id.ll_reduce);
            childViewHolder.llEdit = convertView.findViewById(R.id.ll_edit);
            childViewHolder.tvHeavy = convertView.findViewById(R.id.tv_heavy);
            childViewHolder.tvPriceNew = convertView.findViewById(R.id.tvPriceNew);
            childViewHolder.tvRealNum = convertView.findViewById(R.id.tv_real_num);
            childViewHolder.tvGoodsNum = convertView.findViewById(R.id.tv_goods_num);
            childViewHolder.ivImg = convertView.findViewById(R.id.iv_img);
            childViewHolder.rlItem = convertView.findViewById(R.id.rl_item);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        ResultBean.DataListBean.CartListBean bean = mListGoods.get(groupPosition).getCartList().get(childPosition);
        boolean isChildSelected = mListGoods.get(groupPosition).getCartList().get(childPosition).isChildSelected();
        String price = "¥" + bean.getPrice();
        // The count arrives as a String; a non-numeric value makes parseInt throw while the row is
        // being bound.
        int num = Integer.parseInt(bean.getCount());
        String content = bean.getSkuName();
        String skuName = mListGoods.get(groupPosition).getCartList().get(childPosition).getProductName();

        // Position tags use the form "group,child"; for example, group 2 and child 0 give "2,0",
        // which onClick splits on the comma.
        childViewHolder.ivSelect.setTag(groupPosition + "," + childPosition);
        childViewHolder.tvName.setText(skuName);

        childViewHolder.tvPriceNew.setText(price);
        childViewHolder.tvGoodsNum.setText(num + "");
        childViewHolder.tvRealNum.setText("x" + num);
        childViewHolder.tvHeavy.setText(content);

        PicassoUtil.setImag(mContext, bean.getImage(), childViewHolder.ivImg);

        // The stepper buttons carry the item bean itself, so onClick can change it without an
        // index lookup.
        childViewHolder.llAdd.setTag(bean);
        childViewHolder.llReduce.setTag(bean);
        childViewHolder.ivDelete.setTag(groupPosition + "," + childPosition);
        childViewHolder.rlItem.setTag(groupPosition + "," + childPosition);

        ShoppingCartBiz.checkItem(isChildSelected, childViewHolder.ivSelect);
        // Visibility is set in both branches because a recycled row may still hold the other
        // mode's state.
        if (isEdite) {
            childViewHolder.llEdit.setVisibility(View.VISIBLE);
            childViewHolder.ivDelete.setVisibility(View.VISIBLE);
            childViewHolder.tvRealNum.setVisibility(View.GONE);
        } else {
            childViewHolder.llEdit.setVisibility(View.GONE);
            childViewHolder.ivDelete.setVisibility(View.GONE);
            childViewHolder.tvRealNum.setVisibility(View.VISIBLE);
        }

        childViewHolder.ivSelect.setOnClickListener(listener);
        childViewHolder.ivDelete.setOnClickListener(listener);
        childViewHolder.llAdd.setOnClickListener(listener);
        childViewHolder.llReduce.setOnClickListener(listener);
        childViewHolder.rlItem.setOnClickListener(listener);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false leaves child clicks to the rl_item listener instead of the list's own
        // child-click handling.
        return false;
    }

    /**
     * Single handler for every clickable view, chosen by view id. Each branch that changes
     * selection or counts finishes with setSettleInfo and notifyDataSetChanged.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int i = v.getId();
            if (i == R.id.iv_select_all) {
                // ShoppingCartBiz flips selection for all shops based on the current flag, updates
                // the icon, and returns the new flag.
                isSelectAll = ShoppingCartBiz.selectAll(mListGoods, isSelectAll, (ImageView) v);
                setSettleInfo();
                notifyDataSetChanged();

            } else if (i == R.id.tv_delete_all) {
                // Collects the cart ids of every selected item across all shops, so all of them
                // are sent in one delete request.
                List<String> cartIds = new ArrayList<>();
                for (int i1 = 0; i1 < mListGoods.size(); i1++) {
                    for (int i2 = 0; i2 < mListGoods.get(i1).getCartList().size(); i2++) {
                        if (mListGoods.get(i1).getCartList().get(i2).isChildSelected()) {
                            cartIds.add(mListGoods.get(i1).getCartList().get(i2).getCartId());
                        }
                    }
                }
                if (cartIds.size() > 0) {
                    delCart(cartIds);
                } else {
                    ToastUtil.show("请选择要删除的商品");
                }

            } else if (i == R.id.iv_delete) {
                String pos = String.valueOf(v.getTag());
                // Only a "group,child" tag is acted on; any other tag value is ignored.
                if (pos.contains(",")) {
                    String[] split = pos.split(",");
                    int groupPosition = Integer.parseInt(split[0]);
                    int childPosition = Integer.parseInt(split[1]);
                    List<String> cartIds = new ArrayList<>();
                    cartIds.add(mListGoods.get(groupPosition).getCartList().get(childPosition).getCartId());
                    delCart(cartIds);
                }

            } else if (i == R.id.tv_go_pay) {//结算
                // Counts shops that have anything selected. A group-selected shop counts without
                // scanning its items, and the item scan stops at the first selected item, so each
                // shop adds at most one. For example, shop A with one selected item and shop B
                // fully selected give countShop 2, which shows the one-shop toast and returns.
                mListGoods_select.clear();
                int countShop = 0;
                for (int i1 = 0; i1 < mListGoods.size(); i1++) {
                    // A Gson round trip makes a deep copy, so the removals below trim only the
                    // copy and not the displayed cart.
                    ResultBean.DataListBean list_con = new Gson().fromJson(new Gson().toJson(mListGoods.get(i1)), ResultBean.DataListBean.class);
                    if (mListGoods.get(i1).isGroupSelected()) {
                        countShop++;
                        mListGoods_select.add(list_con);
                    } else {
                        for (int i2 = 0; i2 < mListGoods.get(i1).getCartList().size(); i2++) {
                            if (mListGoods.get(i1).getCartList().get(i2).isChildSelected()) {
                                countShop++;
                                mListGoods_select.add(list_con);
                                break;
                            }
                        }
                    }
                }
                if (countShop > 1) {
                    ToastUtil.show("一次只能结算一个店铺");
                    return;
                } else if (countShop == 0) {
                    ToastUtil.show("请选择要结算的商品");
                    return;
                }

                // Removes unselected items from the copied shop. The i2-- step re-checks the index
                // that the next item shifted into. For example, [sel, unsel, unsel, sel] becomes
                // [sel, sel] without skipping the second unsel.
                for (int i1 = 0; i1 < mListGoods_select.size(); i1++) {
                    ResultBean.DataListBean bean = mListGoods_select.get(i1);
                    for (int i2 = 0; i2 < bean.getCartList().size(); i2++) {
                        if (!bean.getCartList().get(i2).isChildSelected()) {
                            bean.getCartList().remove(i2);
                            i2--;
                        }
                    }
                }

                // After the checks above countShop is exactly one, so exactly one shop was added
                // to the list.
                if (mListGoods_select.size() > 0) {
                    Bundle bundle = new Bundle();
                    // The list was created as an ArrayList, which is Serializable, so the cast
                    // succeeds.
                    bundle.putSerializable("dataList", (Serializable) mListGoods_select);
                    bundle.putString("type", type);
                    ActivitySwitcher.startFragment(mContext, ConfirmCarOrderFra.class, bundle);
                    // GOODTYPE is written only for the types "0" and "1"; for any other value the
                    // stored preference keeps its old value.
                    switch (type) {
                        case "0":
                            SharePrefUtil.saveString(mContext, "GOODTYPE", "0");
                            break;
                        case "1":
                            SharePrefUtil.saveString(mContext, "GOODTYPE", "1");
                            break;
                    }
                } else {
                    ToastUtil.show("请选择商品");
                }
            } else if (i == R.id.iv_select_group) {//treeview group item 选中
                int position = Integer.parseInt(String.valueOf(v.getTag()));
                // selectGroup returns whether everything is now selected, and selectAll() passes
                // that on so the outer select-all control matches.
                isSelectAll = ShoppingCartBiz.selectGroup(mListGoods, position);
                selectAll();
                setSettleInfo();
                notifyDataSetChanged();

            } else if (i == R.id.iv_select) {//treeview child item 选中
                String tag = String.valueOf(v.getTag());
                if (tag.contains(",")) {
                    String[] split = tag.split(",");
                    int groupPosition = Integer.parseInt(split[0]);
                    int childPosition = Integer.parseInt(split[1]);
                    isSelectAll = ShoppingCartBiz.selectOne(mListGoods, groupPosition, childPosition);
                    selectAll();
                    setSettleInfo();
                    notifyDataSetChanged();
                }
            } else if (i == R.id.rl_item) {
                String pos = String.valueOf(v.getTag());
                if (pos.contains(",")) {
                    String[] split = pos.split(",");
                    int groupPosition = Integer.parseInt(split[0]);
                    int childPosition = Integer.parseInt(split[1]);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mListGoods.get(groupPosition).getCartList().get(childPosition).getProductId());
                    ActivitySwitcher.startFragment(mContext, ComGoodsDetailFra.class, bundle);
                }
            } else if (i == R.id.ll_add) {
                // The quantity text is found through the stepper's parent layout. updateCart runs
                // after ShoppingCartBiz has handled the bean, so it posts whatever count the bean
                // holds after that call.
                ShoppingCartBiz.addOrReduceGoodsNum(true, (ResultBean.DataListBean.CartListBean) (v.getTag()), (TextView) ((View) (v.getParent())).findViewById(R.id.tv_goods_num));
                setSettleInfo();
                notifyDataSetChanged();
                updateCart((ResultBean.DataListBean.CartListBean) (v.getTag()));
            } else if (i == R.id.ll_reduce) {
                // Same order as the add branch: change locally, refresh totals and rows, then post
                // the bean's count.
                ShoppingCartBiz.addOrReduceGoodsNum(false, (ResultBean.DataListBean.CartListBean) (v.getTag()), (TextView) ((View) (v.getParent())).findViewById(R.id.tv_goods_num));
                setSettleInfo();
                notifyDataSetChanged();
                updateCart((ResultBean.DataListBean.CartListBean) (v.getTag()));
            }

        }
    };

    /**
     * Sends the bean's current count. If the request fails, the cart is refreshed from the server
     * and a toast is shown.
     */
    private void updateCart(ResultBean.DataListBean.CartListBean bean) {
        // The uid comes from preferences and is an empty string when none is saved.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "updateCart");
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        map.put("cartId", bean.getCartId());
        map.put("count", bean.getCount());
        map.put("type", type);
        OkHttpHelper.getInstance().post_json(mContext, Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            // This handler does nothing; the toast and the refresh event are sent only from
            // onError.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show("修改数量失败");
                // Asks the app's event center to refresh the cart, so the shown counts can be
                // reloaded after a rejected change.
                GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_REFRESHCAR);
            }

            @Override
            public void onResponse(Response response) {

            }


        });
    }

    /**
     * Deletes the given cart ids in one request, sent as a list under "cartId". This adapter does
     * not remove the items itself; success only sends the refresh-cart event.
     */
    private void delCart(List<String> cartIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "delCart");
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        map.put("cartId", cartIds);
        map.put("type", type);
        OkHttpHelper.getInstance().post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_REFRESHCAR);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    /**
     * Passes the current select-all flag to the change listener, if one is set.
     */
    private void selectAll() {
        if (mChangeListener != null) {
            mChangeListener.onSelectItem(isSelectAll);
        }
    }

    /**
     * ShoppingCartBiz returns two strings for the current list, and they are forwarded in order.
     * Nothing is sent when no listener is set or the result is null.
     */
    private void setSettleInfo() {
        String[] count = ShoppingCartBiz.getShoppingCount(mListGoods);
        if (mChangeListener != null && count != null) {
            mChangeListener.onDataChange(count[0], count[1]);
        }
    }
}
