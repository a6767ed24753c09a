/*
 * Binds RunShowActivity's map view, toolbar, text views, a SwitchButton and a bottom-sheet
 * container, and wires eight of the text views to the activity's single onViewClicked handler.
 * Each clickable view is also kept in a private field so unbind can remove its listener after
 * nulling the activity's fields. The listeners are DebouncingOnClickListener instances, which drop
 * a click that arrives while a previous one is still being handled. They all pass the clicked view
 * on, so onViewClicked must tell the views apart from the view it receives.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.util.SwitchButton;

public class RunShowActivity_ViewBinding implements Unbinder {
  private RunShowActivity target;

  /**
   * These hold the clickable views separately from the activity fields, because unbind nulls the
   * activity fields first and still needs the views to detach their listeners.
   */
  private View clickShowRunGood;
  private View clickShowRunGoodHint;
  private View clickShowrunXf;
  private View clickShowrunYhq;
  private View clickShowrunSj;
  private View clickShowrunBz;
  private View clickShowrunFk;
  private View clickTvPriceDetails;

  public RunShowActivity_ViewBinding(RunShowActivity target) {
    // Searches from the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public RunShowActivity_ViewBinding(RunShowActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. It is found untyped, cast into the activity field,
    // kept for unbind, and then given a listener.
    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.runTitle = Utils.findRequiredViewAsType(source, R.id.run_title, "field 'runTitle'", TextView.class);
    target.runName = Utils.findRequiredViewAsType(source, R.id.run_name, "field 'runName'", TextView.class);
    target.runShouTitle = Utils.findRequiredViewAsType(source, R.id.run_shou_title, "field 'runShouTitle'", TextView.class);
    target.runShouName = Utils.findRequiredViewAsType(source, R.id.run_shou_name, "field 'runShouName'", TextView.class);
    // The message names both the field and the handler, so a missing id reports that the click
    // binding failed as well.
    view = Utils.findRequiredView(source, R.id.show_run_good, "field 'showRunGood' and method 'onViewClicked'");
    target.showRunGood = Utils.castView(view, R.id.show_run_good, "field 'showRunGood'", TextView.class);
    clickShowRunGood = view;
    // The listener captures the constructor parameter target rather than the field, so it keeps
    // calling the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_run_good_hint, "field 'showRunGoodHint' and method 'onViewClicked'");
    target.showRunGoodHint = Utils.castView(view, R.id.show_run_good_hint, "field 'showRunGoodHint'", TextView.class);
    clickShowRunGoodHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.showrun_xf, "field 'showrunXf' and method 'onViewClicked'");
    target.showrunXf = Utils.castView(view, R.id.showrun_xf, "field 'showrunXf'", TextView.class);
    clickShowrunXf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.showrun_yhq, "field 'showrunYhq' and method 'onViewClicked'");
    target.showrunYhq = Utils.castView(view, R.id.showrun_yhq, "field 'showrunYhq'", TextView.class);
    clickShowrunYhq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.showrun_sj, "field 'showrunSj' and method 'onViewClicked'");
    target.showrunSj = Utils.castView(view, R.id.showrun_sj, "field 'showrunSj'", TextView.class);
    clickShowrunSj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.showrun_bz, "field 'showrunBz' and method 'onViewClicked'");
    target.showrunBz = Utils.castView(view, R.id.showrun_bz, "field 'showrunBz'", TextView.class);
    clickShowrunBz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // showrunMoney comes from the id textView2 and gets no listener; only views given a listener
    // in this constructor reach onViewClicked.
    target.showrunMoney = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'showrunMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showrun_fk, "field 'showrunFk' and method 'onViewClicked'");
    target.showrunFk = Utils.castView(view, R.id.showrun_fk, "field 'showrunFk'", TextView.class);
    clickShowrunFk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_price_details uses the same handler as the showrun views, so onViewClicked receives it
    // alongside them.
    view = Utils.findRequiredView(source, R.id.tv_price_details, "field 'tv_price_details' and method 'onViewClicked'");
    target.tv_price_details = Utils.castView(view, R.id.tv_price_details, "field 'tv_price_details'", TextView.class);
    clickTvPriceDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // btn_switch is the project's SwitchButton and gets no click wiring here.
    target.btn_switch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btn_switch'", SwitchButton.class);
    // bottomSheet is stored as a plain View without a type check, so any view type at that id is
    // accepted.
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
  }

  @Override
  public void unbind() {
    RunShowActivity target = this.target;
    // A second call throws here, before the click fields, which are already null by then, could be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.toolBar = null;
    target.runTitle = null;
    target.runName = null;
    target.runShouTitle = null;
    target.runShouName = null;
    target.showRunGood = null;
    target.showRunGoodHint = null;
    target.showrunXf = null;
    target.showrunYhq = null;
    target.showrunSj = null;
    target.showrunBz = null;
    target.showrunMoney = null;
    target.showrunFk = null;
    target.tv_price_details = null;
    target.btn_switch = null;
    target.bottomSheet = null;

    // Detaching each listener lets the view stop referring to the activity through its anonymous
    // class. This relies on the click fields, which are still set because only the activity's
    // fields were nulled above.
    clickShowRunGood.setOnClickListener(null);
    clickShowRunGood = null;
    clickShowRunGoodHint.setOnClickListener(null);
    clickShowRunGoodHint = null;
    clickShowrunXf.setOnClickListener(null);
    clickShowrunXf = null;
    clickShowrunYhq.setOnClickListener(null);
    clickShowrunYhq = null;
    clickShowrunSj.setOnClickListener(null);
    clickShowrunSj = null;
    clickShowrunBz.setOnClickListener(null);
    clickShowrunBz = null;
    clickShowrunFk.setOnClickListener(null);
    clickShowrunFk = null;
    clickTvPriceDetails.setOnClickListener(null);
    clickTvPriceDetails = null;
  }
}
