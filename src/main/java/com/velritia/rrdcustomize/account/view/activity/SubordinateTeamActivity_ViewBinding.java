/*
 * Connects a SubordinateTeamActivity to its layout. The constructor looks up four views by id,
 * stores them in the activity's fields, and wires a tap on the back icon to the activity's back().
 * unbind releases all of them. Construction must happen after the activity's content view is set,
 * because each lookup throws when its id is missing. unbind may run only once.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class SubordinateTeamActivity_ViewBinding implements Unbinder {
  private SubordinateTeamActivity target;

  /**
   * Kept only so that unbind can remove the back listener it set.
   */
  private View viewIvBack;

  @UiThread
  public SubordinateTeamActivity_ViewBinding(SubordinateTeamActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubordinateTeamActivity_ViewBinding(final SubordinateTeamActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    target.txtTeamNum = Utils.findRequiredViewAsType(source, R.id.txt_team_num, "field 'txtTeamNum'", TextView.class);
    target.teamList = Utils.findRequiredViewAsType(source, R.id.list_team, "field 'teamList'", RecyclerView.class);
    target.errViewParent = Utils.findRequiredViewAsType(source, R.id.view_err_parent, "field 'errViewParent'", FrameLayout.class);
    // The back icon gets no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewIvBack = view;
    // The debouncing listener ignores clicks that come before the main thread re-enables it after
    // the previous one, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubordinateTeamActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.txtTeamNum = null;
    target.teamList = null;
    target.errViewParent = null;

    // Removing the listener breaks the link from the view back to the activity, so a view that
    // outlives the binding does not keep the activity reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
