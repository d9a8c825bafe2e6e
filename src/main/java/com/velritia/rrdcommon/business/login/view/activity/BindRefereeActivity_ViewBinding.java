/*
 * Binds BindRefereeActivity's referee account input and its llJump row. The tv_jump text is routed
 * to jump() and the bind button to bind(), both through debouncing listeners. The constructor that
 * takes only the activity searches the window's decor view. unbind may be called once; it clears
 * both fields and both listeners.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.ClearEditText;

public class BindRefereeActivity_ViewBinding implements Unbinder {
  private BindRefereeActivity target;

  private View tvJumpView;
  private View btnBindView;

  @UiThread
  public BindRefereeActivity_ViewBinding(BindRefereeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindRefereeActivity_ViewBinding(final BindRefereeActivity target, View source) {
    this.target = target;

    View view;
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", ClearEditText.class);
    target.llJump = Utils.findRequiredViewAsType(source, R.id.ll_jump, "field 'llJump'", LinearLayout.class);
    // tv_jump is never stored on the activity; only this binding keeps it, so that it can detach
    // the listener later.
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'jump'");
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    // The bind button is likewise kept only here; taps reach bind() no faster than the debouncing
    // allows.
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'bind'");
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindRefereeActivity target = this.target;
    // Throws on a repeated unbind, which would otherwise dereference the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAccount = null;
    target.llJump = null;

    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
