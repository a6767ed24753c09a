/*
 * Lists android.location.Address results in item_map_choice rows and marks one of them as chosen
 * with a check icon. The chosen index is held in checkposition, which starts at 0.
 * setCheckposition moves that index, and getCheckItem returns the matching address from the base
 * class's datas list.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.location.Address;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;

public class MapChoiceRecyclerAdapter extends BaseRecycleAdapter<Address> {

    public MapChoiceRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Index into datas of the selected row; it is stored without any bounds check.
     */
    private int checkposition = 0;

    @Override
    protected void bindData(BaseViewHolder holder, int position, Address address) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        ImageView ivCheck = (ImageView) holder.getView(R.id.iv_check);

        tvTitle.setText(address.getAddressLine(0));
        // Country and admin area are joined with no separator between them.
        tvContent.setText(address.getCountryName()+address.getAdminArea());
        if(checkposition == position){
            ivCheck.setVisibility(View.VISIBLE);
        }else{
            ivCheck.setVisibility(View.GONE);
        }
    }


    /**
     * With notify true the whole list is rebound, so both the old and the new row update their
     * check icons. Pass false when a refresh follows anyway.
     */
    public void setCheckposition(int checkposition,boolean notify) {
        this.checkposition = checkposition;
        if(notify)
            notifyDataSetChanged();
    }


    public Address getCheckItem() {
        // Returns null for a null or empty list; otherwise checkposition must lie within the list,
        // or get throws IndexOutOfBoundsException.
        if(datas==null||datas.size()==0) return null;
        return datas.get(checkposition);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_map_choice;
    }
}
