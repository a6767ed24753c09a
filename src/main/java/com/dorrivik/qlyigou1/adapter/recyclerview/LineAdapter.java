package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.R;

import java.util.List;

/**
 * The mall's one-line list rows (mall_item_line): a title, a line under it and a text on the
 * right, which each list fills from its item.
 */
public abstract class LineAdapter<T> extends RecyclerView.Adapter<LineAdapter.ViewHolder> {
    protected final Context context;
    protected final List<T> list;

    protected LineAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** Fills the row of the item at this position. */
    protected abstract void bind(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_line, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }

        void setLine(CharSequence title, CharSequence sub, CharSequence right) {
            ((TextView) itemView.findViewById(R.id.tv_line_title)).setText(title);
            ((TextView) itemView.findViewById(R.id.tv_line_sub)).setText(sub);
            ((TextView) itemView.findViewById(R.id.tv_line_right)).setText(right);
        }
    }
}
