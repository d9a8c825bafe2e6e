/*
 * Fills each view field of a cart row holder by looking up its id in the row view, and clears
 * those fields again on unbind. The constructor runs once per holder, through ButterKnife.bind in
 * the holder's constructor. Every lookup is required, so a row layout that lacks any of these ids
 * throws at construction, with a message naming the field. unbind may run only once: it nulls
 * target first and throws on any later call.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.ShopCountButton;
import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShoppingCardAdapter$ShoppingCartViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays set until unbind, and null marks that the bindings
   * were cleared.
   */
  private ShoppingCardAdapter.ShoppingCartViewHolder target;

  @UiThread
  public ShoppingCardAdapter$ShoppingCartViewHolder_ViewBinding(ShoppingCardAdapter.ShoppingCartViewHolder target,
      View source) {
    this.target = target;

    // The AsType lookups also cast to the given class, so a view of another class under this id
    // throws instead of being assigned.
    target.txtGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txtGoodsName'", TextView.class);
    target.txtGoodsRemarks = Utils.findRequiredViewAsType(source, R.id.txt_goods_remarks, "field 'txtGoodsRemarks'", TextView.class);
    target.txtGoodsPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txtGoodsPrice'", TextView.class);
    target.txtGoodsNum = Utils.findRequiredViewAsType(source, R.id.txt_goods_num, "field 'txtGoodsNum'", TextView.class);
    target.imgGoodsPic = Utils.findRequiredViewAsType(source, R.id.img_goods_pic, "field 'imgGoodsPic'", SimpleDraweeView.class);
    target.checkGoods = Utils.findRequiredViewAsType(source, R.id.check_goods, "field 'checkGoods'", CheckBox.class);
    target.txtDiscountName = Utils.findRequiredViewAsType(source, R.id.txt_discount_name, "field 'txtDiscountName'", TextView.class);
    target.txtCoudan = Utils.findRequiredViewAsType(source, R.id.txt_coudan, "field 'txtCoudan'", TextView.class);
    target.llDiscountInfo = Utils.findRequiredViewAsType(source, R.id.ll_discount_info, "field 'llDiscountInfo'", LinearLayout.class);
    // Fields typed as plain View use findRequiredView, which needs no cast.
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.goodsTopLine = Utils.findRequiredView(source, R.id.goods_top_line, "field 'goodsTopLine'");
    // The layout must define the id spelled goods_bootom_line; the field name is spelled
    // differently.
    target.goodsBottomLine = Utils.findRequiredView(source, R.id.goods_bootom_line, "field 'goodsBottomLine'");
    target.discountLine = Utils.findRequiredView(source, R.id.discount_line, "field 'discountLine'");
    target.llRemarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'llRemarks'", LinearLayout.class);
    target.countButton = Utils.findRequiredViewAsType(source, R.id.btn_goods_update, "field 'countButton'", ShopCountButton.class);
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
    target.imgRemarks = Utils.findRequiredViewAsType(source, R.id.img_remarks, "field 'imgRemarks'", ImageView.class);
    target.txtRemarksLabel = Utils.findRequiredViewAsType(source, R.id.txt_remarks_label, "field 'txtRemarksLabel'", TextView.class);
    target.viewInvalid = Utils.findRequiredView(source, R.id.view_invalid, "field 'viewInvalid'");
    target.txtMj = Utils.findRequiredViewAsType(source, R.id.txt_mj, "field 'txtMj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field before clearing views makes a second unbind see
    // null and throw.
    ShoppingCardAdapter.ShoppingCartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views once unbinding is done.
    target.txtGoodsName = null;
    target.txtGoodsRemarks = null;
    target.txtGoodsPrice = null;
    target.txtGoodsNum = null;
    target.imgGoodsPic = null;
    target.checkGoods = null;
    target.txtDiscountName = null;
    target.txtCoudan = null;
    target.llDiscountInfo = null;
    target.dividerView = null;
    target.dividerLine = null;
    target.goodsTopLine = null;
    target.goodsBottomLine = null;
    target.discountLine = null;
    target.llRemarks = null;
    target.countButton = null;
    target.llGoodsInfo = null;
    target.imgRemarks = null;
    target.txtRemarksLabel = null;
    target.viewInvalid = null;
    target.txtMj = null;
  }
}
