// Stand-in for the dialog library's button click listener (com.chinatelecom.dialoglibrary).
package com.chinatelecom.dialoglibrary.listener;

import android.content.DialogInterface;

public interface OnBtnClickL {
    void onBtnClick(DialogInterface dialog);
}
