/*
 * Shows a plain dialog pinned to the bottom of the screen at full display width, with one inflated
 * TextView row per string in the given array, stacked into ll_view. The constructor inflates and
 * binds the layout before any rows are added, because the rows are added to the bound ll_view.
 * Tapping a row dismisses the dialog if it is showing and then reports the row's index and text to
 * the listener set through setBottomListItemClickListener, if one is set.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class BottomSheetListDialog extends Dialog {
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    private Context context;
    private String[] list;
    private onBottomListItemClickListener bottomListItemClickListener;

    public BottomSheetListDialog(Context context, String[] list) {
        super(context);
        this.context = context;
        this.list = list;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_bottomsheet_list, null);
        // Binding must happen before initListView runs, since addListItem adds its children to
        // ll_view.
        ButterKnife.bind(this, view);
        setContentView(view);

        //        如果希望设置对话框的宽高可以这么写
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // Width comes from the default display in pixels; gravity BOTTOM with y 0 keeps the dialog
        // flush with the bottom edge.
        params.width = width;
        params.y = 0;
        window.setAttributes(params);
        initListView();
    }

    private void initListView() {
        // A null array leaves the list empty, and an empty array adds no rows either.
        if (null == list) {
            return;
        }
        for (int i = 0; i < list.length; i++) {
            // The loop index becomes the reported position, e.g. for {"A","B"} tapping "B" reports
            // 1 and "B".
            addListItem(list[i], i);
        }
    }

    private void addListItem(final String text, final int position) {
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_textview, null);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and the callback runs afterwards; with no listener
                // set, a tap only closes the dialog.
                if (isShowing()) {
                    dismiss();
                }
                if (null != bottomListItemClickListener) {
                    bottomListItemClickListener.onItemClick(position, text);
                }
            }
        });
        ll_view.addView(textView);
    }

    /**
     * Rows read this field at click time, so a listener set after construction still receives
     * clicks.
     */
    public void setBottomListItemClickListener(onBottomListItemClickListener listener) {
        this.bottomListItemClickListener = listener;
    }

    public interface onBottomListItemClickListener {
        void onItemClick(int position, String text);
    }
}
