/*
 * Binds the eight view fields of GiftActivity by id and clears them on unbind. The one-argument
 * constructor searches the window's decor view. Each typed lookup throws if its view is missing or
 * has the wrong class. The background view is looked up without a type, because its field is a
 * plain View. unbind clears the stored target before nulling the fields, so calling it a second
 * time throws IllegalStateException instead of clearing the views again. The bound views are only
 * valid between construction and unbind.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GiftActivity_ViewBinding implements Unbinder {
  private GiftActivity target;

  @UiThread
  public GiftActivity_ViewBinding(GiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftActivity_ViewBinding(GiftActivity target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The background field is a plain View, so it needs no type check.
    target.llBg = Utils.findRequiredView(source, R.id.view_bg, "field 'llBg'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.imgGift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'imgGift'", SimpleDraweeView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.txtResultDesc = Utils.findRequiredViewAsType(source, R.id.txt_result_desc, "field 'txtResultDesc'", TextView.class);
    target.btnGet = Utils.findRequiredViewAsType(source, R.id.btn_get, "field 'btnGet'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.llBg = null;
    target.txtTitle = null;
    target.txtTime = null;
    target.imgGift = null;
    target.llResult = null;
    target.txtResultDesc = null;
    target.btnGet = null;
  }
}
