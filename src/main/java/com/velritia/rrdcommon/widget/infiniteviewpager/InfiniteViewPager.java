package com.velritia.rrdcommon.widget.infiniteviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager for an InfinitePagerAdapter: it starts on the first item in the middle round, so it can
 * be swiped either way.
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfinitePagerAdapter) {
            int count = ((InfinitePagerAdapter) adapter).getItemCount();
            if (count > 1) {
                // The pager starts on the middle round's first item. With 5 items it starts on
                // page 250, leaving 250 pages to swipe back and 249 forward.
                setCurrentItem(count * (InfinitePagerAdapter.ROUNDS / 2), false);
            }
        }
    }

    /** The item shown, as an index into the adapter's items. */
    public int getCurrentItemIndex() {
        PagerAdapter adapter = getAdapter();
        int count = adapter instanceof InfinitePagerAdapter ? ((InfinitePagerAdapter) adapter).getItemCount() : 0;
        // For other adapters, or with no items, the page itself is returned.
        return count > 0 ? getCurrentItem() % count : getCurrentItem();
    }
}
