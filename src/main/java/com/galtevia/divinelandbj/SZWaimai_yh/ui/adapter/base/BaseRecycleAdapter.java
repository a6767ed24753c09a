/*
 * Generic RecyclerView adapter. Subclasses give the item layout and fill each row in bindData. The
 * base keeps the row list, creates holders and wires row clicks to the listener. BaseViewHolder
 * caches child views by id, so repeated getView calls during binding don't search the row again.
 * Every change method redraws the whole list with notifyDataSetChanged.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;

import java.util.ArrayList;

/**
 * Base of the list adapters: holds the rows, inflates the item layout of the subclass and hands
 * each row to bindData; a click on a row goes to the item click listener.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleAdapter<T>.BaseViewHolder> {
    protected Context context;
    /**
     * Kept non-null: refresh swaps a null list for an empty one.
     */
    protected ArrayList<T> datas = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecycleAdapter(Context context) {
        this.context = context;
    }

    protected abstract void bindData(BaseViewHolder holder, int position, T item);

    public abstract int getLayoutId();

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself, and passing parent still
        // applies the item layout's layout params.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        T item = datas.get(position);
        // A new listener is set on every bind. The click reports getAdapterPosition as of the
        // click, but the item captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition(), item);
            }
        });
        bindData(holder, position, item);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /** Replaces all rows. */
    public void refresh(ArrayList<T> list) {
        // The passed list is kept, not copied. getDatas returns this same list, and later changes
        // the caller makes to it show at the next redraw.
        datas = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        datas.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // ArrayList.remove(int) throws IndexOutOfBoundsException when position is outside
        // 0..size-1.
        datas.remove(position);
        notifyDataSetChanged();
    }

    public ArrayList<T> getDatas() {
        return datas;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public View getView(int viewId) {
            View view = views.get(viewId);
            // A missing id caches null, so it is searched again on the next call.
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }
    }
}
