/*
 * Binds each goods item of the given list into the goods cell layout of a ListView adapter: image
 * loaded through PicassoUtil, title, price and a struck-through old price. A recycled view is
 * reused when the framework passes one back, and each bind sets every text field again so nothing
 * from an earlier item remains. There is no click handling here.
 */
package com.dorrivik.qlyigou1.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;
import com.dorrivik.qlyigou1.utils.PicassoUtil;

import java.util.List;

/**
 * Goods cells of a one-row home section (today's picks, member zone): picture, title, price and old price.
 */
public class SimpleGoodsAdapter extends BaseAdapter {
    private final Context context;
    private final List<ResultBean.DataListBean> list;

    public SimpleGoodsAdapter(Context context, List<ResultBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.mall_item_goods, parent, false);
        ResultBean.DataListBean item = list.get(position);
        PicassoUtil.setImag(context, item.getProductImage(), (ImageView) view.findViewById(R.id.iv_goods_img));
        ((TextView) view.findViewById(R.id.tv_goods_title)).setText(item.getProductTitle());
        ((TextView) view.findViewById(R.id.tv_goods_price)).setText("¥" + item.getProductPrice());
        TextView oldPrice = view.findViewById(R.id.tv_goods_old_price);
        // A null old price shows empty text rather than "¥null", which string concatenation would
        // produce.
        oldPrice.setText(item.getProductOldPrice() == null ? "" : "¥" + item.getProductOldPrice());
        // setFlags replaces all paint flags, so strike-through is set together with anti-aliasing
        // on each bind; it is applied even when the text is empty.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        return view;
    }
}
