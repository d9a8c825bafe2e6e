/*
 * Shows a full-screen popup of tappable type tags built from a copied list, and marks the tag at
 * the current position. On a tap it updates that position, closes, and tells the listener.
 * setItems and setCurrentPosition both rebuild every tag through showItems, so the mark always
 * follows mCurrentPosition. A tap on the background layout closes the popup without notifying
 * anyone.
 */
package com.velritia.rrdcommon.widget.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down of type tags under a screen's filter; the picked tag is marked, and a tap on the
 * shade below closes it.
 */
public class TypeSelectWindow extends PopupWindow {

    public interface OnItemSelectedListener {
        void onItemSelected(TypeBean typeBean, int position);
    }

    TagFlowLayout tagFlowLayout;
    LinearLayout mLLBackground;

    private final Context mContext;
    private final List<TypeBean> mItems = new ArrayList<>();
    /**
     * Index into mItems of the marked tag; a value outside the list, such as -1, marks none.
     */
    private int mCurrentPosition;
    private OnItemSelectedListener mListener;

    public TypeSelectWindow(Context context, int currentPosition) {
        // Fills the screen in both directions and is focusable, so the background layout covers
        // the rest of the screen and gets the taps that miss the tags.
        super(LayoutInflater.from(context).inflate(R.layout.window_type_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mContext = context;
        mCurrentPosition = currentPosition;
        // Views are bound from the inflated content here, before the background listener below
        // uses them.
        ButterKnife.bind(this, getContentView());
        // Colour 0 is fully transparent; giving the popup a background drawable lets outside
        // touches and the back key close it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        mLLBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setItems(List<TypeBean> items) {
        mItems.clear();
        // The items are copied into the window's own list, so later changes to the caller's list
        // do not show until setItems runs again.
        mItems.addAll(items);
        showItems();
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        showItems();
    }

    private void showItems() {
        // Old tags are removed first, so each call rebuilds from scratch rather than appending.
        tagFlowLayout.removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            // A final copy per iteration lets each click listener keep its own index.
            final int position = i;
            TextView tag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_type_tag, tagFlowLayout, false);
            tag.setText(mItems.get(i).getName());
            tag.setSelected(i == mCurrentPosition);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with items A, B, C and position 1, tapping C sets position 2 and
                    // rebuilds so C is marked. The popup then closes and reports C with 2.
                    setCurrentPosition(position);
                    dismiss();
                    if (mListener != null) {
                        mListener.onItemSelected(mItems.get(position), position);
                    }
                }
            });
            tagFlowLayout.addView(tag);
        }
    }
}
