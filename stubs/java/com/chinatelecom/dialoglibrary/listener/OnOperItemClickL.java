// Stand-in for the dialog library's action-sheet item click listener (com.chinatelecom.dialoglibrary).
package com.chinatelecom.dialoglibrary.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
