/*
 * Displays review pictures in a list, loading each ImageInfo's big image URL with Picasso into a
 * row. Tapping a picture opens the nine-grid library's ImagePreviewActivity at that picture. The
 * intent carries the whole ImageInfo list and the tapped index.
 */
package com.dorrivik.qlyigou1.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.qlyigou1.R;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EvaluatingPicturesAdapter extends RecyclerView.Adapter<EvaluatingPicturesAdapter.MyViewHolder>  {

    ArrayList<ImageInfo> mImageInfo;
    Context mContext;

    public EvaluatingPicturesAdapter(Context context, ArrayList<ImageInfo> ImageInfo) {
        mImageInfo = ImageInfo;
        mContext = context;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluating_pictures, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // An out-of-range position is caught and ignored, leaving the row with whatever image and
        // click listener it already had.
        try {
            // The placeholder image shows until the download finishes.
            Picasso.get()
                    .load(mImageInfo.get(position).getBigImageUrl())
                    .placeholder(R.mipmap.ic_defaut)
                    .into(holder.mImageView);

            holder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    // The extras IMAGE_INFO and CURRENT_ITEM carry the full list and the tapped
                    // index, so the preview can start there and move across all pictures.
                    bundle.putSerializable("IMAGE_INFO", mImageInfo);
                    bundle.putInt("CURRENT_ITEM", position);
                    intent.putExtras(bundle);
                    // The cast requires mContext to be an Activity. overridePendingTransition(0,
                    // 0) turns off the opening animation.
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(0, 0);
                }
            });
        }catch(IndexOutOfBoundsException e){}
    }

    @Override
    public int getItemCount() {
        return mImageInfo.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Declared before mImageView, so the map already exists when that field's initializer
         * calls getView.
         */
        private Map<Integer, View> mViewMap = new HashMap<>();

        public View getView(int resId) {
            View view = mViewMap.get(resId);
            if (view == null) {
                view = itemView.findViewById(resId);
                mViewMap.put(resId, view);
            }
            return view;
        }

        ImageView mImageView = (ImageView) getView(R.id.image_evaluate_pictures);
    }
}
