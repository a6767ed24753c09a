package com.dorrivik.qlyigou1.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorrivik.qlyigou1.R;

/**
 * A bottom menu to pick the map app for the way to a shop: btn_bd (Baidu), btn_gd (Amap); the
 * listener gets those clicks, cancel only closes.
 */
public class SelectMapPopupWindow extends PopupWindow {

    public SelectMapPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(LayoutInflater.from(context).inflate(R.layout.mall_popup_select_map, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.btn_bd).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_gd).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_map_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0x60000000));
    }
}
