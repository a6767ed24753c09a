/*
 * Connects a SignFra to the views of its inflated layout and later disconnects it. The constructor
 * looks up each view by id in the source view, checks its type and stores it in the fragment's
 * package-private fields. unbind clears those same fields and can run only once per binding.
 */
package com.dorrivik.qlyigou1.ui.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.view.MyWebView;

public class SignFra_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which fragment to clear. Setting it to null marks the binding as spent.
   */
  private SignFra target;

  public SignFra_ViewBinding(SignFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout or
    // the view has another type. The quoted text names the field in that message.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvSinged = Utils.findRequiredViewAsType(source, R.id.tv_singed, "field 'tvSinged'", TextView.class);
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
    target.tv05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv05'", TextView.class);
    target.tv06 = Utils.findRequiredViewAsType(source, R.id.tv_06, "field 'tv06'", TextView.class);
    target.tv07 = Utils.findRequiredViewAsType(source, R.id.tv_07, "field 'tv07'", TextView.class);
    // The MyWebView wrapper is stored whole; SignFra takes the inner WebView from it.
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWebView'", MyWebView.class);
    target.tvSign01 = Utils.findRequiredViewAsType(source, R.id.tv_sign_01, "field 'tvSign01'", TextView.class);
    target.tvSign02 = Utils.findRequiredViewAsType(source, R.id.tv_sign_02, "field 'tvSign02'", TextView.class);
    target.tvSign03 = Utils.findRequiredViewAsType(source, R.id.tv_sign_03, "field 'tvSign03'", TextView.class);
    target.tvSign04 = Utils.findRequiredViewAsType(source, R.id.tv_sign_04, "field 'tvSign04'", TextView.class);
    target.tvSign05 = Utils.findRequiredViewAsType(source, R.id.tv_sign_05, "field 'tvSign05'", TextView.class);
    target.tvSign06 = Utils.findRequiredViewAsType(source, R.id.tv_sign_06, "field 'tvSign06'", TextView.class);
    target.tvSign07 = Utils.findRequiredViewAsType(source, R.id.tv_sign_07, "field 'tvSign07'", TextView.class);
  }

  @Override
  public void unbind() {
    SignFra target = this.target;
    // A second unbind fails here instead of clearing a fragment that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field that the constructor set, so the fragment holds no views after its view is
    // destroyed.
    target.ivTop = null;
    target.tvSinged = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv07 = null;
    target.myWebView = null;
    target.tvSign01 = null;
    target.tvSign02 = null;
    target.tvSign03 = null;
    target.tvSign04 = null;
    target.tvSign05 = null;
    target.tvSign06 = null;
    target.tvSign07 = null;
  }
}
