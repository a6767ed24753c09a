/*
 * Looks up each view of the group-goods detail screen by its resource id under the given root view
 * and stores it into the matching field of GroupGoodsDetailFra, then clears those same fields
 * again when unbound. The constructor does all the binding at once, so the fragment's view fields
 * are usable as soon as it returns. unbind() is the only other entry point and may run only once
 * per binding object; a second call throws. The fields are written directly on the target, so they
 * cannot be private there.
 */
package com.dorrivik.qlyigou1.ui.fragment.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.view.CircleImageView;
import com.dorrivik.qlyigou1.view.MyListView;
import com.dorrivik.qlyigou1.view.NoScrollWebView;
import com.lzy.ninegrid.NineGridView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Holds the one fragment this binding filled; the reference is dropped in unbind() so the binding
 * object no longer keeps the fragment reachable.
 */
public class GroupGoodsDetailFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null afterwards, which is how unbind()
   * detects a repeated call.
   */
  private GroupGoodsDetailFra target;

  /**
   * source is the root view the lookups search under, so every id below must exist somewhere in
   * that view's hierarchy.
   */
  public GroupGoodsDetailFra_ViewBinding(GroupGoodsDetailFra target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing, or the view found is not of the given class,
    // ButterKnife throws an IllegalStateException. The quoted text such as "field 'banner'" names
    // the field in that error message, so one missing view aborts the whole constructor and leaves
    // later fields unset.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tvGoodName'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodPrice, "field 'tvGoodPrice'", TextView.class);
    target.tvMoreGroup = Utils.findRequiredViewAsType(source, R.id.tv_moreGroup, "field 'tvMoreGroup'", TextView.class);
    // MyListView, NoScrollWebView and CircleImageView are this app's own view classes, so the
    // layout must declare those exact classes (or subclasses) for the type check to pass.
    target.lvGroup = Utils.findRequiredViewAsType(source, R.id.lv_group, "field 'lvGroup'", MyListView.class);
    target.tvMoreComment = Utils.findRequiredViewAsType(source, R.id.tv_moreComment, "field 'tvMoreComment'", TextView.class);
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shopIcon, "field 'ivShopIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.tvAttentNum = Utils.findRequiredViewAsType(source, R.id.tv_attentNum, "field 'tvAttentNum'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goodsNum, "field 'tvGoodsNum'", TextView.class);
    target.tvAttent = Utils.findRequiredViewAsType(source, R.id.tv_attent, "field 'tvAttent'", TextView.class);
    target.tvLxmj = Utils.findRequiredViewAsType(source, R.id.tv_lxmj, "field 'tvLxmj'", TextView.class);
    target.tvJdgg = Utils.findRequiredViewAsType(source, R.id.tv_jdgg, "field 'tvJdgg'", TextView.class);
    // A plain WebView in the layout under this id would fail the type check, because the requested
    // class is NoScrollWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NoScrollWebView.class);
    target.tvKf = Utils.findRequiredViewAsType(source, R.id.tv_kf, "field 'tvKf'", TextView.class);
    target.tvToshop = Utils.findRequiredViewAsType(source, R.id.tv_toshop, "field 'tvToshop'", TextView.class);
    target.tvGoodPriceSignl = Utils.findRequiredViewAsType(source, R.id.tv_goodPriceSignl, "field 'tvGoodPriceSignl'", TextView.class);
    target.tvAddCar = Utils.findRequiredViewAsType(source, R.id.tv_addCar, "field 'tvAddCar'", TextView.class);
    target.llBuySignl = Utils.findRequiredViewAsType(source, R.id.ll_buySignl, "field 'llBuySignl'", LinearLayout.class);
    target.tvGoodPriceGroup = Utils.findRequiredViewAsType(source, R.id.tv_goodPriceGroup, "field 'tvGoodPriceGroup'", TextView.class);
    target.llBuyGroup = Utils.findRequiredViewAsType(source, R.id.ll_buyGroup, "field 'llBuyGroup'", LinearLayout.class);
    target.tvNeeds = Utils.findRequiredViewAsType(source, R.id.tv_needs, "field 'tvNeeds'", TextView.class);
    // Three fixed comment slots follow, numbered 1 to 3, each with the same set of views: head
    // image, name, rating bar, time, text, image grid, reply and the enclosing LinearLayout. A new
    // slot needs all of its ids added both here and in unbind().
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'ivHead1'", CircleImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.score1 = Utils.findRequiredViewAsType(source, R.id.score1, "field 'score1'", MaterialRatingBar.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvPingjia1 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia1, "field 'tvPingjia1'", TextView.class);
    target.nineGrid1 = Utils.findRequiredViewAsType(source, R.id.nineGrid1, "field 'nineGrid1'", NineGridView.class);
    target.tvReply1 = Utils.findRequiredViewAsType(source, R.id.tv_reply1, "field 'tvReply1'", TextView.class);
    target.llComment1 = Utils.findRequiredViewAsType(source, R.id.ll_comment1, "field 'llComment1'", LinearLayout.class);
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'ivHead2'", CircleImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.score2 = Utils.findRequiredViewAsType(source, R.id.score2, "field 'score2'", MaterialRatingBar.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvPingjia2 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia2, "field 'tvPingjia2'", TextView.class);
    target.nineGrid2 = Utils.findRequiredViewAsType(source, R.id.nineGrid2, "field 'nineGrid2'", NineGridView.class);
    target.tvReply2 = Utils.findRequiredViewAsType(source, R.id.tv_reply2, "field 'tvReply2'", TextView.class);
    target.llComment2 = Utils.findRequiredViewAsType(source, R.id.ll_comment2, "field 'llComment2'", LinearLayout.class);
    target.ivHead3 = Utils.findRequiredViewAsType(source, R.id.iv_head3, "field 'ivHead3'", CircleImageView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.score3 = Utils.findRequiredViewAsType(source, R.id.score3, "field 'score3'", MaterialRatingBar.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.tvPingjia3 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia3, "field 'tvPingjia3'", TextView.class);
    target.nineGrid3 = Utils.findRequiredViewAsType(source, R.id.nineGrid3, "field 'nineGrid3'", NineGridView.class);
    target.tvReply3 = Utils.findRequiredViewAsType(source, R.id.tv_reply3, "field 'tvReply3'", TextView.class);
    target.llComment3 = Utils.findRequiredViewAsType(source, R.id.ll_comment3, "field 'llComment3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the field into a local first lets the method clear this.target before touching the
    // fragment's views.
    GroupGoodsDetailFra target = this.target;
    // Guards against a double unbind: the first call leaves target null, so any later call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor assigned so the fragment holds no stale views after
    // its layout is gone. A field added in the constructor but left out here would keep its view
    // alive.
    target.banner = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;
    target.tvMoreGroup = null;
    target.lvGroup = null;
    target.tvMoreComment = null;
    target.ivShopIcon = null;
    target.tvShopName = null;
    target.tvAttentNum = null;
    target.tvGoodsNum = null;
    target.tvAttent = null;
    target.tvLxmj = null;
    target.tvJdgg = null;
    target.webView = null;
    target.tvKf = null;
    target.tvToshop = null;
    target.tvGoodPriceSignl = null;
    target.tvAddCar = null;
    target.llBuySignl = null;
    target.tvGoodPriceGroup = null;
    target.llBuyGroup = null;
    target.tvNeeds = null;
    target.ivHead1 = null;
    target.tvName1 = null;
    target.score1 = null;
    target.tvTime1 = null;
    target.tvPingjia1 = null;
    target.nineGrid1 = null;
    target.tvReply1 = null;
    target.llComment1 = null;
    target.ivHead2 = null;
    target.tvName2 = null;
    target.score2 = null;
    target.tvTime2 = null;
    target.tvPingjia2 = null;
    target.nineGrid2 = null;
    target.tvReply2 = null;
    target.llComment2 = null;
    target.ivHead3 = null;
    target.tvName3 = null;
    target.score3 = null;
    target.tvTime3 = null;
    target.tvPingjia3 = null;
    target.nineGrid3 = null;
    target.tvReply3 = null;
    target.llComment3 = null;
  }
}
