package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;

import com.dorrivik.qlyigou1.bean.ResultBean;

import java.util.List;

/**
 * The wallet's balance movements (MyWalletFra, XfmxFra): what it was, the date, and the signed
 * amount.
 */
public class QianBaoAdapter extends LineAdapter<ResultBean.DataListBean> {

    public QianBaoAdapter(Context context, List<ResultBean.DataListBean> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, ResultBean.DataListBean item, int position) {
        holder.setLine(item.getTitle(), item.getCreatedDate(), item.getPayPrice());
    }
}
