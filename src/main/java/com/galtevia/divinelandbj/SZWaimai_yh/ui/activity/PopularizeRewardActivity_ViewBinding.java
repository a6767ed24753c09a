/*
 * Binds twelve views of a PopularizeRewardActivity to its @BindView fields and clears them on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one searches any root passed in. After unbind the activity's view fields are null, so touching
 * them afterwards raises NullPointerException.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtevia.divinelandbj.SZWaimai_yh.R;

public class PopularizeRewardActivity_ViewBinding implements Unbinder {
  private PopularizeRewardActivity target;

  public PopularizeRewardActivity_ViewBinding(PopularizeRewardActivity target) {
    // Delegates with the decor view, so views in both the toolbar and the content can be reached.
    this(target, target.getWindow().getDecorView());
  }

  public PopularizeRewardActivity_ViewBinding(PopularizeRewardActivity target, View source) {
    this.target = target;

    // A missing view, or a view of another class, throws IllegalStateException at once, with the
    // quoted field description in the message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // The title_right view goes into the field popularize_rule, which the activity uses as the
    // rule link.
    target.popularize_rule = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'popularize_rule'", TextView.class);
    target.shareCode = Utils.findRequiredViewAsType(source, R.id.share_code, "field 'shareCode'", TextView.class);
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'shareTv'", TextView.class);
    target.tv_popularize_people_num = Utils.findRequiredViewAsType(source, R.id.tv_popularize_people_num, "field 'tv_popularize_people_num'", TextView.class);
    target.tv_popularize_shop_num = Utils.findRequiredViewAsType(source, R.id.tv_popularize_shop_num, "field 'tv_popularize_shop_num'", TextView.class);
    target.tv_content_reward = Utils.findRequiredViewAsType(source, R.id.tv_content_reward, "field 'tv_content_reward'", TextView.class);
    target.tv_content_team_performance = Utils.findRequiredViewAsType(source, R.id.tv_content_team_performance, "field 'tv_content_team_performance'", TextView.class);
    target.tv_send_out_goods = Utils.findRequiredViewAsType(source, R.id.tv_send_out_goods, "field 'tv_send_out_goods'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_activation = Utils.findRequiredViewAsType(source, R.id.tv_activation, "field 'tv_activation'", TextView.class);
    // share_button is the only binding typed as Button. All the tappable labels are bound as
    // TextView.
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'shareButton'", Button.class);
  }

  @Override
  public void unbind() {
    PopularizeRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    target.toolBar = null;
    target.popularize_rule = null;
    target.shareCode = null;
    target.shareTv = null;
    target.tv_popularize_people_num = null;
    target.tv_popularize_shop_num = null;
    target.tv_content_reward = null;
    target.tv_content_team_performance = null;
    target.tv_send_out_goods = null;
    target.tv_order = null;
    target.tv_activation = null;
    target.shareButton = null;
  }
}
