/*
 * Divider decoration for vertical RecyclerView lists that draws the list_divider drawable between
 * rows in place of the default divider.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.widget.LinearLayout;

import com.velritia.rrdcommon.R;

/**
 * recyclerview  分割线样式
 */
public class RecyclerViewDivider extends DividerItemDecoration {
	
	public RecyclerViewDivider(Context context) {
		super(context, LinearLayout.VERTICAL);
		setDrawable(context.getResources().getDrawable(R.drawable.list_divider));
	}
}
