package com.velritia.rrdcommon.base.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Presenter base: holds its view between attachView and detachView; getView() is null after.
 */
public class BasePresenter<V> {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * Null before attachView and after detachView, so code that runs after a screen closes must
     * check it.
     */
    public V getView() {
        return mView;
    }

    /**
     * The view's activity, whether the view is an activity or a fragment.
     */
    public Activity getActivity() {
        if (mView instanceof Activity) {
            return (Activity) mView;
        }
        if (mView instanceof Fragment) {
            // Null while the fragment is not attached to an activity.
            return ((Fragment) mView).getActivity();
        }
        return null;
    }
}
