package com.velritia.rrdcommon.widget.actionbar;

/**
 * A screen that handles the clicks on its action bar's left and right buttons itself.
 */
public interface BaseActionBarInterface {

    /**
     * Replaces the default onBackPressed when this screen's left button is tapped.
     */
    void onLeftBtnClick();

    void onRightBtnClick();
}
