/*
 * Shows one row per shop group on an order confirmation screen. Each row sums the group's cart
 * lines into an item count and price, takes off a coupon amount and, for VIP users, a member
 * discount, and writes the totals back into the shared DataListBean list. onBindViewHolder drives
 * the whole row: it fills text, toggles the coupon and discount rows, and wires click and focus
 * listeners. Remarks typed into the row's EditText flow through the holder's TxtWatcher, which
 * reports to ConfirmCarOrderAdapterListen and stores the text on the bean so a rebind restores it.
 */
package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.adapter.OrderGoodsAdapter;
import com.dorrivik.qlyigou1.adapter.listen.OnItemClickListener;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.utils.AmountUtil;
import com.dorrivik.qlyigou1.view.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmCarOrderAdapter extends RecyclerView.Adapter<ConfirmCarOrderAdapter.MyViewHolder> {

    private Context context;
    /**
     * Shop groups shown as rows. The adapter reads these beans and also writes totals, pay price
     * and remark into them, so the caller sees the computed values through the same list.
     */
    private List<ResultBean.DataListBean> mListGoods_select;
    ConfirmCarOrderAdapterListen mConfirmCarOrderAdapterListen;
    OnItemClickListener<ResultBean.DataListBean> onItemClickListener;
    /**
     * Multiplier applied to the post-coupon price for VIP users; for example 0.9 takes 10% off.
     */
    private float discount;//折扣
    private boolean isVip;//是否开通vip

    /**
     * discount and isVip end up as the passed arguments; the defaults assigned first are
     * overwritten.
     */
    public ConfirmCarOrderAdapter(Context context, List<ResultBean.DataListBean> mListGoods_select,float discount,boolean isVip) {
        this.context = context;
        this.discount = 1;
        this.isVip = false;
        this.mListGoods_select = mListGoods_select;
        this.discount = discount;
        this.isVip = isVip;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item is not attached here; RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_confirm_car_order_group, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        ResultBean.DataListBean mDataListBean = mListGoods_select.get(position);
        // Stays true only while every cart line has a null productType or "0". Any other type
        // marks the whole group special.
        boolean nonSpecial = true;//不是特殊商品

        double dbGoodsGroupPrice = 0;
        int iGoodsNum = 0;

        if (mDataListBean != null) {
            holder.tvName.setText(mDataListBean.getShopName());

            holder.lvGoods.setAdapter(new OrderGoodsAdapter(context, mDataListBean.getCartList()));
            // Count and price are parsed from strings, so a non-numeric value throws
            // NumberFormatException out of the bind. Example: lines (price "10.5", count "2") and
            // ("3", "1") give iGoodsNum 3 and dbGoodsGroupPrice 24.0.
            for (int i = 0; i < mDataListBean.getCartList().size(); i++) {
                String productType = mDataListBean.getCartList().get(i).getProductType();
                if (productType != null && !productType.equals("0")) {
                    //特殊商品
                    nonSpecial = false;
                }

                iGoodsNum += Integer.parseInt(mDataListBean.getCartList().get(i).getCount());
                dbGoodsGroupPrice += Double.parseDouble(mDataListBean.getCartList().get(i).getPrice()) * Integer.parseInt(mDataListBean.getCartList().get(i).getCount());
            }
            // Stores the raw sum and count on the bean before any coupon or discount is taken off.
            mDataListBean.setGoodsGroupPrice(String.valueOf(dbGoodsGroupPrice));
            mDataListBean.setCount(String.valueOf(iGoodsNum));

            if (nonSpecial) {
                holder.llYhq.setVisibility(View.VISIBLE);
                holder.llHyzk.setVisibility(View.VISIBLE);
            } else {
                holder.llHyzk.setVisibility(View.GONE);
                holder.llYhq.setVisibility(View.GONE);
            }
            // Overrides the llHyzk visibility set just above. The discount row ends visible only
            // for a VIP user with an ordinary group, while llYhq keeps the ordinary-group rule
            // alone.
            if(isVip&&nonSpecial){
                holder.llHyzk.setVisibility(View.VISIBLE);
            }else{
                holder.llHyzk.setVisibility(View.GONE);
            }
        }
        // Shows the undiscounted total first; the branches below replace tvPrice with the reduced
        // amount.
        holder.tvNumGoods.setText("共计" + String.valueOf(iGoodsNum) + "件商品");
        holder.tvPrice.setText("¥" + AmountUtil.get2Double(dbGoodsGroupPrice));
        if (mDataListBean != null && mDataListBean.getCouponAmount() != null) {
            holder.tvYh.setText("- ¥" + mDataListBean.getCouponAmount());
            // The coupon comes off before the member discount, and a coupon larger than the total
            // clamps the price to 0. Continuing the example, 24.0 with coupon "5" gives 19.0.
            dbGoodsGroupPrice = dbGoodsGroupPrice - Double.parseDouble(mDataListBean.getCouponAmount());
            dbGoodsGroupPrice = (dbGoodsGroupPrice < 0) ? 0 : dbGoodsGroupPrice;
            holder.tvPrice.setText("¥" + AmountUtil.get2Double(dbGoodsGroupPrice));

        } else {
            holder.tvYh.setText("选择优惠券");
        }
        if(isVip&&nonSpecial){
            // The discount applies to the post-coupon price: 19.0 with discount 0.9 shows a saving
            // of 1.9 and a price of 17.1.
            holder.tvZkyh.setText("- ¥" +AmountUtil.get2Double(dbGoodsGroupPrice*(1 - discount)));
            dbGoodsGroupPrice = dbGoodsGroupPrice*discount;
            holder.tvPrice.setText("¥" + AmountUtil.get2Double(dbGoodsGroupPrice));
        }else{
            holder.tvZkyh.setText("折扣0.0");
            holder.tvPrice.setText("¥" + AmountUtil.get2Double(dbGoodsGroupPrice));
        }
        // Final payable amount for this group, stored as the string returned by
        // AmountUtil.get2Double.
        mDataListBean.setPayPrice(AmountUtil.get2Double(dbGoodsGroupPrice));

        // Restores the remark saved by TxtWatcher.afterTextChanged, so a recycled row shows this
        // group's own text and character count.
        if (mDataListBean.getRemark() != null) {
            holder.etMessage.setText(mDataListBean.getRemark());
            holder.tvMessageSize.setText("(" + mDataListBean.getRemark().length() + "/100)");
        } else {
            holder.etMessage.setText("");
            holder.tvMessageSize.setText("(0/100)");
        }


        holder.llHyzk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens without a registered listener. With one, the click only rebinds
                // every row, which recomputes prices from the beans.
                if(onItemClickListener == null){
                    return;
                }
                notifyDataSetChanged();
            }
        });


        holder.llYhq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener == null){
                    return;
                }
                // Hands the group bean to the listener, then redraws all rows so that any change
                // the listener made to the bean shows in the price.
                onItemClickListener.onItemClick(holder.llYhq, position, mListGoods_select.get(position));
                notifyDataSetChanged();
            }
        });


        // Points the holder's single watcher at this row's position and counter. This runs on
        // every bind because holders are reused for other positions.
        holder.mTxtWatcher.buildWatcher(position, holder.tvMessageSize);
        holder.etMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The watcher is attached only while the field has focus. As a result, the setText
                // calls earlier in this method do not reach it when the field is unfocused.
                if (hasFocus) {
                    holder.etMessage.addTextChangedListener(holder.mTxtWatcher);
                } else {
                    holder.etMessage.removeTextChangedListener(holder.mTxtWatcher);
                }

            }
        });

    }

    public void setOnItemClickListener(@NonNull OnItemClickListener<ResultBean.DataListBean> l) {
        onItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        return mListGoods_select.size();
    }

    /**
     * Holder that finds its views through getView as it is constructed. Its fields are the same
     * ones the MyViewHolder_ViewBinding class assigns.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Must be declared above the view fields. Field initializers run in text order after
         * super(itemView), so both the map and itemView exist when each getView call runs.
         */
        private Map<Integer, View> mViewMap = new HashMap<>();

        /**
         * Caches findViewById results per id; an id not found caches and returns null.
         */
        public View getView(int resId) {
            View view = mViewMap.get(resId);
            if (view == null) {
                view = itemView.findViewById(resId);
                mViewMap.put(resId, view);
            }
            return view;
        }

        @BindView(R.id.tv_name)
        TextView tvName = (TextView) getView(R.id.tv_name);
        @BindView(R.id.lv_goods)
        MyListView lvGoods = (MyListView) getView(R.id.lv_goods);
        @BindView(R.id.tv_yh)
        TextView tvYh = (TextView) getView(R.id.tv_yh);
        @BindView(R.id.ll_yhq)
        LinearLayout llYhq = (LinearLayout) getView(R.id.ll_yhq);
        @BindView(R.id.et_message)
        EditText etMessage = (EditText) getView(R.id.et_message);
        @BindView(R.id.tv_message_size)
        TextView tvMessageSize = (TextView) getView(R.id.tv_message_size);
        @BindView(R.id.tv_num_goods)
        TextView tvNumGoods = (TextView) getView(R.id.tv_num_goods);
        @BindView(R.id.tv_price)
        TextView tvPrice = (TextView) getView(R.id.tv_price);
        @BindView(R.id.tv_zkyh)
        TextView tvZkyh = (TextView) getView(R.id.tv_zkyh);
        @BindView(R.id.iv_zk)
        ImageView ivZk = (ImageView) getView(R.id.iv_zk);
        @BindView(R.id.ll_hyzk)
        LinearLayout llHyzk = (LinearLayout) getView(R.id.ll_hyzk);

        /**
         * One watcher per holder, re-aimed by buildWatcher on each bind.
         */
        private TxtWatcher mTxtWatcher = new TxtWatcher();

    }

    public void setConfirmCarOrderAdapterListen(ConfirmCarOrderAdapterListen confirmCarOrderAdapterListen) {
        mConfirmCarOrderAdapterListen = confirmCarOrderAdapterListen;
    }

    /**
     * Callback for remark edits. onEditTextChanged gets the row position and the current text, or
     * "" when the field is emptied.
     */
    public interface ConfirmCarOrderAdapterListen {
        void onEditTextChanged(int position, String str);

        void setPriceTotal();
    }

    /**
     * Routes text changes in a row's remark field to the callback and back into the bean at
     * mPosition.
     */
    public class TxtWatcher implements TextWatcher {

        private int mPosition;
        private TextView tvMessageSize;

        public void buildWatcher(int position, TextView mtvMessageSize) {
            mPosition = position;
            tvMessageSize = mtvMessageSize;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The callback and counter update happen only when a ConfirmCarOrderAdapterListen is
            // set; without one, the counter is not refreshed here.
            if (s.length() > 0) {
                if (mConfirmCarOrderAdapterListen != null) {
                    mConfirmCarOrderAdapterListen.onEditTextChanged(mPosition, s.toString());
                    tvMessageSize.setText("(" + s.length() + "/100)");
                }
            } else {
                if (mConfirmCarOrderAdapterListen != null) {
                    mConfirmCarOrderAdapterListen.onEditTextChanged(mPosition, "");
                    tvMessageSize.setText("(0/100)");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs whether or not a callback is set, so the bean's remark follows every change
            // while the watcher is attached.
            mListGoods_select.get(mPosition).setRemark(s.toString());
        }
    }
}
