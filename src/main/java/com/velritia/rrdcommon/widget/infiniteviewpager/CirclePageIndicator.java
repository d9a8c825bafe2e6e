/*
 * Draws one dot per adapter item, centred in the view, with the current item's dot white and the
 * others half-transparent white. The count comes from the pager's adapter, using getItemCount for
 * an InfinitePagerAdapter so the repeated rounds are not counted. The current page is stored only
 * by setViewPager and setCurrentItem, since no page listener is registered here, so the owner has
 * to call setCurrentItem on page changes.
 */
package com.velritia.rrdcommon.widget.infiniteviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager, one per item, the current one filled white.
 */
public class CirclePageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int current;

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        current = viewPager.getCurrentItem();
        invalidate();
    }

    /** The pager's page; with an InfinitePagerAdapter, its item is page % item count. */
    public void setCurrentItem(int item) {
        current = item;
        invalidate();
    }

    public int getCurrentIndex() {
        int count = getCount();
        // Maps a page to an item: with 3 items, page 151 gives 1; with no adapter or no items it
        // gives 0.
        return count > 0 ? current % count : 0;
    }

    private int getCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter instanceof InfinitePagerAdapter) {
            return ((InfinitePagerAdapter) adapter).getItemCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        // With fewer than two items, no dots are drawn.
        if (count < 2) {
            return;
        }
        // The radius is a quarter of the height and centres sit 4 radii apart: height 40, 3 dots,
        // width 200 gives radius 10, step 40, first centre at (200 - 80) / 2 = 60.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == getCurrentIndex() ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + step * i, getHeight() / 2f, radius, paint);
        }
    }
}
