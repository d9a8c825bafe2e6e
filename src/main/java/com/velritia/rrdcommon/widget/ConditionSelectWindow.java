/*
 * A full-screen, focusable popup that shows a titled single-choice list inflated from a layout.
 * The adapter reads straight from mItems, so setItems refills that list in place, notifies the
 * adapter and re-checks the remembered position. A tap on an item records its position, closes the
 * window and reports the position to the listener. A tap on the background view only closes the
 * window.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velritia.rrdcommon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices under a title that rises from the bottom of the screen; a tap on a choice
 * picks it and closes the window, a tap on the shade above closes it.
 */
public class ConditionSelectWindow extends PopupWindow {

    public interface OnPickCompleteListener {
        void complete(int selectPosition);
    }

    private final TextView mTitle;
    private final ArrayAdapter<String> mAdapter;
    private final List<String> mItems = new ArrayList<>();
    private int mSelectPosition;
    private OnPickCompleteListener mListener;

    public ConditionSelectWindow(Context context, int selectPosition) {
        // Both sizes are MATCH_PARENT so the content, including its shaded background, covers the
        // screen; the last argument makes the popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.window_condition_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mSelectPosition = selectPosition;
        // A fully transparent drawable leaves the layout's own background as the only visible
        // backdrop.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View content = getContentView();
        mTitle = content.findViewById(R.id.txt_condition_title);
        content.findViewById(R.id.ll_condition_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView list = content.findViewById(R.id.list_condition);
        mAdapter = new ArrayAdapter<>(context, R.layout.item_condition, mItems);
        list.setAdapter(mAdapter);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept so a later setItems marks the same row again; the window is dismissed
                // before the listener runs.
                mSelectPosition = position;
                dismiss();
                if (mListener != null) {
                    mListener.complete(position);
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnCompleteListener(OnPickCompleteListener listener) {
        mListener = listener;
    }

    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        mAdapter.notifyDataSetChanged();
        ListView list = getContentView().findViewById(R.id.list_condition);
        // Only a position inside the new list is checked; for example, position 5 with three items
        // leaves nothing checked.
        if (mSelectPosition < mItems.size()) {
            list.setItemChecked(mSelectPosition, true);
        }
    }
}
