/*
 * Connects an IndexListGoodsAdapter.OrderListViewHolder's image, name and price fields to their
 * views and releases them on unbind.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class IndexListGoodsAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  private IndexListGoodsAdapter.OrderListViewHolder target;

  @UiThread
  public IndexListGoodsAdapter$OrderListViewHolder_ViewBinding(
      IndexListGoodsAdapter.OrderListViewHolder target, View source) {
    this.target = target;

    // Each view is found by id under source and cast to the stated type. A missing or mistyped
    // view raises an error that names the quoted field.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'mGoodsImg'", SimpleDraweeView.class);
    target.mTxtGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'mTxtGoodsName'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'mGoodsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexListGoodsAdapter.OrderListViewHolder target = this.target;
    // Because target is cleared first, calling unbind() twice throws here rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImg = null;
    target.mTxtGoodsName = null;
    target.mGoodsPrice = null;
  }
}
