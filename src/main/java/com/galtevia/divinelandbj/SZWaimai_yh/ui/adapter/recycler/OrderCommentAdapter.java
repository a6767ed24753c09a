/*
 * Lists local image files picked for an order comment, each with a delete button. The button only
 * reports its row position to the OnDeleteListener; the adapter removes nothing itself.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.base.BaseRecycleAdapter;

import java.io.File;

public class OrderCommentAdapter extends BaseRecycleAdapter<String> {

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    private OnDeleteListener listener;

    public OrderCommentAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    protected void bindData(BaseViewHolder holder, final int position, String url) {
        ImageView ivImg = (ImageView) holder.getView(R.id.iv_img);
        ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);

        // Each item is a file path, so Glide loads it from a File rather than from a URL string.
        Glide.with(context).load(new File(url)).into(ivImg);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                // position is the value captured when this row was bound.
                listener.ondelete(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_comment_img;
    }

    /**
     * Receives the row position whose delete button was tapped.
     */
    public interface OnDeleteListener {
        void ondelete(int position);
    }
}
