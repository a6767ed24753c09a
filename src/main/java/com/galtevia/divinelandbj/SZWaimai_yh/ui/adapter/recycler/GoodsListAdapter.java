/*
 * Shows goods in item_goods_list rows with image, name, description, price, quantity in cart and
 * sales count, plus add and remove buttons. Each press updates the stored cart through DbUtil,
 * writes the new count into the adapter's data and redraws the list. An add press also starts the
 * fly-to-cart animation on the host activity, whose class depends on type. The context passed in
 * must be that activity.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.bean.GoodsBean;
import com.galtevia.divinelandbj.SZWaimai_yh.db.DbUtil;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.ShopDetailActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.activity.StoreActivity;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.util.ImgLoad;
import com.galtevia.divinelandbj.SZWaimai_yh.util.TypeUtil;

public class GoodsListAdapter extends BaseRecycleAdapter<GoodsBean> {

    private ImageView buyImg;
    /**
     * With type 1 the context must be a ShopDetailActivity, and with any other value a
     * StoreActivity; startAnim casts the context and throws ClassCastException if it is the wrong
     * one.
     */
    private int type;//1 ShopDetailActivity 其他 StoreActivity

    public GoodsListAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position, final GoodsBean bean) {
        final TextView tv_num = (TextView) holder.getView(R.id.tv_num);
        ImageView iv_jian = (ImageView) holder.getView(R.id.iv_jian);
        final ImageView iv_add = (ImageView) holder.getView(R.id.iv_add);
        ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_sell = (TextView) holder.getView(R.id.tv_sell);
        TextView tv_other = (TextView) holder.getView(R.id.tv_other);
        TextView tv_md_price = (TextView) holder.getView(R.id.tv_md_price);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        // With no images, an empty string goes to ImgLoad.Glide; otherwise the first image is
        // used.
        String img = "";
        if (bean.getGoodsimage() == null || bean.getGoodsimage().size() == 0) {
        } else {
            img = bean.getGoodsimage().get(0);
        }
        ImgLoad.Glide(context, iv_img, img);
        tv_name.setText(bean.getGoodsname());
        tv_other.setText(bean.getGoodsdesc());
        tv_price.setText("¥ " + bean.getPrice());
        // This displayed count is what the add and remove handlers parse as the current quantity.
        tv_num.setText(bean.getBuyCount() + "");
        tv_sell.setText(TypeUtil.YS() + bean.getCount());
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons ignore presses while the bean reports isCanAdd() as false.
                if (!bean.isCanAdd()) {
                    return;
                }
                // The position is the one captured at bind time and indexes straight into datas.
                addPosition(position, bean, tv_num);
                startAnim(iv_add, type);
            }
        });
        iv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bean.isCanAdd()) {
                    return;
                }
                jianPosition(position, bean, tv_num);
            }
        });

    }

    private void addPosition(int postion, GoodsBean bean, TextView view) {
        // The quantity comes from the TextView's text, which must parse as an integer; "2" becomes
        // 3.
        int num = Integer.parseInt(view.getText().toString());
        num += 1;
        //修改数据库中的数量
        DbUtil.addGood(bean);
        // Writing into datas and redrawing makes the next bind show the new count, which the next
        // press then reads.
        datas.get(postion).setBuyCount(num);
        notifyDataSetChanged();
    }

    private void jianPosition(int postion, GoodsBean bean, TextView view) {
        int num = Integer.parseInt(view.getText().toString());
        num -= 1;
        //修改数据库中的数量
        DbUtil.jianGood(bean);
        if (num < 0) {
            num = 0;
        }

        datas.get(postion).setBuyCount(num);
        notifyDataSetChanged();
    }

    private void startAnim(final View iv_add, final int type) {
        // A fresh ImageView for each add press, handed to the activity to animate.
        buyImg = new ImageView(context);
        buyImg.setBackgroundResource(R.mipmap.ic_add);// 设置buyImg的图片
        iv_add.getLocationInWindow(new int[2]);// 获得子项的位置，返回数组
        final int[] loading = new int[2];
        // Fills loading with the add button's x and y in window coordinates, the start point
        // passed to setAnim.
        iv_add.getLocationInWindow(loading);


        if (type == 1) {
            ShopDetailActivity shopDetail = (ShopDetailActivity) context;
            shopDetail.setAnim(buyImg, loading);// 开始执行动画
        } else {
            StoreActivity shopDetail = (StoreActivity) context;
            shopDetail.setAnim(buyImg, loading);// 开始执行动画

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_list;
    }
}
