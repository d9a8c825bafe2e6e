/*
 * Removes the float view's window when its animation ends or is cancelled, and clears isShow so
 * the removal happens only once per showing.
 */
package cn.veltelio;

import android.animation.Animator;
import android.view.View;

class FloatViewAnimatorListener implements Animator.AnimatorListener {

    final MWFloatView floatView;

    FloatViewAnimatorListener(MWFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(floatView.isShow){
            if (null != floatView.mView) {
                // A normal end also hides the view before removing it; cancel skips that step.
                floatView.mView.setVisibility(View.GONE);
                floatView.mWM.removeView(floatView.mView);
            }
            floatView.isShow = false;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (floatView.isShow) {
            if (null != floatView.mView) {
                floatView.mWM.removeView(floatView.mView);
            }
            floatView.isShow = false;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
