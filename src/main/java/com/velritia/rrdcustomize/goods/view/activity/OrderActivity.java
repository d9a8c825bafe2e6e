/*
 * Builds one OrderListFragment per entry of ORDER_STATES and shows them as tabs of a ViewPager,
 * with titles taken from a string array resource. The int extra is turned into text and looked up
 * in ORDER_STATES to pick the starting tab.
 */
package com.velritia.rrdcustomize.goods.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.CommonFragmentPagerAdapter;
import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单: the user's orders, one tab per order status. The int extra "position" (JumpEvent 21)
 * is the status whose tab shows first: 0 all, 1 to pay, 2 to send, 3 to receive, 5 done.
 */
public class OrderActivity extends BaseActivity {

    /**
     * The order status of each tab.
     */
    private static final String[] ORDER_STATES = {"", "1", "2", "3", "5"};

    /**
     * A tab index, not a status: computed in getParameters and applied once initView has attached
     * the adapter.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void getParameters() {
        super.getParameters();
        String state = String.valueOf(getIntent().getIntExtra("position", 0));
        // Status 3 maps to index 3 and 5 to index 4. The default 0 becomes "0", which is not in
        // the array, so indexOf gives -1 and max clamps it to tab 0, as it does for any unknown
        // value.
        position = Math.max(0, Arrays.asList(ORDER_STATES).indexOf(state));
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的订单");
        List<Fragment> fragments = new ArrayList<>();
        for (String state : ORDER_STATES) {
            fragments.add(OrderListFragment.newInstance(state));
        }
        // Titles come from a resource array, whose entries must match ORDER_STATES in count and
        // order.
        List<CharSequence> titles = new ArrayList<CharSequence>(Arrays.asList(getResources().getStringArray(R.array.all_order_status)));
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Keeps every tab's page alive, so switching tabs does not recreate it.
        viewPager.setOffscreenPageLimit(fragments.size());
        ((PagerSlidingTabStrip) findViewById(R.id.tabs_pager_order)).setViewPager(viewPager);
        // Must come after setAdapter, or there are no pages to select.
        viewPager.setCurrentItem(position);
    }
}
