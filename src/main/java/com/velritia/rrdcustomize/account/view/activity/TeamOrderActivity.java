/*
 * Shows team orders in three swipeable tabs, each a TeamOrderListFragment, for either the user's
 * own team or subordinate teams, chosen by an intent extra. getParameters sets the starting page,
 * and initView reads the order type, sets the matching title and builds the pages. Each fragment
 * gets the order type as a string and one status filter: "-1", "0" and "1", in page order.
 * OrderPagerAdapter holds the fragments and takes tab titles from a string-array resource. The tab
 * strip follows the ViewPager once it is attached.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.fragment.TeamOrderListFragment;
import com.velritia.rrdcustomize.main.App.MyGuestApp;

import java.util.ArrayList;
import java.util.List;

public class TeamOrderActivity extends BaseActivity {

    /*
    * 团队订单
    * */
    public static final int TEAMORDER_ORDER_MY = 1;

    /*
    * 下级团队订单
    * */
    public static final int TEAMORDER_ORDER_SUB = 2;

    /*
    * intent 传递参数类型
    * */
    public static final String INTENT_TEAMORDER = "TEAMORDER";

    @BindView(R.id.tabs_pager_order)
    PagerSlidingTabStrip tabsPagerOrder;
    @BindView(R.id.divider)
    ImageView divider;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private OrderPagerAdapter orderPagerAdapter;
    /**
     * Page selected once the pager is built; it starts at -1 and getParameters sets it to 0.
     */
    private int position = -1;
    private int teamOrderType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra falls back to TEAMORDER_ORDER_MY, and any value other than
        // TEAMORDER_ORDER_SUB keeps the default title.
        teamOrderType = getIntent().getIntExtra(INTENT_TEAMORDER, TEAMORDER_ORDER_MY);
        String title = "团队订单";
        if(teamOrderType == TEAMORDER_ORDER_SUB){
            title = "下级团队订单";
        }
        getBaseActionBar().customNavigationBarWithBackBtn(title);
        initFragment();
    }

    @Override
    protected void getParameters() {
        super.getParameters();
        position = 0;
    }

    private void initFragment() {
        List<TeamOrderListFragment> fragments = new ArrayList<>();
        // The type is turned into a string by concatenation, for example 2 becomes "2".
        TeamOrderListFragment allOrders = TeamOrderListFragment.newInstance(""+teamOrderType, "-1");
        fragments.add(allOrders);
        TeamOrderListFragment unsettledOrders = TeamOrderListFragment.newInstance(""+teamOrderType, "0");
        fragments.add(unsettledOrders);
        TeamOrderListFragment settledOrders = TeamOrderListFragment.newInstance(""+teamOrderType, "1");
        fragments.add(settledOrders);
        orderPagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        orderPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(orderPagerAdapter);
        // The offscreen limit equals the page count (3), so every tab stays alive when the user
        // swipes away.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabsPagerOrder.setViewPager(viewPager);
        viewPager.setCurrentItem(position);
    }


    public class OrderPagerAdapter extends FragmentPagerAdapter {
        /**
         * Tab titles come from a string-array resource; getPageTitle indexes it by page, so it
         * needs at least as many entries as there are fragments.
         */
        private String[] tabs = MyGuestApp.getContext().getResources().getStringArray(R.array.all_team_order_status);
        private List<TeamOrderListFragment> fragments = new ArrayList<>();
        private FragmentManager fm;

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        public void setTabs(String[] tabs) {
            this.tabs = tabs;
        }

        /**
         * Replaces the page list: it first removes the fragments it held before from the manager,
         * so the pager does not reuse them. On the first call the list is the initial empty one,
         * so nothing is removed.
         */
        public void setFragments(List<TeamOrderListFragment> fragments) {
            if (this.fragments != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                // Commits even if state is already saved, then runs the removal at once so it
                // completes before the new pages are served.
                ft.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as changed, so notifyDataSetChanged rebuilds all pages instead of
            // keeping the old fragments.
            return POSITION_NONE;
        }
    }
}
