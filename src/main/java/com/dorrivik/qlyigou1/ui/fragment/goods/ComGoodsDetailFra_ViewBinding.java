/*
 * Butter Knife binding for ComGoodsDetailFra. The constructor looks up each view the detail page
 * uses in source, casts it to its field's type and assigns it to the fragment, and unbind sets
 * each of those fields back to null. Every id must exist in the fragment's layout with a matching
 * class, or findRequiredViewAsType throws IllegalStateException and the binding fails. The target
 * reference is the only state, and it records whether the binding is still live.
 */
package com.dorrivik.qlyigou1.ui.fragment.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.dorrivik.qlyigou1.R;
import com.dorrivik.qlyigou1.view.CircleImageView;
import com.dorrivik.qlyigou1.view.NoScrollWebView;
import com.lzy.ninegrid.NineGridView;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ComGoodsDetailFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where null is used to detect a second call.
   */
  private ComGoodsDetailFra target;
  @UiThread
  public ComGoodsDetailFra_ViewBinding(ComGoodsDetailFra target, View source) {
    // Stored first so unbind can later reach the same fragment to clear its fields.
    this.target = target;

    // The class argument must match the layout element: here the banner must be a BGABanner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    // Three comment slots follow with identical sets of views (score, ivHead, tvName, tvTime,
    // tvPingjia, tvReply, llComment); their ids differ only by the suffix 1, 2 or 3.
    target.score1 = Utils.findRequiredViewAsType(source, R.id.score1, "field 'score1'", MaterialRatingBar.class);
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'ivHead1'", CircleImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvPingjia1 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia1, "field 'tvPingjia1'", TextView.class);
    target.tvReply1 = Utils.findRequiredViewAsType(source, R.id.tv_reply1, "field 'tvReply1'", TextView.class);
    target.llComment1 = Utils.findRequiredViewAsType(source, R.id.ll_comment1, "field 'llComment1'", LinearLayout.class);
    target.score2 = Utils.findRequiredViewAsType(source, R.id.score2, "field 'score2'", MaterialRatingBar.class);
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'ivHead2'", CircleImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvPingjia2 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia2, "field 'tvPingjia2'", TextView.class);
    target.tvReply2 = Utils.findRequiredViewAsType(source, R.id.tv_reply2, "field 'tvReply2'", TextView.class);
    target.llComment2 = Utils.findRequiredViewAsType(source, R.id.ll_comment2, "field 'llComment2'", LinearLayout.class);
    target.score3 = Utils.findRequiredViewAsType(source, R.id.score3, "field 'score3'", MaterialRatingBar.class);
    target.ivHead3 = Utils.findRequiredViewAsType(source, R.id.iv_head3, "field 'ivHead3'", CircleImageView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.tvPingjia3 = Utils.findRequiredViewAsType(source, R.id.tv_pingjia3, "field 'tvPingjia3'", TextView.class);
    target.tvReply3 = Utils.findRequiredViewAsType(source, R.id.tv_reply3, "field 'tvReply3'", TextView.class);
    target.llComment3 = Utils.findRequiredViewAsType(source, R.id.ll_comment3, "field 'llComment3'", LinearLayout.class);
    // Each remaining lookup is independent of the others, so their order here has no effect on the
    // result.
    target.tvMoreComment = Utils.findRequiredViewAsType(source, R.id.tv_moreComment, "field 'tvMoreComment'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shopIcon, "field 'ivShopIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.tvAttentNum = Utils.findRequiredViewAsType(source, R.id.tv_attentNum, "field 'tvAttentNum'", TextView.class);
    target.tvAttent = Utils.findRequiredViewAsType(source, R.id.tv_attent, "field 'tvAttent'", TextView.class);
    target.tvLxmj = Utils.findRequiredViewAsType(source, R.id.tv_lxmj, "field 'tvLxmj'", TextView.class);
    target.tvJdgg = Utils.findRequiredViewAsType(source, R.id.tv_jdgg, "field 'tvJdgg'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goodsNum, "field 'tvGoodsNum'", TextView.class);
    target.tvKf = Utils.findRequiredViewAsType(source, R.id.tv_kf, "field 'tvKf'", TextView.class);
    target.tvToshop = Utils.findRequiredViewAsType(source, R.id.tv_toshop, "field 'tvToshop'", TextView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'tvGoodName'", TextView.class);
    target.llCollect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodPrice, "field 'tvGoodPrice'", TextView.class);
    // The ids nineGridview1 to 3 differ from the field names nineGrid1 to 3; the quoted string
    // only names the field in the error message.
    target.nineGrid1 = Utils.findRequiredViewAsType(source, R.id.nineGridview1, "field 'nineGrid1'", NineGridView.class);
    target.nineGrid2 = Utils.findRequiredViewAsType(source, R.id.nineGridview2, "field 'nineGrid2'", NineGridView.class);
    target.nineGrid3 = Utils.findRequiredViewAsType(source, R.id.nineGridview3, "field 'nineGrid3'", NineGridView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_originalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvZy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'tvZy'", TextView.class);
    // Bound as NoScrollWebView, so the layout must declare that class and not a plain WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NoScrollWebView.class);
    target.tvAddCar = Utils.findRequiredViewAsType(source, R.id.tv_addCar, "field 'tvAddCar'", TextView.class);
    target.tvGoBuy = Utils.findRequiredViewAsType(source, R.id.tv_goBuy, "field 'tvGoBuy'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is nulled, so the fields below can still be cleared
    // through it.
    ComGoodsDetailFra target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target is what makes a later unbind call fail at the check above.
    this.target = null;

    // Every field bound in the constructor is nulled here, so the fragment keeps no views after
    // unbind; a field added to one list must be added to the other.
    target.banner = null;
    target.score1 = null;
    target.ivHead1 = null;
    target.tvName1 = null;
    target.tvTime1 = null;
    target.tvPingjia1 = null;
    target.tvReply1 = null;
    target.llComment1 = null;
    target.score2 = null;
    target.ivHead2 = null;
    target.tvName2 = null;
    target.tvTime2 = null;
    target.tvPingjia2 = null;
    target.tvReply2 = null;
    target.llComment2 = null;
    target.score3 = null;
    target.ivHead3 = null;
    target.tvName3 = null;
    target.tvTime3 = null;
    target.tvPingjia3 = null;
    target.tvReply3 = null;
    target.llComment3 = null;
    target.tvMoreComment = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivShopIcon = null;
    target.tvShopName = null;
    target.tvAttentNum = null;
    target.tvAttent = null;
    target.tvLxmj = null;
    target.tvJdgg = null;
    target.tvGoodsNum = null;
    target.tvKf = null;
    target.tvToshop = null;
    target.tvGoodName = null;
    target.llCollect = null;
    target.tvGoodPrice = null;
    target.nineGrid1 = null;
    target.nineGrid2 = null;
    target.nineGrid3 = null;
    target.tvOriginalPrice = null;
    target.tvZy = null;
    target.webView = null;
    target.tvAddCar = null;
    target.tvGoBuy = null;
    target.ivCollect = null;
    target.tvCollect = null;

  }
}
