package com.velritia.rrdcommon.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.chinatelecom.dialoglibrary.listener.OnOperItemClickL;

/**
 * Dialogs built from the app's own views, and the action sheet (a list of actions and 取消).
 */
public class DialogUtil {

    /**
     * A dialog showing the view, placed by gravity (e.g. Gravity.CENTER); the caller shows it.
     */
    public static AlertDialog getDialog(Activity activity, View view, int gravity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        return dialog;
    }

    /**
     * No listeners for 取消 or for cancelling; the sheet is already shown when returned.
     */
    public static AlertDialog showActionSheetDialog(Activity activity, String[] items, OnOperItemClickL listener) {
        return showActionSheetDialog(activity, items, listener, null, null);
    }

    /**
     * The actions at the bottom of the screen; picking one closes the sheet and tells the
     * listener its position. 取消 and cancelling tell their own listeners.
     */
    public static AlertDialog showActionSheetDialog(Activity activity, String[] items, final OnOperItemClickL listener,
                                                    DialogInterface.OnClickListener cancelClick,
                                                    DialogInterface.OnCancelListener cancelListener) {
        // The items get a null listener; clicks are handled on the list view below, which exists
        // once create has run.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(items, null)
                .setNegativeButton("取消", cancelClick)
                .setOnCancelListener(cancelListener)
                .create();
        dialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed first, so the sheet is gone before the listener acts on the choice.
                dialog.dismiss();
                listener.onOperItemClick(parent, view, position, id);
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        // Shown here, unlike getDialog, so callers get a dialog already on screen.
        dialog.show();
        return dialog;
    }
}
