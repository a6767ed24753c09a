/*
 * Assigns the eleven view fields of MyBalanceActivity from the layout and clears them on unbind.
 * The single-argument constructor uses the activity's decor view as the search root, while the
 * two-argument form can bind against any view that holds these ids. unbind can run only once: it
 * clears its own target reference first, so a repeat call throws IllegalStateException.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class MyBalanceActivity_ViewBinding implements Unbinder {
    private MyBalanceActivity target;

    public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyBalanceActivity_ViewBinding(MyBalanceActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from the layout or the view has a different
        // class, so a layout change shows up at bind time instead of as a later
        // NullPointerException.
        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        target.tv_menu_1 = Utils.findRequiredViewAsType(source, R.id.tv_menu_1, "field 'tv_menu_1'", TextView.class);
        target.tv_menu_2 = Utils.findRequiredViewAsType(source, R.id.tv_menu_2, "field 'tv_menu_2'", TextView.class);
        target.tv_menu_3 = Utils.findRequiredViewAsType(source, R.id.tv_menu_3, "field 'tv_menu_3'", TextView.class);
        target.tv_menu_4 = Utils.findRequiredViewAsType(source, R.id.tv_menu_4, "field 'tv_menu_4'", TextView.class);
        target.tv_menu_5 = Utils.findRequiredViewAsType(source, R.id.tv_menu_5, "field 'tv_menu_5'", TextView.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
        target.img_rule = Utils.findRequiredViewAsType(source, R.id.img_rule, "field 'img_rule'", ImageView.class);
        target.tv_red_packets = Utils.findRequiredViewAsType(source, R.id.tv_red_packets, "field 'tv_red_packets'", TextView.class);
        // The field name kabao differs from its id title_right; the quoted string names the field
        // in the error message.
        target.kabao = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'kabao'", TextView.class);
    }

    @Override
    public void unbind() {
        MyBalanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the view tree after unbind.
        target.tool_bar = null;
        target.tv_menu_1 = null;
        target.tv_menu_2 = null;
        target.tv_menu_3 = null;
        target.tv_menu_4 = null;
        target.tv_menu_5 = null;
        target.tv_balance = null;
        target.tv_rule = null;
        target.img_rule = null;
        target.tv_red_packets = null;
        target.kabao = null;
    }
}
