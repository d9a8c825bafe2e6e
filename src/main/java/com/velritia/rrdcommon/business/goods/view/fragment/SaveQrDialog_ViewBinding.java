/*
 * Wires SaveQrDialog to its layout. The constructor fills the seven view fields by id and attaches
 * debouncing click listeners that call onSaveClick for btn_save and outside for view_container.
 * unbind reverses this, nulling the fields and detaching both listeners; because target is cleared
 * first, a second call throws IllegalStateException.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SaveQrDialog_ViewBinding implements Unbinder {
  private SaveQrDialog target;

  /**
   * Keeps the btn_save view so unbind can remove its listener after the dialog's fields are
   * cleared.
   */
  private View view2131492943;

  /**
   * Keeps the view_container view for the same listener cleanup.
   */
  private View view2131493563;

  @UiThread
  public SaveQrDialog_ViewBinding(SaveQrDialog target, View source) {
    this.target = target;

    View view;
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.img, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_goods_del_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_del_price, "field 'tv_goods_del_price'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    // ll_print is bound as a plain View, since the dialog only sets a long-press listener on it
    // and draws it to a bitmap.
    target.ll_print = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print'");
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
    view2131492943 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, on top of the dialog's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_container, "method 'outside'");
    view2131493563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outside();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveQrDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tv_goods_name = null;
    target.tv_goods_price = null;
    target.tv_goods_del_price = null;
    target.tv_shop_name = null;
    target.iv_qrcode = null;
    target.ll_print = null;

    view2131492943.setOnClickListener(null);
    view2131492943 = null;
    view2131493563.setOnClickListener(null);
    view2131493563 = null;
  }
}
