/*
 * Attaches twenty-four views of RunAcitivity's layout to its fields by id. These are the toolbar
 * with its title and title_right text, the map view, several Guideline objects, a tab layout, a
 * card, and paired ji and song rows of text views and layouts. Only references are assigned and no
 * listeners are registered, so unbind just nulls every field after checking that it has not
 * already run.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.google.android.material.tabs.TabLayout;
import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class RunAcitivity_ViewBinding implements Unbinder {
  private RunAcitivity target;

  /**
   * Searches from the window's decor view, so it works only once the activity's content view is in
   * place.
   */
  public RunAcitivity_ViewBinding(RunAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id absent from source, or present with another view type, makes the lookup throw with the
   * field named in the message. The constructor then stops partway, leaving the earlier fields
   * already assigned.
   */
  public RunAcitivity_ViewBinding(RunAcitivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // title_right is stored as order here, while ReturnMoneyListActivity_ViewBinding stores the
    // same id as rule, because each binding searches its own activity's layout.
    target.order = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'order'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // Only the reference is stored; no MapView lifecycle calls are made here.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    // Guideline objects are bound like any other view, so each must stay in the layout for binding
    // to succeed.
    target.guideline5 = Utils.findRequiredViewAsType(source, R.id.guideline5, "field 'guideline5'", Guideline.class);
    target.ivCenterLocation = Utils.findRequiredViewAsType(source, R.id.iv_center_location, "field 'ivCenterLocation'", ImageView.class);
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
    target.ding = Utils.findRequiredViewAsType(source, R.id.ding, "field 'ding'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.jiTv = Utils.findRequiredViewAsType(source, R.id.ji_tv, "field 'jiTv'", TextView.class);
    target.jiLl = Utils.findRequiredViewAsType(source, R.id.ji_ll, "field 'jiLl'", LinearLayout.class);
    target.songTv = Utils.findRequiredViewAsType(source, R.id.song_tv, "field 'songTv'", TextView.class);
    target.songLl = Utils.findRequiredViewAsType(source, R.id.song_ll, "field 'songLl'", LinearLayout.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.guideline3 = Utils.findRequiredViewAsType(source, R.id.guideline3, "field 'guideline3'", Guideline.class);
    target.guideline4 = Utils.findRequiredViewAsType(source, R.id.guideline4, "field 'guideline4'", Guideline.class);
    target.runTitile = Utils.findRequiredViewAsType(source, R.id.run_titile, "field 'runTitile'", TextView.class);
    target.runMessage = Utils.findRequiredViewAsType(source, R.id.run_message, "field 'runMessage'", TextView.class);
    target.runTitileSong = Utils.findRequiredViewAsType(source, R.id.run_titile_song, "field 'runTitileSong'", TextView.class);
    target.runMessageSong = Utils.findRequiredViewAsType(source, R.id.run_message_song, "field 'runMessageSong'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.runJiLl = Utils.findRequiredViewAsType(source, R.id.run_ji_ll, "field 'runJiLl'", LinearLayout.class);
    target.runSongLl = Utils.findRequiredViewAsType(source, R.id.run_song_ll, "field 'runSongLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first, so a second call fails at the check instead
    // of partway through.
    RunAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.order = null;
    target.toolBar = null;
    // Nulling mapView drops only this activity's reference and does not destroy the map.
    target.mapView = null;
    target.guideline5 = null;
    target.ivCenterLocation = null;
    target.guideline = null;
    target.guideline2 = null;
    target.ding = null;
    target.tab = null;
    target.jiTv = null;
    target.jiLl = null;
    target.songTv = null;
    target.songLl = null;
    target.card = null;
    target.guideline3 = null;
    target.guideline4 = null;
    target.runTitile = null;
    target.runMessage = null;
    target.runTitileSong = null;
    target.runMessageSong = null;
    target.tvNext = null;
    target.runJiLl = null;
    target.runSongLl = null;
  }
}
