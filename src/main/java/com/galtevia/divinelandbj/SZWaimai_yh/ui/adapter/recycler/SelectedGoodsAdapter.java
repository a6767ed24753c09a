/*
 * A single-choice list of strings, such as goods types, where the chosen row is drawn in the blue
 * style and the others in the black style. mPosition holds the chosen index. A click reports the
 * item to the listener, records the new index and rebinds every row so the highlight moves.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectedGoodsAdapter extends RecyclerView.Adapter<SelectedGoodsAdapter.MyViewHolder> {


    Context mContex;
    private List<String> mList = new ArrayList<>();
    protected OnItemClickListener<String> onItemClickListener;
    /**
     * -1 means nothing is selected, so no row matches in onBindViewHolder until the first click.
     */
    private int mPosition = -1 ;

    public SelectedGoodsAdapter(List<String> mList, Context mContex)
    {
        this.mList = mList;
        this.mContex = mContex;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_selected_goods, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tv_goods_type.setText(mList.get(position));
        holder.tv_goods_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a listener the click returns here, before the selection changes, so rows
                // never highlight until setOnItemClickListener is called.
                if (onItemClickListener == null) return;

                // The listener gets the item before the selection is updated. notifyDataSetChanged
                // then rebinds every row, which clears the old row's highlight and paints the new
                // one.
                onItemClickListener.onItemClick(holder.itemView, position, mList.get(position));
                setmPosition(position);
                notifyDataSetChanged();

            }
        });


        // The background and the text color are always set in a pair, so a recycled row never
        // mixes the selected and unselected styles.
        if (position ==getmPosition()){
            holder.tv_goods_type.setBackgroundResource(R.drawable.shape_btn_submit_blue);
            holder.tv_goods_type.setTextColor(mContex.getResources().getColor(R.color.white));
        }else {
            holder.tv_goods_type.setBackgroundResource(R.drawable.shape_btn_submit_black);
            holder.tv_goods_type.setTextColor(mContex.getResources().getColor(R.color.black_6));
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{

        /**
         * Declared before tv_goods_type so the map already exists when that field's initializer
         * calls getView.
         */
        private Map<Integer, View> mViewMap = new HashMap<>();

        TextView tv_goods_type = (TextView) getView(R.id.tv_goods_type);


        public MyViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each id is searched in itemView only on its first request and then served from the map.
         */
        public View getView(int viewId) {
            View view = mViewMap.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                mViewMap.put(viewId, view);
            }
            return view;
        }

    }
    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
