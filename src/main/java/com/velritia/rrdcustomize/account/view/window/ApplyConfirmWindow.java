/*
 * A slide-up confirmation popup. It fills the screen width, and its height is the screen height
 * minus the given offset. showUp fades in the root and slides the ll_apply panel up by its
 * measured height. dismiss is overridden so that every close plays the reverse animations and then
 * calls PopupWindow's own dismiss 500 ms later. The confirm button is enabled only while the
 * checkbox is checked; pressing it calls the listener and then closes the popup. Tapping outside
 * the panel or pressing Back also closes it.
 */
package com.velritia.rrdcustomize.account.view.window;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.velritia.rrdcommon.utils.AnimationUtils;
import com.velritia.rrdcommon.utils.DisplayUtils;
import com.velritia.rrdcustomize.R;

public class ApplyConfirmWindow extends PopupWindow {

    @BindView(R.id.ll_apply)
    LinearLayout mLLApply;
    @BindView(R.id.rootview)
    RelativeLayout mRlApply;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private onActionListener mListener;
    /**
     * The inflated view's measured height, used as the slide distance for the panel animations.
     */
    private int offSet;

    public void setListener(onActionListener mListener) {
        this.mListener = mListener;
    }

    public ApplyConfirmWindow(Context context, int offsetHeight) {
        super(context);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // For example, with a 1920 px screen and an offsetHeight of 200, the popup is 1720 px
        // tall.
        setHeight(DisplayUtils.getScreenHeight() - offsetHeight);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.window_apply_confirm, null);

        ButterKnife.bind(this, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The popup acts only on the key-down of Back and returns false, so the key event
                // is not consumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                        dismiss();
                }
                return false;
            }
        });

        setContentView(view);
        // The view is measured after it is inflated and bound, so the slide distance matches the
        // laid-out content.
        offSet = DisplayUtils.getViewMeasuredHeight(view);
        // swallow clicks so they don't reach the dismissing root view
        mLLApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void dismiss() {
        // Outside touches, Back and confirm all end up here, so every close is animated.
        dismissWithAnim();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        if (mListener != null) {
            mListener.action();
        }
        // The listener runs before the popup starts closing.
        dismiss();
    }

    private void dismissWithAnim() {
        mRlApply.startAnimation(AnimationUtils.createAlphaAnimation(1, 0));
        mLLApply.startAnimation(AnimationUtils.createTranslateAnimation(0, offSet));
        // The delay gives both animations time to finish. Calling super directly avoids looping
        // back into the overridden dismiss.
        getContentView().postDelayed(new Runnable() {
            @Override
            public void run() {
                ApplyConfirmWindow.super.dismiss();
            }
        }, 500);
    }

    public void showUp(View v) {
        // Gravity 0 at 0,0 places the popup at the top-left of the window, using the size set in
        // the constructor.
        showAtLocation(v, 0, 0, 0);
        mRlApply.startAnimation(AnimationUtils.createAlphaAnimation(0, 1));
        mLLApply.startAnimation(AnimationUtils.createTranslateAnimation(offSet, 0));
    }

    @OnCheckedChanged(R.id.cb_check)
    void onCheckedChanged(boolean isChecked) {
        btnConfirm.setEnabled(isChecked);
    }

    /**
     * A callback for the confirm button, called before the popup closes.
     */
    public interface onActionListener {
        void action();
    }
}
