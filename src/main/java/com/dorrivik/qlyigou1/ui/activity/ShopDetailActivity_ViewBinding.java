/*
 * Looks up each view ShopDetailActivity uses by id and stores it in the matching field of the
 * activity, then sets those fields back to null on unbind. Either constructor must run after the
 * activity's content view is set, because every lookup is required. unbind may run only once per
 * binding.
 */
package com.dorrivik.qlyigou1.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorrivik.qlyigou1.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind. A null value marks the binding as already cleared.
     */
    private ShopDetailActivity target;

    /**
     * Searches the whole window through its decor view, so views from the activity's content
     * layout are found without passing a root.
     */
    public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopDetailActivity_ViewBinding(ShopDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is absent from
        // source or the view is not of the given class. A layout change therefore fails at bind
        // time instead of leaving a null field.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvLingquan = Utils.findRequiredViewAsType(source, R.id.tv_lingquan, "field 'tvLingquan'", TextView.class);
        target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shopIcon, "field 'ivShopIcon'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
        target.tvAttent = Utils.findRequiredViewAsType(source, R.id.tv_attent, "field 'tvAttent'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);

    }

    @Override
    public void unbind() {
        ShopDetailActivity target = this.target;
        // this.target is cleared before the fields, so a second unbind call throws here rather
        // than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field means the activity no longer reaches its views through these
        // fields.
        target.ivBg = null;
        target.llTop = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.ivBack = null;
        target.tvLingquan = null;
        target.ivShopIcon = null;
        target.tvShopName = null;
        target.tvAttent = null;
        target.tvFans = null;
        target.llInfo = null;
        target.tvAddress = null;
        target.ivPhone = null;
        target.tvSearch = null;

    }
}
