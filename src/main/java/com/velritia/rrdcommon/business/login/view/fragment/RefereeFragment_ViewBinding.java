/*
 * Binds RefereeFragment's avatar and nickname views, and routes taps on the cancel and confirm
 * texts to cancel() and confirm(). There is only the constructor that takes a source view, so the
 * fragment must pass in its own inflated root. unbind may be called once; it clears the two fields
 * and removes both listeners.
 */
package com.velritia.rrdcommon.business.login.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;

public class RefereeFragment_ViewBinding implements Unbinder {
  private RefereeFragment target;

  private View txtCancelView;
  private View txtConfirmView;

  @UiThread
  public RefereeFragment_ViewBinding(final RefereeFragment target, View source) {
    this.target = target;

    View view;
    target.imgAccountHead = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'imgAccountHead'", RrdAvatarDraweeView.class);
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
    // The cancel and confirm texts aren't fields of the fragment. These binding fields exist only
    // so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'cancel'");
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_confirm, "method 'confirm'");
    txtConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefereeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.imgAccountHead = null;
    target.txtNickName = null;

    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtConfirmView.setOnClickListener(null);
    txtConfirmView = null;
  }
}
