/*
 * Builds a full-width dialog pinned to the bottom of the screen, with a vertical RecyclerView fed
 * by BankListDialogAdapter. The constructor does all the setup: inflate, bind, size the window,
 * then hook the adapter's item clicks and load the list. The listener field is read only when a
 * tap happens, so setBottomListItemClickListener may be called after construction or even after
 * show.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.widget.MyDialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.adapter.recycler.BankListDialogAdapter;
import com.galtevia.divinelandbj.SZWaimai_yh.ui.listener.OnItemClickListener;

import java.util.ArrayList;

/**
 * Bottom list of bank names with a check mark at the current one. Tapping a bank closes the
 * dialog and then reports its position and name.
 */
public class BankListChoiceDialog extends Dialog {
    /**
     * Filled by ButterKnife.bind in the constructor, so it is null until that call has run.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * While this is null, a tap only closes the dialog.
     */
    private onBottomListItemClickListener bottomListItemClickListener;

    /**
     * @param checked the bank shown with the check mark; null or empty marks none
     */
    public BankListChoiceDialog(Context context, ArrayList<String> banks, String checked) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_bank_list_choice_dialog, null);
        setContentView(view);
        // Runs after setContentView so that recycler_view is looked up in the inflated view.
        ButterKnife.bind(this, view);

        Window window = getWindow();
        if (window != null) {
            // Bottom gravity, parent width, wrap-content height and a y offset of 0 make the list
            // sit flush along the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.y = 0;
            window.setAttributes(lp);
        }

        // The adapter receives the checked name and decides which row shows the mark.
        BankListDialogAdapter adapter = new BankListDialogAdapter(context, checked);
        recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, int position, String bank) {
                if (isShowing()) {
                    dismiss();
                }
                if (bottomListItemClickListener != null) {
                    bottomListItemClickListener.onItemClick(position, bank);
                }
            }
        });
        // A null list becomes an empty one, so the adapter always gets a list; the rows are loaded
        // only after the click hook is in place.
        adapter.refresh(banks == null ? new ArrayList<String>() : banks);
    }

    public void setBottomListItemClickListener(onBottomListItemClickListener listener) {
        this.bottomListItemClickListener = listener;
    }

    /**
     * Receives the adapter position and the bank text of the tapped row.
     */
    public interface onBottomListItemClickListener {
        void onItemClick(int position, String bank);
    }
}
