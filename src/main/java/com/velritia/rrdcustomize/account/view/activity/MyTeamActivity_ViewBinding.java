/*
 * Binds MyTeamActivity's labels and refresh layout by view id and attaches click listeners to its
 * back button and four member and profit rows; unbind reverses all of it. Every lookup is
 * required, so a layout that lacks any of these ids makes the constructor throw. The clickable
 * views are kept in fields only so unbind can detach their listeners. unbind may run once, and a
 * second call throws IllegalStateException.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyTeamActivity target;

  /**
   * Each clickable view is held so that unbind can remove its listener.
   */
  private View viewIvBack;
  private View viewLlTeamMember;
  private View viewLlTeamProfit;
  private View viewLlChildMember;
  private View viewLlChildProfit;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    // Reused for each clickable view before its listener is set.
    View view;
    target.txtTotalLabel = Utils.findRequiredViewAsType(source, R.id.txt_total_label, "field 'txtTotalLabel'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txtTotalProfit = Utils.findRequiredViewAsType(source, R.id.txt_total_profit, "field 'txtTotalProfit'", TextView.class);
    target.txtSettled = Utils.findRequiredViewAsType(source, R.id.txt_settled, "field 'txtSettled'", TextView.class);
    target.txtUnsettled = Utils.findRequiredViewAsType(source, R.id.txt_unsettled, "field 'txtUnsettled'", TextView.class);
    target.txtTeamLabel = Utils.findRequiredViewAsType(source, R.id.txt_team_label, "field 'txtTeamLabel'", TextView.class);
    target.txtMyTeam = Utils.findRequiredViewAsType(source, R.id.txt_my_team, "field 'txtMyTeam'", TextView.class);
    target.txtMyTeamProfit = Utils.findRequiredViewAsType(source, R.id.txt_my_team_profit, "field 'txtMyTeamProfit'", TextView.class);
    target.txtBelowTeamLabel = Utils.findRequiredViewAsType(source, R.id.txt_below_team_label, "field 'txtBelowTeamLabel'", TextView.class);
    target.txtMyDownTeam = Utils.findRequiredViewAsType(source, R.id.txt_my_down_team, "field 'txtMyDownTeam'", TextView.class);
    target.txtMyDownTeamProfit = Utils.findRequiredViewAsType(source, R.id.txt_my_down_team_profit, "field 'txtMyDownTeamProfit'", TextView.class);
    target.txtBalanceLabel = Utils.findRequiredViewAsType(source, R.id.txt_balance_label, "field 'txtBalanceLabel'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // All four rows share one handler, which gets the clicked view so it can tell them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.ll_team_member, "method 'onViewClicked'");
    viewLlTeamMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_profit, "method 'onViewClicked'");
    viewLlTeamProfit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_child_member, "method 'onViewClicked'");
    viewLlChildMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_child_profit, "method 'onViewClicked'");
    viewLlChildProfit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamActivity target = this.target;
    // target also works as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.txtTotalLabel = null;
    target.txtTotal = null;
    target.txtTotalProfit = null;
    target.txtSettled = null;
    target.txtUnsettled = null;
    target.txtTeamLabel = null;
    target.txtMyTeam = null;
    target.txtMyTeamProfit = null;
    target.txtBelowTeamLabel = null;
    target.txtMyDownTeam = null;
    target.txtMyDownTeamProfit = null;
    target.txtBalanceLabel = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlTeamMember.setOnClickListener(null);
    viewLlTeamMember = null;
    viewLlTeamProfit.setOnClickListener(null);
    viewLlTeamProfit = null;
    viewLlChildMember.setOnClickListener(null);
    viewLlChildMember = null;
    viewLlChildProfit.setOnClickListener(null);
    viewLlChildProfit = null;
  }
}
