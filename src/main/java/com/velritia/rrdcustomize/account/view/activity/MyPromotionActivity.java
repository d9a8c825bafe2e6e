/*
 * Shows the user's cards and vouchers as two swipeable tabs. The coupon fragment is tab 0 and the
 * share-voucher fragment is tab 1, in the same order as their titles. The titles stay in a field
 * so other code can rename a tab later through the two update methods, which refresh the tab strip
 * afterwards.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.CommonFragmentPagerAdapter;
import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.fragment.MyCardFragment;
import com.velritia.rrdcustomize.account.view.fragment.MyCouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:我的卡券
 */

public class MyPromotionActivity extends BaseActivity {
    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.divider)
    ImageView divider;
    @BindView(R.id.psts_tab)
    PagerSlidingTabStrip pstsTab;
    @BindView(R.id.vp_my_cards)
    ViewPager vpMyCards;
    /**
     * Index 0 is the coupon tab title and index 1 the share-voucher title, matching the order in
     * which the fragments are added; it stays null until initView runs.
     */
    private List<CharSequence> titleList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_promotion;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的卡券");
        //优惠券
        List<Fragment> fragmentList = new ArrayList<>();
        MyCouponFragment myCouponFragment = new MyCouponFragment();
        fragmentList.add(myCouponFragment);
        //分享抵用券
        MyCardFragment myCardFragment = new MyCardFragment();
        fragmentList.add(myCardFragment);
        //标题
        titleList = new ArrayList<>();
        titleList.add("优惠券");
        titleList.add("分享抵用券");
        // Fragment order and title order must match, because each title is paired with the
        // fragment at the same index.
        vpMyCards.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        // The strip is attached after the pager has its adapter, so it can read the page titles
        // from that adapter.
        pstsTab.setViewPager(vpMyCards);
    }

    public void updateCouponTitle(String s){
        // Calling this before initView fails, because titleList is still null then.
        titleList.set(0,s);
        // Makes the strip redraw its tabs so that the new title shows.
        pstsTab.notifyDataSetChanged();
    }

    public void updateCardTitle(String s){
        titleList.set(1,s);
        pstsTab.notifyDataSetChanged();
    }
}
