/*
 * Keeps the five views of one ordered-goods row in sync with the row's holder. The constructor
 * fills each holder field by looking up its view id in the row's inflated layout. unbind() later
 * sets those fields back to null. The holder shares its fields with this binder, so the view ids
 * here must match the holder's @BindView annotations.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderGoodsAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind() runs; after that it is null, and the null is how a
   * repeated unbind is detected.
   */
  private OrderGoodsAdapter.OrderListViewHolder target;

  @UiThread
  public OrderGoodsAdapter$OrderListViewHolder_ViewBinding(OrderGoodsAdapter.OrderListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the inflated layout or the view has a
    // different type, so a layout change shows up when the row is created rather than later as a
    // null field.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'mGoodsImg'", SimpleDraweeView.class);
    target.mGoodsRemarks = Utils.findRequiredViewAsType(source, R.id.txt_goods_remarks, "field 'mGoodsRemarks'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mTxtGoodNum = Utils.findRequiredViewAsType(source, R.id.txt_goods_num, "field 'mTxtGoodNum'", TextView.class);
    target.mTxtGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'mTxtGoodsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsAdapter.OrderListViewHolder target = this.target;
    // unbind() may run only once per binder: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the holder is no longer reachable through this
    // binder even while its fields are being nulled.
    this.target = null;

    target.mGoodsImg = null;
    target.mGoodsRemarks = null;
    target.mGoodsPrice = null;
    target.mTxtGoodNum = null;
    target.mTxtGoodsName = null;
  }
}
