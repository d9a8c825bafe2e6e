/*
 * Connects the views of one comment row to the fields of CommentAdapter.ViewHolder through
 * ButterKnife, and clears them again. The constructor looks up each view by id in the inflated row
 * and stores it on the holder. unbind nulls the same fields and may run only once.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the row layout lacks the id or the
    // view there has another type.
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'head'", SimpleDraweeView.class);
    target.txtCommentTime = Utils.findRequiredViewAsType(source, R.id.txt_comment_time, "field 'txtCommentTime'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.listPic = Utils.findRequiredViewAsType(source, R.id.list_pic, "field 'listPic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNickName = null;
    target.head = null;
    target.txtCommentTime = null;
    target.txtContent = null;
    target.listPic = null;
  }
}
