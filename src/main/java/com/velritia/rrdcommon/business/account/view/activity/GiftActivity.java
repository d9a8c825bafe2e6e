/*
 * Shows a gift pack popup that grows out of the point the user tapped, lets the user claim the
 * gift, and shrinks back into that point before closing. getParameters reads the tap coordinates
 * and gift from the intent, and initView fills the content, falling back to the gift in
 * AccountManager, then posts the entry animation. The entry animation is followed by a short
 * bounce. Claiming goes to the presenter, and onGetGiftResult swaps the content panel for the
 * result panel. Back, close and the result button all run the dismiss animation, whose end calls
 * finish without a window transition.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.model.GiftBean;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.presenter.GiftPresenter;
import com.velritia.rrdcommon.business.account.view.iview.IGiftView;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DisplayUtils;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.facebook.drawee.view.SimpleDraweeView;

public class GiftActivity extends BaseActivity<IGiftView, GiftPresenter> implements IGiftView {
    @BindView(R.id.img_gift)
    SimpleDraweeView imgGift;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.view_bg)
    View llBg;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.txt_result_desc)
    TextView txtResultDesc;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.btn_get)
    Button btnGet;

    /**
     * Tap position in screen pixels; -1 means no position was passed, and the animations then use
     * the centre instead.
     */
    private float clickX, clickY;
    private GiftBean mGift;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    protected GiftPresenter createPresenter() {
        return new GiftPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Swipe back is off, so the window only closes through the dismiss animation.
        setSwipeBackEnable(false);
        setGiftInfo();
        startAnimation();
    }

    /**
     * 设置礼包信息
     */
    private void setGiftInfo() {
        // A gift from the intent takes precedence; only a null one is replaced by the gift stored
        // in AccountManager.
        if (mGift == null) {
            mGift = AccountManager.getInstance().getGift();
        }
        // Starts on the content panel; the result panel appears only after a claim returns.
        llResult.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        if (mGift != null) {
            imgGift.setImageURI(BaseURLConstant.parseImageUrl(mGift.getImg()));
            txtTitle.setText(mGift.getName());
            String time = "使用时间: " + mGift.getStart_at() + " - " + mGift.getEnd_at();
            txtTime.setText(time);
            String color = mGift.getBgcolor();
            if (StringUtil.isNotEmpty(color)) {
                StateListDrawable bg = new StateListDrawable();
                GradientDrawable drawable = new GradientDrawable();
                // Color.parseColor accepts strings such as #RRGGBB and throws
                // IllegalArgumentException on anything it cannot parse.
                drawable.setColor(Color.parseColor(color));
                // A radius far larger than the button's height rounds both ends into a pill shape.
                drawable.setCornerRadius(DisplayUtils.dp2px(1000.0f));//实现圆角
                // The drawable covers only the not-pressed state, so a pressed button has no
                // background from this list.
                bg.addState(new int[]{-android.R.attr.state_pressed}, drawable);
                btnGet.setBackground(bg);
            }
        }
    }

    @Override
    protected void getParameters() {
        super.getParameters();
        if (getIntent().getExtras() != null) {
            clickX = getIntent().getExtras().getFloat("curX", -1);
            clickY = getIntent().getExtras().getFloat("curY", -1);
            mGift = (GiftBean) getIntent().getExtras().getSerializable("gift_info");
        }
    }

    @Override
    public void onBackPressed() {
        // Ignores a rapid second back press, so the dismiss animation does not start twice.
        if (!AppTools.isFastDoubleClick()) {
            displayDismissAnimation();
        }
    }

    public void close(View view) {
        displayDismissAnimation();
    }

    private void startAnimation() {
        // Posting waits until llContent has been laid out, so its width and height are known when
        // the offsets are computed.
        llContent.post(new Runnable() {
            @Override
            public void run() {
                startDisplayAnimation();
            }
        });
    }

    /**
     * 开始进入动画
     */
    private void startDisplayAnimation() {
        float animX, animY;
        // For example, content 600 wide and clickX 100 give animX 200, so the panel starts at
        // translationX -200 and slides to 0.
        animX = llContent.getWidth() / 2 - clickX;
        animY = llContent.getHeight() / 2 - clickY;

        // With four evenly spaced values, the backdrop reaches full opacity after the first third
        // of the 350 ms and then holds.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(llBg, "alpha", 0.0f, 1.0f, 1.0f, 1.0f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(llContent, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(llContent, "scaleY", 0.0f, 1.0f);
        ObjectAnimator transXAnim = ObjectAnimator.ofFloat(llContent, "translationX", -animX, 0.0f);
        ObjectAnimator transYAnim = ObjectAnimator.ofFloat(llContent, "translationY", -animY, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(350);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                startBounceAnim();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Without a tap position the panel only fades and scales in place.
        if (clickX == -1) {
            animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim);
        } else {
            animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim, transXAnim, transYAnim);
        }

        animatorSet.start();
    }

    /**
     * 礼包弹跳
     */
    private void startBounceAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(150);
        animatorSet.setInterpolator(new LinearInterpolator());

        // Over 150 ms the panel overshoots to 105%, dips to 95% and settles at full size.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(llContent, "scaleX", 1.0f, 1.05f, 0.95f, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(llContent, "scaleY", 1.0f, 1.05f, 0.95f, 1.0f);
        animatorSet.playTogether(scaleXAnim, scaleYAnim);

        animatorSet.start();
    }

    /**
     * 开始退出动画
     */
    private void displayDismissAnimation() {
        float transX, transY;
        // Without a tap position the screen centre is used, and it is written back into clickX and
        // clickY.
        if (clickX == -1) {
            clickX = DisplayUtils.getScreenWidth() / 2;
            clickY = DisplayUtils.getScreenHeight() / 2;
        }
        // For example, clickX 200, content x 50 and width 600 give transX 200-50-300 = -150,
        // moving the panel's centre onto the tap point.
        transX = clickX - llContent.getX() - llContent.getWidth() / 2;
        transY = clickY - llContent.getY() - llContent.getHeight() / 2;

        LogUtils.d("animY: " + transY);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(llBg, "alpha", 1.0f, 0.0f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(llContent, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(llContent, "scaleY", 1.0f, 0.0f);
        ObjectAnimator transXAnim = ObjectAnimator.ofFloat(llContent, "translationX", 0.0f, transX);
        ObjectAnimator transYAnim = ObjectAnimator.ofFloat(llContent, "translationY", 0.0f, transY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The activity closes only when the shrink animation ends.
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animatorSet.playTogether(alphaAnim, scaleXAnim, scaleYAnim, transXAnim, transYAnim);
        animatorSet.start();
    }

    public void getGift(View view) {
        // The result comes back through onGetGiftResult.
        mPresenter.getGift(mGift == null ? "" : mGift.getId());
    }

    public void result(View view) {
        displayDismissAnimation();
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The shrink animation already plays the exit, so the window transition is turned off.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onGetGiftResult(String code, String msg) {
        // Only the message is shown; the result code is not used here.
        llResult.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
        txtResultDesc.setText(msg);
    }
}
