/*
 * Lays out the picked images followed by a trailing add cell, which is present only while fewer
 * than maxSize images are picked. Image cells load their thumbnail file with Picasso and show a
 * delete mark; the add cell shows ic_add and hides the mark. Clicks are passed to the listeners
 * together with the adapter itself, so one listener can serve several grids and tell them apart by
 * getNumber. The adapter never changes the list; the listener changes it and must then call
 * notifyDataSetChanged.
 */
package com.dorrivik.qlyigou1.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.bean.ImageItem;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * The picked images of a form, each with its delete mark, then an add cell while fewer than the
 * maximum are picked. The add cell reports to the AddImageListencer, a delete mark to the
 * DelImageListencer with the image's position; the number given at construction is the one
 * getNumber() hands back to the delete listener.
 */
public class GridImgAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<ImageItem> list;
    private final int number;
    /**
     * Defaults to 9. A new value from setMaxSize takes effect the next time getCount runs, for
     * example after notifyDataSetChanged.
     */
    private int maxSize = 9;
    private AddImageListencer addImageListencer;
    private DelImageListencer delImageListencer;

    public GridImgAdapter(Activity activity, ArrayList<ImageItem> list, int number) {
        this.activity = activity;
        this.list = list;
        this.number = number;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getNumber() {
        return number;
    }

    public void setAddImageListencer(AddImageListencer addImageListencer) {
        this.addImageListencer = addImageListencer;
    }

    public void setDelImageListencer(DelImageListencer delImageListencer) {
        this.delImageListencer = delImageListencer;
    }

    @Override
    public int getCount() {
        // With maxSize 9, 3 picked images give 4 cells, the last being the add cell. 9 picked
        // images give 9 cells and no add cell.
        return list.size() < maxSize ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no image behind it, so position list.size() yields null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.mallorders_item_grid_img, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.iv_img);
        View del = convertView.findViewById(R.id.tv_del);
        if (position < list.size()) {
            // The thumbnail path is loaded as a local file. The default picture is shown both
            // while loading and on failure.
            Picasso.get().load(new File(list.get(position).getThumbnailPath()))
                    .placeholder(R.mipmap.ic_defaut).error(R.mipmap.ic_defaut).into(image);
            del.setVisibility(View.VISIBLE);
            // A new listener is set on every bind, so a recycled view reports the position it now
            // shows.
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delImageListencer != null) {
                        delImageListencer.delImageAtPostion(position, GridImgAdapter.this);
                    }
                }
            });
            // A recycled view may have been the add cell, so its add listener has to be cleared
            // here.
            image.setOnClickListener(null);
        } else {
            image.setImageResource(R.mipmap.ic_add);
            // A recycled view may have been an image cell, so its delete mark has to be hidden.
            del.setVisibility(View.GONE);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addImageListencer != null) {
                        addImageListencer.addImageClicked(GridImgAdapter.this);
                    }
                }
            });
        }
        return convertView;
    }

    public interface AddImageListencer {
        void addImageClicked(GridImgAdapter gridImgAdapter);
    }

    public interface DelImageListencer {
        void delImageAtPostion(int postion, GridImgAdapter gridImgAdapter);
    }
}
