/*
 * Lists strings in a RecyclerView, highlights at most one row and reports row taps by position.
 * setDefItem chooses the highlighted row and redraws all rows; onBindViewHolder sets text, tap
 * listener and background for each row.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

import java.util.List;

public class RunXFAdapter extends RecyclerView.Adapter<RunXFAdapter.HolderView> {

    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until
     * setDefItem is called.
     */
    private int defItem = -1;
    private Context context;
    private OnClick onClick;
    private List<String> list;

    public RunXFAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    public void setDefItem(int defItem) {
        this.defItem = defItem;
        // Rebinds every row so the old highlight is cleared and the new one drawn; setDefItem(2)
        // paints row 2 accent and all others with the black shape.
        notifyDataSetChanged();
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.lubricaterv_item, parent, false);
        return new HolderView(inflate);
    }

    @Override
    public void onBindViewHolder(HolderView holder, int position) {
        holder.tv.setText(list.get(position));
        // Taps are ignored while no OnClick is set, and each bind replaces the listener with one
        // for the current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.OnClick(position);
                }
            }
        });
        // Both branches set a background because holders are recycled; without the else, a reused
        // highlighted row would keep the accent colour.
        if (defItem == position) {
            holder.tv.setBackground(context.getResources().getDrawable(R.color.colorAccent));
        } else {
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.shape_app_btn_submit_black3));
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the caller's list, so it must not be null.
        return list.size();
    }

    public class HolderView extends RecyclerView.ViewHolder {
        TextView tv;

        public HolderView(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.lubricate_item_gunsName);
        }
    }

    public interface OnClick {
        /**
         * 点击事件
         *
         * @param position 被点击的位置
         */
        void OnClick(int position);
    }
}
