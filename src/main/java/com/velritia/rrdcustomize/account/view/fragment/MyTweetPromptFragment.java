/*
 * Shows a dialog with its own layout and theme, and closes it when the confirm button is tapped.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velritia.rrdcustomize.R;

/**
 * 推文说明: a dialog that tells how tweets are pushed and how their points are exchanged.
 */
public class MyTweetPromptFragment extends DialogFragment {

    public MyTweetPromptFragment() {
        // Setting the style in the constructor makes it take effect before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.dialog_theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_tweet_prompt, container, false);
        view.findViewById(R.id.b_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses even after the host's state has been saved, where a plain dismiss()
                // would throw.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
