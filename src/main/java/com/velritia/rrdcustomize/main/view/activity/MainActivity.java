package com.velritia.rrdcustomize.main.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.view.fragment.MineFragment;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.update.QueryGiftService;
import com.velritia.rrdcommon.widget.CommonFragmentPagerAdapter;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.fragment.TweeterFragment;
import com.velritia.rrdcustomize.goods.view.fragment.ShoppingCartFragment;
import com.velritia.rrdcustomize.jump.JumpBusHandler;
import com.velritia.rrdcustomize.main.view.fragment.IndexFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: tabs 0 home, 1 tweeter, 2 cart, 3 me. The extra "current_item" (also on a
 * new intent) and JumpMainEvent pick the tab. It owns the JumpBusHandler that opens the screens
 * the app's JumpEvents ask for.
 */
public class MainActivity extends BaseActivity {

    public static final String EXTRA_CURRENT_ITEM = "current_item";

    /**
     * Must stay in the same order as mFragments. Index i is both tab i and page i for the
     * listeners and switchTab.
     */
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_tweeter, R.id.rb_cart, R.id.rb_mine};

    private final List<Fragment> mFragments = new ArrayList<>();
    private IndexFragment mIndexFragment;
    private JumpBusHandler mJumpBusHandler;
    private ViewPager mViewPager;
    private RadioGroup mTabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        // Turns the screens' JumpEvents into the screens they ask for, while the main screen lives.
        mJumpBusHandler = new JumpBusHandler(this);
        // The logged-in app begins here: the gift is asked for with the user's token.
        startService(new Intent(this, QueryGiftService.class).setAction(QueryGiftService.ACTION_QUERY_GIFT));
        mIndexFragment = new IndexFragment();
        mFragments.add(mIndexFragment);
        mFragments.add(new TweeterFragment());
        mFragments.add(new ShoppingCartFragment());
        mFragments.add(new MineFragment());
        mViewPager = findViewById(R.id.vp_main);
        mTabs = findViewById(R.id.rg_tabs);
        // With 4 pages the limit is 3, so every tab stays alive and is not recreated on switching.
        mViewPager.setOffscreenPageLimit(mFragments.size() - 1);
        mViewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragments, null));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The two listeners call each other. The loop ends because check() on the
                // already-checked button and setCurrentItem() to the current page fire nothing.
                mTabs.check(TAB_IDS[position]);
            }
        });
        mTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        // false switches the page without animation.
                        mViewPager.setCurrentItem(i, false);
                    }
                }
            }
        });
        // If the extra is absent it defaults to 0. An out-of-range value is ignored, so the home
        // tab stays.
        switchTab(getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0));
    }

    /**
     * Back leaves the cart's edit mode (on the cart tab), else walks the home page's web history first.
     */
    @Override
    public void onBackPressed() {
        // The current tab is read from the pager, not from the radio group.
        Fragment current = mFragments.get(getCurrentTab());
        if (current instanceof ShoppingCartFragment && ((ShoppingCartFragment) current).onBackPressed()) {
            return;
        }
        if (!mIndexFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * The web pages' file choosers of the home and tweeter tabs start their pages from this
     * activity: their results go back to those tabs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both fragments, so each must ignore request codes it did not start.
        // Index 1 is the TweeterFragment by add order.
        mIndexFragment.onActivityResult(requestCode, resultCode, data);
        mFragments.get(1).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the handler from acting for an activity that no longer exists.
        mJumpBusHandler.unregister();
    }

    public int getCurrentTab() {
        return mViewPager.getCurrentItem();
    }

    private void switchTab(int index) {
        // Guards TAB_IDS[index] against indexes from extras and events. A bad index leaves the tab
        // unchanged.
        if (index >= 0 && index < mFragments.size()) {
            mViewPager.setCurrentItem(index, false);
            mTabs.check(TAB_IDS[index]);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() calls see this intent's extras, not the launch intent's.
        setIntent(intent);
        // Only an explicit extra switches tabs. An intent without it does not reset to tab 0.
        if (intent.hasExtra(EXTRA_CURRENT_ITEM)) {
            switchTab(intent.getIntExtra(EXTRA_CURRENT_ITEM, 0));
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Only JumpMainEvent is handled here. Its event type is used directly as the tab index.
        if (event instanceof JumpMainEvent) {
            switchTab(event.getEventType());
        }
    }
}
