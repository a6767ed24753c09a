package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ResultBean;

import java.util.List;

/**
 * The wallet's balance movements (MyWalletFra, XfmxFra): what it was, the date, and the signed
 * amount.
 */
public class QianBaoAdapter extends RecyclerView.Adapter<QianBaoAdapter.ViewHolder> {
    private final Context context;
    private final List<ResultBean.DataListBean> list;

    public QianBaoAdapter(Context context, List<ResultBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_line, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResultBean.DataListBean item = list.get(position);
        ((TextView) holder.find(R.id.tv_line_title)).setText(item.getTitle());
        ((TextView) holder.find(R.id.tv_line_sub)).setText(item.getCreatedDate());
        ((TextView) holder.find(R.id.tv_line_right)).setText(item.getPayPrice());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }

        <V extends View> V find(int id) {
            return itemView.findViewById(id);
        }
    }
}
