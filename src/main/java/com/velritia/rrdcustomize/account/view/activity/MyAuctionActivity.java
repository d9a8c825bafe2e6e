/*
 * Shows the user's auctions as two tabs, each a MyAuctionFragment, switched by a ViewPager with a
 * tab strip. Each fragment gets a "type" argument: 0 for the first tab and 1 for the second. The
 * adapter pairs fragments with titles by list position.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.CommonFragmentPagerAdapter;
import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.fragment.MyAuctionFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAuctionActivity extends BaseActivity {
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
    @BindView(R.id.vp_my_action)
    ViewPager vpMyAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_auction;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的拍卖");

        List<Fragment> fragmentList = new ArrayList<>();
        MyAuctionFragment participantFragment = new MyAuctionFragment();
        Bundle participantBundle = new Bundle();
        // The arguments are set before the fragment is handed to the pager, so the type is in
        // place when the fragment starts.
        participantBundle.putInt("type", 0);
        participantFragment.setArguments(participantBundle);
        fragmentList.add(participantFragment);

        MyAuctionFragment winningFragment = new MyAuctionFragment();
        Bundle winningBundle = new Bundle();
        winningBundle.putInt("type", 1);
        winningFragment.setArguments(winningBundle);
        fragmentList.add(winningFragment);

        // Titles must stay in the same order as fragmentList: index 0 titles the type-0 page and
        // index 1 the type-1 page.
        List<CharSequence> titleList = new ArrayList<>();
        titleList.add("我报名的");
        titleList.add("我胜出的");
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vpMyAction.setAdapter(adapter);
        // Linking after setAdapter gives the strip a pager that already holds both pages and their
        // titles.
        pstsTab.setViewPager(vpMyAction);

    }
}
