/*
 * Keeps its own copy of the tag strings and shows each one as a text cell. Callers swap the whole
 * set through onlyAddAll, which also asks the layout to redraw.
 */
package com.dorrivik.qlyigou1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrivik.qlyigou1.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text tags of a FlowTagLayout (search history).
 */
public class GoodsFlowTagAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> tags = new ArrayList<>();

    public GoodsFlowTagAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the tags with these.
     */
    public void onlyAddAll(List<String> list) {
        // The copy is taken before clearing. A null list therefore throws here and leaves the old
        // tags in place.
        List<String> copy = new ArrayList<>(list);
        tags.clear();
        tags.addAll(copy);
        // Without this call the FlowTagLayout would keep the old count and texts.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.mall_item_text, parent, false);
        ((TextView) view.findViewById(R.id.tv_item_text)).setText(tags.get(position));
        return view;
    }
}
