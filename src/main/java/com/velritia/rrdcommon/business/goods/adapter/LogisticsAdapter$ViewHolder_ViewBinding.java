/*
 * Connects the views of one logistics row to LogisticsAdapter.ViewHolder through ButterKnife:
 * three text views for context, time and status, plus two lines and two circles. The constructor
 * looks each one up by id, and unbind nulls the same fields.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class LogisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogisticsAdapter.ViewHolder target;

  @UiThread
  public LogisticsAdapter$ViewHolder_ViewBinding(LogisticsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtContext = Utils.findRequiredViewAsType(source, R.id.txt_context, "field 'txtContext'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    // The line and circle views are found as plain View, since only their visibility is changed.
    // As with the typed lookups, a missing id throws.
    target.lineNormal = Utils.findRequiredView(source, R.id.line_normal, "field 'lineNormal'");
    target.lineStart = Utils.findRequiredView(source, R.id.line_start, "field 'lineStart'");
    target.circleNormal = Utils.findRequiredView(source, R.id.circle_normal, "field 'circleNormal'");
    target.circleStart = Utils.findRequiredView(source, R.id.circle_start, "field 'circleStart'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContext = null;
    target.txtTime = null;
    target.txtStatus = null;
    target.lineNormal = null;
    target.lineStart = null;
    target.circleNormal = null;
    target.circleStart = null;
  }
}
