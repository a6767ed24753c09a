/*
 * Builds the tab as one centred TextView across the item's width, and recolours its text and
 * background each time the strip checks or unchecks it.
 */
package com.dorrivik.qlyigou1.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.dorrivik.qlyigou1.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * A tab that is only its text: the main colour on white when checked, grey otherwise
 * (HomeClassify's category column).
 */
public class OnlyTextTab extends BaseTabItem {
    private final TextView title;

    public OnlyTextTab(Context context, String text) {
        super(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(14);
        // Converts 14 dp of vertical padding to pixels; at density 2.0 that is 28 px above and
        // below the text.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        title.setPadding(0, padding, 0, padding);
        title.setText(text);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Applies the unchecked colours at once, so a new tab looks unselected until the strip
        // checks it.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        title.setTextColor(checked ? getResources().getColor(R.color.main_color) : Color.parseColor("#FF666666"));
        setBackgroundColor(checked ? Color.WHITE : Color.parseColor("#FFF5F5F5"));
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public String getTitle() {
        // Returns the label as currently shown, including any change made by setTitle.
        return title.getText().toString();
    }
}
