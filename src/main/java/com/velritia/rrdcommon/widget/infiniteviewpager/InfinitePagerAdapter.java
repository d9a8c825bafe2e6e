package com.velritia.rrdcommon.widget.infiniteviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages that go round: with more than one item the pager holds many rounds of them, and each page
 * shows item (page % item count).
 */
public abstract class InfinitePagerAdapter extends PagerAdapter {

    /** How many rounds of the items the pager holds. */
    static final int ROUNDS = 100;

    public abstract View getView(int position, View convertView, ViewGroup container);

    public abstract int getItemCount();

    @Override
    public int getCount() {
        int count = getItemCount();
        // A single item has nothing to go round, so it gets one page. 5 items give 500 pages.
        return count > 1 ? count * ROUNDS : count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position % count maps a page to its item, so page 7 of 5 items shows item 2. getView
        // never gets a view to reuse.
        View view = getView(position % getItemCount(), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
