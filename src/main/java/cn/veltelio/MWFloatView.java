package cn.veltelio;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Marketing floating over the app's window: mView, added to the window manager mWM while isShow.
 */
class MWFloatView {

    boolean isShow;
    View mView;
    WindowManager mWM;

    /**
     * isShow starts false; this constructor adds nothing to the window.
     */
    MWFloatView(Context context, View view) {
        mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mView = view;
    }
}
