/*
 * Connects BaseRegisterActivity's annotated fields to views found by id in a source view, and
 * sends clicks on the send-code and bind buttons to onViewClicked. A required view that is missing
 * is reported as an error rather than left as a null field. The one-argument constructor searches
 * the window's decor view, so the layout must already be set. unbind undoes everything and may run
 * only once.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.ProgressButtonLayout;
import com.velritia.rrdcommon.widget.blurlayout.BlurLayout;

public class BaseRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as already cleared.
   */
  private BaseRegisterActivity target;

  /**
   * These two views are remembered only so that unbind can detach their click listeners.
   */
  private View tvSendCodeView;
  private View bBindingView;

  @UiThread
  public BaseRegisterActivity_ViewBinding(BaseRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRegisterActivity_ViewBinding(final BaseRegisterActivity target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding, and onViewClicked
    // applies its own fast-click check on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clInput = Utils.findRequiredViewAsType(source, R.id.cl_input, "field 'clInput'", ConstraintLayout.class);
    target.blInput = Utils.findRequiredViewAsType(source, R.id.bl_input, "field 'blInput'", BlurLayout.class);
    target.pblLogin = Utils.findRequiredViewAsType(source, R.id.pbl_login, "field 'pblLogin'", ProgressButtonLayout.class);
    view = Utils.findRequiredView(source, R.id.b_binding, "field 'bBinding' and method 'onViewClicked'");
    target.bBinding = Utils.castView(view, R.id.b_binding, "field 'bBinding'", Button.class);
    bBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.blLogin = Utils.findRequiredViewAsType(source, R.id.bl_login, "field 'blLogin'", BlurLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.bg_login, "field 'imgBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRegisterActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call is detected by the check above.
    this.target = null;

    target.ivLogo = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.clInput = null;
    target.blInput = null;
    target.pblLogin = null;
    target.bBinding = null;
    target.blLogin = null;
    target.imgBg = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    bBindingView.setOnClickListener(null);
    bBindingView = null;
  }
}
