/*
 * Binds seven views of HomeSearchFra by id in the constructor and nulls them in unbind. Each
 * lookup fails if the view is missing or of another type. iv_clear is looked up as a TextView,
 * which matches the field type in HomeSearchFra.
 */
package com.dorrivik.qlyigou1.ui.fragment.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhl.library.FlowTagLayout;
import com.dorrivik.qlyigou1.R;

public class HomeSearchFra_ViewBinding implements Unbinder {
    private HomeSearchFra target;

    public HomeSearchFra_ViewBinding(HomeSearchFra target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", TextView.class);
        target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", FlowTagLayout.class);
    }

    @Override
    public void unbind() {
        HomeSearchFra target = this.target;
        // Clearing target before the fields makes unbind one-shot: a second call finds null and
        // throws IllegalStateException instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etSearch = null;
        target.llSearch = null;
        target.tvSearch = null;
        target.llTop = null;
        target.ivClear = null;
        target.flHistory = null;
    }
}
