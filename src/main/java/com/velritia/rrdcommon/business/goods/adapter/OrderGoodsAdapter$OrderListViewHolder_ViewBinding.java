/*
 * Connects the five views of an order goods row to OrderGoodsAdapter.OrderListViewHolder through
 * ButterKnife: the image, remarks, price, quantity and name views. The constructor finds each by
 * id and type, and unbind nulls them once.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OrderGoodsAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  private OrderGoodsAdapter.OrderListViewHolder target;

  @UiThread
  public OrderGoodsAdapter$OrderListViewHolder_ViewBinding(OrderGoodsAdapter.OrderListViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws, naming the field, if the row layout lacks the id or holds another
    // view type there.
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
    // A repeated unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImg = null;
    target.mGoodsRemarks = null;
    target.mGoodsPrice = null;
    target.mTxtGoodNum = null;
    target.mTxtGoodsName = null;
  }
}
