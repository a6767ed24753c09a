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
 * Comments on a goods: who, the score and text, and the date.
 */
public class GoodsCommentAdapter extends RecyclerView.Adapter<GoodsCommentAdapter.ViewHolder> {
    private final Context context;
    private final List<ResultBean.DataListBean> list;

    public GoodsCommentAdapter(Context context, List<ResultBean.DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_line, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ResultBean.DataListBean item = list.get(position);
        ((TextView) holder.find(R.id.tv_line_title)).setText(item.getUserName());
        ((TextView) holder.find(R.id.tv_line_sub)).setText(item.getCommentContent());
        ((TextView) holder.find(R.id.tv_line_right)).setText(item.getCommentScore() == null ? "" : item.getCommentScore() + "分");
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
