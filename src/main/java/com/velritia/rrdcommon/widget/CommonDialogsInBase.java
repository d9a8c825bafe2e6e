/*
 * Builds app-compat alert dialogs with one or two buttons on a given activity, and skips them when
 * the activity is finishing. The short overloads fill in defaults and pass to the full ones. The
 * full ones set the title, message, cancel behaviour and buttons on an AlertDialog.Builder and
 * show the dialog at once. Each button's listener goes through click(), so a null listener turns
 * that button into a plain close.
 */
package com.velritia.rrdcommon.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;

/**
 * The app's message dialogs: one button, or two (left and right). A button without a listener
 * just closes the dialog.
 */
public class CommonDialogsInBase {

    /**
     * Shortcut with no title, the fixed confirm label, cancelable set to true and no listeners, so
     * the single button only closes the dialog.
     */
    public void displayMsgWithOneBtnDialog(Activity activity, String msg) {
        displayMsgWithOneBtnDialog(activity, null, msg, "确定", true, null, null);
    }

    public void displayMsgWithOneBtnDialog(Activity activity, String title, String msg, String btnText,
                                           boolean cancelable, OnBtnClickL listener,
                                           DialogInterface.OnCancelListener cancelListener) {
        // A finishing activity's window can no longer host a new dialog, so nothing is shown and
        // none of the listeners will ever run.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setOnCancelListener(cancelListener)
                .setPositiveButton(btnText, click(listener))
                .show();
    }

    /**
     * Same as the full form, with no cancel listener.
     */
    public void displayTwoBtnDialog(Activity activity, String title, String leftText, String rightText, String msg,
                                    OnBtnClickL leftListener, OnBtnClickL rightListener) {
        displayTwoBtnDialog(activity, title, leftText, rightText, msg, leftListener, rightListener, null);
    }

    public void displayTwoBtnDialog(Activity activity, String title, String leftText, String rightText, String msg,
                                    OnBtnClickL leftListener, OnBtnClickL rightListener,
                                    DialogInterface.OnCancelListener cancelListener) {
        if (activity.isFinishing()) {
            return;
        }
        // The left text becomes the negative button and the right text the positive one, so they
        // sit in the dialog's usual negative and positive places.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setOnCancelListener(cancelListener)
                .setNegativeButton(leftText, click(leftListener))
                .setPositiveButton(rightText, click(rightListener))
                .show();
    }

    private static DialogInterface.OnClickListener click(final OnBtnClickL listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null listener just dismisses; otherwise the listener receives the dialog and
                // decides what happens to it.
                if (listener == null) {
                    dialog.dismiss();
                } else {
                    listener.onBtnClick(dialog);
                }
            }
        };
    }
}
