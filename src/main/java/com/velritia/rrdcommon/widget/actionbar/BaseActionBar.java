/*
 * Wraps an inflated action-bar view, finds its left icon, title and right text and icon, and wires
 * their clicks. The left icon calls the screen's onLeftBtnClick when the screen implements
 * BaseActionBarInterface, otherwise the activity's back handling. The right text and icon share
 * one listener, which does nothing for other screens. The customNavigation methods make the bar
 * visible as a back button with a title, optionally plus one right control.
 */
package com.velritia.rrdcommon.widget.actionbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.rrdcommon.R;

/**
 * The title bar at the top of a screen (layout_base_action_bar): hidden until a screen sets it
 * up. Its back button goes back, unless the screen handles it (BaseActionBarInterface).
 */
public class BaseActionBar {

    private final View vActionBar;
    private final ImageView ivLeftIcon;
    private final TextView tvTitle;
    private final TextView tvRightText;
    private final ImageView ivRightIcon;

    /**
     * The screen may be any object; it is only tested against the interface at click time.
     */
    public BaseActionBar(final Activity activity, final Object screen, View actionBar) {
        vActionBar = actionBar;
        ivLeftIcon = actionBar.findViewById(R.id.left_icon);
        tvTitle = actionBar.findViewById(R.id.title);
        tvRightText = actionBar.findViewById(R.id.right_text);
        ivRightIcon = actionBar.findViewById(R.id.right_icon);
        ivLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screen instanceof BaseActionBarInterface) {
                    ((BaseActionBarInterface) screen).onLeftBtnClick();
                } else {
                    activity.onBackPressed();
                }
            }
        });
        View.OnClickListener right = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screen instanceof BaseActionBarInterface) {
                    ((BaseActionBarInterface) screen).onRightBtnClick();
                }
            }
        };
        tvRightText.setOnClickListener(right);
        ivRightIcon.setOnClickListener(right);
    }

    public void customNavigationBarWithBackBtn(String title) {
        vActionBar.setVisibility(View.VISIBLE);
        ivLeftIcon.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        // Both right controls are hidden, so each setup starts from the title and back button
        // alone, and the variants below show just one.
        tvRightText.setVisibility(View.GONE);
        ivRightIcon.setVisibility(View.GONE);
    }

    public void customNavigationBarWithRightImgBtn(String title, Drawable rightImg) {
        customNavigationBarWithBackBtn(title);
        // The image goes on the right icon, which is then shown; the right text stays hidden.
        ivRightIcon.setImageDrawable(rightImg);
        ivRightIcon.setVisibility(View.VISIBLE);
    }

    public void customNavigationBarWithRightStrBtn(String title, String rightText) {
        customNavigationBarWithBackBtn(title);
        tvRightText.setText(rightText);
        tvRightText.setVisibility(View.VISIBLE);
    }

    public View getVActionBar() {
        return vActionBar;
    }

    public ImageView getIvLeftIcon() {
        return ivLeftIcon;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvRightText() {
        return tvRightText;
    }

    public ImageView getIvRightIcon() {
        return ivRightIcon;
    }
}
