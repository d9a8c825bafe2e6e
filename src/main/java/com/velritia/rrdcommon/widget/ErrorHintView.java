/*
 * Keeps one inflated hint view (icon, text and container) and moves it onto whichever parent is
 * asked for, where it covers that parent. An error code picks the icon and message, and the hint
 * is added full-size and brought to the front. hiddenErrorHintView takes it off its parent again,
 * and isShowing reports whether it has one. Clicks are passed on to the listener set by the
 * screen.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;

/**
 * The screen's error hint (no data, no network, load failed) laid over the content, or over a
 * given part of it. A click on the icon calls the screen's retry listener.
 */
public class ErrorHintView {

    /** The server had no data for the list. */
    public static final int CODE_NO_DATA = -14002110;
    /** No answer from the server. */
    public static final int CODE_NET = -14002111;

    ImageView mErrorHintImgView;
    TextView mErrorHintTextView;
    View mErrorHintRelativeLayout;

    private final ViewGroup mDefaultParent;
    private View.OnClickListener mOnClickListener;

    public ErrorHintView(Context context, ViewGroup defaultParent) {
        mDefaultParent = defaultParent;
        // Inflated against the default parent only to get its layout params; it is not attached
        // until a show call.
        View view = LayoutInflater.from(context).inflate(R.layout.view_error_hint, defaultParent, false);
        ButterKnife.bind(this, view);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    void onViewClicked(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }

    public void showErrorHintView(int errorCode) {
        showErrorHintView(mDefaultParent, errorCode);
    }

    public void showErrorHintView(View parent, int errorCode) {
        // Any code other than the two constants, 0 included, falls to the generic load-failed
        // message with the network icon.
        if (errorCode == CODE_NO_DATA) {
            showErrorHintView(parent, R.mipmap.ic_error_no_data, "暂无相关数据");
        } else if (errorCode == CODE_NET) {
            showErrorHintView(parent, R.mipmap.ic_error_net, "网络不给力，点击图标重试");
        } else {
            showErrorHintView(parent, R.mipmap.ic_error_net, "加载失败，点击图标重试");
        }
    }

    public void showErrorHintView(View parent, int imgResId, String msg) {
        mErrorHintImgView.setImageResource(imgResId);
        mErrorHintTextView.setText(msg);
        // A parent that is not a ViewGroup is replaced by its own parent, which must then be a
        // ViewGroup.
        ViewGroup target = parent instanceof ViewGroup ? (ViewGroup) parent : (ViewGroup) parent.getParent();
        // Re-adding is skipped when the hint already sits in the target; otherwise it is first
        // removed from any earlier parent, since a view can have only one parent.
        if (mErrorHintRelativeLayout.getParent() != target) {
            hiddenErrorHintView();
            target.addView(mErrorHintRelativeLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mErrorHintRelativeLayout.bringToFront();
        mErrorHintRelativeLayout.setVisibility(View.VISIBLE);
    }

    public void hiddenErrorHintView() {
        ViewGroup parent = (ViewGroup) mErrorHintRelativeLayout.getParent();
        if (parent != null) {
            parent.removeView(mErrorHintRelativeLayout);
        }
    }

    public boolean isShowing() {
        // Being attached counts as showing, whatever its visibility.
        return mErrorHintRelativeLayout.getParent() != null;
    }
}
