/*
 * Binds ErrorHintView to its layout with Butter Knife. The constructor looks up the icon, message
 * text and container by id and stores them in the view's fields. A debounced click on the icon is
 * forwarded to onViewClicked. unbind clears those fields and the click listener and can succeed
 * only once.
 */
package com.velritia.rrdcommon.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

/**
 * 错误视图
 */
public class ErrorHintView_ViewBinding implements Unbinder {
	private ErrorHintView target;
	
	/**
	 * Holds the icon view so unbind can detach its click listener.
	 */
	private View view2131493169;
	
	@UiThread
	public ErrorHintView_ViewBinding(final ErrorHintView target, View source) {
		this.target = target;
		
		View view;
		view = Utils.findRequiredView(source, R.id.iv_imageView_icon, "field 'mErrorHintImgView' and method 'onViewClicked'");
		target.mErrorHintImgView = Utils.castView(view, R.id.iv_imageView_icon, "field 'mErrorHintImgView'", ImageView.class);
		view2131493169 = view;
		// The debouncing listener ignores repeat clicks that arrive in quick succession.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mErrorHintTextView = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'mErrorHintTextView'", TextView.class);
		target.mErrorHintRelativeLayout = Utils.findRequiredView(source, R.id.cl_error_hint, "field 'mErrorHintRelativeLayout'");
	}
	
	@CallSuper
	@Override
	public void unbind() {
		ErrorHintView target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mErrorHintImgView = null;
		target.mErrorHintTextView = null;
		target.mErrorHintRelativeLayout = null;
		
		view2131493169.setOnClickListener(null);
		view2131493169 = null;
	}
}
