/*
 * Binds the fragment's view fields to views found by ID in its inflated layout, and clears them
 * again. The constructor looks up each required view and casts it to the field's type; Butter
 * Knife's Utils throws if one is missing or of the wrong type. unbind may be called only once per
 * binding: it drops the target and sets every field to null, which the fragment's null checks on
 * flRefresh and the web views depend on.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcustomize.R;

public class TweeterApplyGoodsFragment_ViewBinding implements Unbinder {
  private TweeterApplyGoodsFragment target;

  /**
   * Must run on the main thread with the fragment and its root view; each description string names
   * its field in the error raised if that view cannot be found.
   */
  @UiThread
  public TweeterApplyGoodsFragment_ViewBinding(TweeterApplyGoodsFragment target, View source) {
    this.target = target;

    target.flRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'flRefresh'", SmartRefreshLayoutWrapper.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.imgAccountHead = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'imgAccountHead'", RrdAvatarDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtRecName = Utils.findRequiredViewAsType(source, R.id.text_rec_name, "field 'txtRecName'", TextView.class);
    target.webViewHeader = Utils.findRequiredViewAsType(source, R.id.webview_header, "field 'webViewHeader'", BaseWebView.class);
    target.webViewFooter = Utils.findRequiredViewAsType(source, R.id.webview_footer, "field 'webViewFooter'", BaseWebView.class);
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.rl_footer = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'rl_footer'", RelativeLayout.class);
    target.errParent = Utils.findRequiredViewAsType(source, R.id.errParent, "field 'errParent'", FrameLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TweeterApplyGoodsFragment target = this.target;
    // A second unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding holds no reference to
    // the fragment afterwards.
    this.target = null;

    target.flRefresh = null;
    target.rvGoodsList = null;
    target.imgAccountHead = null;
    target.txtName = null;
    target.txtRecName = null;
    target.webViewHeader = null;
    target.webViewFooter = null;
    target.rl_header = null;
    target.rl_footer = null;
    target.errParent = null;
    target.llParent = null;
  }
}
