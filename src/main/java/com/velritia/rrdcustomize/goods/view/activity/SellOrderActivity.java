/*
 * Shows one GuideConsumerOrderFragment per entry of ORDER_TYPES as tabs of a ViewPager, reusing
 * the order screen's layout and tab titles. It reads no intent extra and never sets the current
 * item, so it opens on the first tab.
 */
package com.velritia.rrdcustomize.goods.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.integral.view.fragment.GuideConsumerOrderFragment;
import com.velritia.rrdcommon.widget.CommonFragmentPagerAdapter;
import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 卖货订单: the orders of the guide's consumers, one tab per order type.
 */
public class SellOrderActivity extends BaseActivity {

    /**
     * The order type of each tab: all, to pay, to send, to receive, done.
     */
    private static final String[] ORDER_TYPES = {"", "1", "2", "3", "5"};

    @Override
    protected int getLayoutId() {
        // Same layout as the order screen, which supplies the view pager and tab strip ids used
        // below.
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("卖货订单");
        List<Fragment> fragments = new ArrayList<>();
        for (String type : ORDER_TYPES) {
            fragments.add(GuideConsumerOrderFragment.newInstance(type));
        }
        // Titles share the order screen's resource array, so its entries must line up with
        // ORDER_TYPES.
        List<CharSequence> titles = new ArrayList<CharSequence>(Arrays.asList(getResources().getStringArray(R.array.all_order_status)));
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Every page stays alive once created, so switching tabs does not recreate it.
        viewPager.setOffscreenPageLimit(fragments.size());
        ((PagerSlidingTabStrip) findViewById(R.id.tabs_pager_order)).setViewPager(viewPager);
    }
}
