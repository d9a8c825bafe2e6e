/*
 * Sets up a dialog's content from the subclass layout, binds its views and gives it a progress HUD
 * before initView runs. onDestroyView dismisses the HUD and unbinds. A host activity that
 * implements OnConfirmListener is stored in listener at attach time, for subclasses to call.
 */
package com.velritia.rrdcommon.base.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velritia.rrdcommon.widget.ProgressHUD;

/**
 * Base of the app's small dialogs. A host that implements OnConfirmListener gets the dialog's
 * confirmation.
 */
public class BaseDialogFragment extends DialogFragment {

    public interface OnConfirmListener {
        void onConfirm(Object params);
    }

    protected OnConfirmListener listener;

    private Unbinder mUnbinder;
    private ProgressHUD mProgressHUD;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener stays null when the host does not implement the interface, so a subclass must
        // check it before calling onConfirm.
        if (context instanceof OnConfirmListener) {
            listener = (OnConfirmListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike BaseActivity, there is no check for a 0 layout id here, so every subclass must
        // override getLayoutId.
        View root = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, root);
        mProgressHUD = new ProgressHUD(getActivity());
        initView();
        return root;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    public ProgressHUD getProgressHUD() {
        return mProgressHUD;
    }

    public void show(FragmentManager manager) {
        // The simple class name serves as the fragment tag, so two dialogs of the same class share
        // one tag.
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The HUD is dismissed before unbinding so that it does not outlive the dialog's view.
        mProgressHUD.dismiss();
        mUnbinder.unbind();
    }
}
