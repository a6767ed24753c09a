/*
 * Binds QianDaoActivity's three view fields from the layout and clears them. Each lookup throws if
 * the id is absent or has another type. unbind works once and throws IllegalStateException on a
 * second call.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;
import com.galtevia.divinelandbj.SZWaimai_yh.util.Signin;

public class QianDaoActivity_ViewBinding implements Unbinder {
  private QianDaoActivity target;

  public QianDaoActivity_ViewBinding(QianDaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QianDaoActivity_ViewBinding(QianDaoActivity target, View source) {
    this.target = target;

    target.qiandaoAdd = Utils.findRequiredViewAsType(source, R.id.qiandao_add, "field 'qiandaoAdd'", Button.class);
    target.sigin = Utils.findRequiredViewAsType(source, R.id.sigin, "field 'sigin'", Signin.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    QianDaoActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qiandaoAdd = null;
    target.sigin = null;
    target.toolBar = null;
  }
}
