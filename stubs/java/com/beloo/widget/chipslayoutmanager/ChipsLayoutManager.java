// Stand-in for ChipsLayoutManager: lays the items out as chips in rows, left to right, starting a new row
// when the next one would not fit the width. All items are laid out (no recycling); the rows scroll
// vertically unless setScrollingEnabled(false). Only HORIZONTAL (rows) is made.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 1;

    private final boolean scrollingEnabled;
    private int scrollY;
    private int contentHeight;

    private ChipsLayoutManager(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop() - scrollY;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (x + w > right && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        contentHeight = y + rowHeight + scrollY + getPaddingBottom();
        int clamped = Math.min(scrollY, Math.max(0, contentHeight - getHeight()));
        offsetChildrenVertical(scrollY - clamped);
        scrollY = clamped;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        int d = Math.max(-scrollY, Math.min(dy, max - scrollY));
        scrollY += d;
        offsetChildrenVertical(-d);
        return d;
    }

    public static class Builder {
        private boolean scrollingEnabled = true;

        public Builder setOrientation(int orientation) {
            // Every orientation but HORIZONTAL throws here, VERTICAL included, though the library
            // accepts VERTICAL and lays the chips out in columns.
            if (orientation != HORIZONTAL) {
                throw new IllegalArgumentException("only HORIZONTAL is made");
            }
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager(scrollingEnabled);
        }
    }
}
