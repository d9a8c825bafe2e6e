/*
 * Looks up MyTeamListActivity's refresh layout, error-view parent, team count label and team list
 * by id, and connects the back button to back(); unbind reverses both. A layout without any of
 * these ids makes the constructor throw, and a second unbind throws IllegalStateException.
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

public class MyTeamListActivity_ViewBinding implements Unbinder {
  private MyTeamListActivity target;

  /**
   * Kept only so that unbind can clear its listener.
   */
  private View viewBtnBack;

  @UiThread
  public MyTeamListActivity_ViewBinding(MyTeamListActivity target) {
    // Searches from the decor view, so the whole window is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamListActivity_ViewBinding(final MyTeamListActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    target.errViewParent = Utils.findRequiredViewAsType(source, R.id.view_err_parent, "field 'errViewParent'", FrameLayout.class);
    target.txtTeamNum = Utils.findRequiredViewAsType(source, R.id.txt_team_num, "field 'txtTeamNum'", TextView.class);
    target.teamList = Utils.findRequiredViewAsType(source, R.id.list_team, "field 'teamList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    viewBtnBack = view;
    // Debounced, so a quick double tap calls back() only once.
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
    MyTeamListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.errViewParent = null;
    target.txtTeamNum = null;
    target.teamList = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
