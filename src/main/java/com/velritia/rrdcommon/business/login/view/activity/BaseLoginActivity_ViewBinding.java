/*
 * Connects BaseLoginActivity's login screen through ButterKnife's Unbinder. The constructor that
 * takes only the activity binds against the window's decor view, passing it to the two-argument
 * constructor. That constructor finds ten views. Taps on the send-code text, the WeChat-login text
 * and the login button all go to one onViewClicked(View), which receives the tapped view. unbind
 * may be called once: it nulls every bound field and detaches the three listeners.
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

public class BaseLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there to detect a repeat call.
   */
  private BaseLoginActivity target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View tvSendCodeView;
  private View tvWxLoginView;
  private View bLoginView;

  @UiThread
  public BaseLoginActivity_ViewBinding(BaseLoginActivity target) {
    // The decor view is the window's root, so every id in the content is reachable. The content
    // view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLoginActivity_ViewBinding(final BaseLoginActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Each click target is found once, cast for its field, and kept as a plain View for unbind. A
    // missing id throws with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // The debouncing listener ignores further clicks until a reset it posts to the main thread has
    // run, so a fast double tap makes one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets a single handler serve all three targets.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_login, "field 'tvWxLogin' and method 'onViewClicked'");
    target.tvWxLogin = Utils.castView(view, R.id.tv_wx_login, "field 'tvWxLogin'", TextView.class);
    tvWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_login, "field 'bLogin' and method 'onViewClicked'");
    target.bLogin = Utils.castView(view, R.id.b_login, "field 'bLogin'", Button.class);
    bLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views take no clicks here and are only stored on the activity.
    target.blLogin = Utils.findRequiredViewAsType(source, R.id.blurlayout, "field 'blLogin'", BlurLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'imgBg'", ImageView.class);
    target.clInput = Utils.findRequiredViewAsType(source, R.id.cl_input, "field 'clInput'", ConstraintLayout.class);
    target.pblLogin = Utils.findRequiredViewAsType(source, R.id.p_l_login, "field 'pblLogin'", ProgressButtonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoginActivity target = this.target;
    // A second unbind throws here instead of reaching the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvWxLogin = null;
    target.bLogin = null;
    target.blLogin = null;
    target.imgBg = null;
    target.clInput = null;
    target.pblLogin = null;

    // The anonymous listeners capture the activity, so detaching them keeps the views from holding
    // it.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvWxLoginView.setOnClickListener(null);
    tvWxLoginView = null;
    bLoginView.setOnClickListener(null);
    bLoginView = null;
  }
}
