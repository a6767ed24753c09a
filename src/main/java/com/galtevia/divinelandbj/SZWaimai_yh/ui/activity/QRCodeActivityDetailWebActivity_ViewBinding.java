/*
 * Finds the nine views that QRCodeActivityDetailWebActivity uses by id, under the decor view or a
 * given root. It casts each to its field type and assigns it straight into the activity's fields.
 * unbind then clears every field and the target in one pass.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class QRCodeActivityDetailWebActivity_ViewBinding implements Unbinder {
  private QRCodeActivityDetailWebActivity target;

  public QRCodeActivityDetailWebActivity_ViewBinding(QRCodeActivityDetailWebActivity target) {
    // Uses the window's decor view as the search root, so it must run after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivityDetailWebActivity_ViewBinding(QRCodeActivityDetailWebActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or holds the wrong view type, and the quoted field
    // name appears in the message.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_activity_qrcode = Utils.findRequiredViewAsType(source, R.id.tv_activity_qrcode, "field 'tv_activity_qrcode'", ImageView.class);
    target.tv_activity_customer_service = Utils.findRequiredViewAsType(source, R.id.tv_activity_customer_service, "field 'tv_activity_customer_service'", TextView.class);
    target.tv_activity_record = Utils.findRequiredViewAsType(source, R.id.tv_activity_record, "field 'tv_activity_record'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_purchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    // The field name and id differ here: progressBar is read from R.id.head_progressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.head_progressBar, "field 'progressBar'", ProgressBar.class);
    target.rl_sign_up = Utils.findRequiredViewAsType(source, R.id.rl_sign_up, "field 'rl_sign_up'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QRCodeActivityDetailWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat unbind throw instead of clearing the fields again.
    this.target = null;

    target.tool_bar = null;
    target.tv_activity_qrcode = null;
    target.tv_activity_customer_service = null;
    target.tv_activity_record = null;
    target.tv_share = null;
    target.tv_purchase = null;
    target.web_view = null;
    target.progressBar = null;
    target.rl_sign_up = null;
  }
}
