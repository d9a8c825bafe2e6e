/*
 * Links VipCardActivity's view fields to the views in its layout by id and connects the buy
 * button's click to buyCard. unbind reverses all of it. The one-argument constructor searches from
 * the activity window's decor view, and the two-argument constructor does the lookups. A missing
 * id or a wrong view type fails at once with a message that names the field. After unbind the
 * object can't be used again.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VipCardActivity_ViewBinding implements Unbinder {
  private VipCardActivity target;

  /**
   * Keeps its own reference to the button so unbind can remove the click listener after the
   * activity fields are cleared.
   */
  private View buyCardView;

  @UiThread
  public VipCardActivity_ViewBinding(VipCardActivity target) {
    // Starting from the decor view lets every id in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardActivity_ViewBinding(final VipCardActivity target, View source) {
    this.target = target;

    target.mTxtCardTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtCardTime'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'mImgHead'", SimpleDraweeView.class);
    target.mTxtCardName = Utils.findRequiredViewAsType(source, R.id.txt_card_name, "field 'mTxtCardName'", TextView.class);
    target.mTxtCardType = Utils.findRequiredViewAsType(source, R.id.txt_card_type, "field 'mTxtCardType'", TextView.class);
    target.mTxtCardDiscount = Utils.findRequiredViewAsType(source, R.id.txt_card_discount, "field 'mTxtCardDiscount'", TextView.class);
    target.txtDescLabel = Utils.findRequiredViewAsType(source, R.id.txt_desc_label, "field 'txtDescLabel'", TextView.class);
    target.txtCardDesc = Utils.findRequiredViewAsType(source, R.id.txt_card_desc, "field 'txtCardDesc'", TextView.class);
    target.txtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txtTips'", TextView.class);
    target.cardBg = Utils.findRequiredView(source, R.id.view_card_bg, "field 'cardBg'");
    View view;
    // One lookup serves both the btnVip field and the click handler. The description names both
    // uses, so an error points at each of them.
    view = Utils.findRequiredView(source, R.id.btn_buy_card, "field 'btnVip' and method 'buyCard'");
    target.btnVip = Utils.castView(view, R.id.btn_buy_card, "field 'btnVip'", Button.class);
    buyCardView = view;
    // The debouncing listener drops quick repeat clicks, then calls buyCard on the target captured
    // in the constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtCardTime = null;
    target.mImgHead = null;
    target.mTxtCardName = null;
    target.mTxtCardType = null;
    target.mTxtCardDiscount = null;
    target.txtDescLabel = null;
    target.txtCardDesc = null;
    target.txtTips = null;
    target.cardBg = null;
    target.btnVip = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    buyCardView.setOnClickListener(null);
    buyCardView = null;
  }
}
