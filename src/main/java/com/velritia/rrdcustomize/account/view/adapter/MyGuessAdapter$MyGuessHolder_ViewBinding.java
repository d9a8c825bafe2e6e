/*
 * Binds the eight view fields of a MyGuessAdapter.MyGuessHolder to the matching children of its
 * row by resource ID, and clears them on unbind. Construction happens once per holder, and unbind
 * is allowed once after that.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyGuessAdapter$MyGuessHolder_ViewBinding implements Unbinder {
  private MyGuessAdapter.MyGuessHolder target;

  /**
   * All eight lookups check both that the view is present and that it has the right class. A row
   * missing one of these IDs, or holding a different widget type, makes this constructor throw
   * IllegalStateException.
   */
  @UiThread
  public MyGuessAdapter$MyGuessHolder_ViewBinding(MyGuessAdapter.MyGuessHolder target,
      View source) {
    this.target = target;

    target.tvGuessCount = Utils.findRequiredViewAsType(source, R.id.tv_guess_count, "field 'tvGuessCount'", TextView.class);
    target.tvGuessStatus = Utils.findRequiredViewAsType(source, R.id.tv_guess_status, "field 'tvGuessStatus'", TextView.class);
    target.sdvPhoto = Utils.findRequiredViewAsType(source, R.id.sdv_photo, "field 'sdvPhoto'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.bSeeRet = Utils.findRequiredViewAsType(source, R.id.b_see_ret, "field 'bSeeRet'", Button.class);
  }

  /**
   * Setting this.target to null before clearing the fields makes any second call throw at the null
   * check instead of repeating the work.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyGuessAdapter.MyGuessHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGuessCount = null;
    target.tvGuessStatus = null;
    target.sdvPhoto = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOriginPrice = null;
    target.tvCountDown = null;
    target.bSeeRet = null;
  }
}
