/*
 * Shows the user's tweets on two swipeable tabs, "all" and "pushed". initView builds two
 * MyTweetFragment instances that differ only in their integer "type" argument: 0 for all and 1 for
 * pushed. It pairs them with tab titles in the same order and hands both lists to
 * CommonFragmentPagerAdapter. The tab strip is then linked to the pager, so tab taps and swipes
 * move together.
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
import com.velritia.rrdcustomize.account.view.fragment.MyTweetFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTweetActivity extends BaseActivity {

    /**
     * 头部
     */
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

    /**
     * 选项卡 (全部  已推)
     */
    @BindView(R.id.psts_tab)
    PagerSlidingTabStrip pstsTab;
    @BindView(R.id.vp_tweet)
    ViewPager vpTweet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tweet;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();

        // Sets the action bar title to "my tweets" and adds a back button.
        getBaseActionBar().customNavigationBarWithBackBtn("我的推文");

        // Fragment i is paired with title i, so fragmentList and titleList must be filled in the
        // same order.
        List<Fragment> fragmentList = new ArrayList<>();
        //全部
        MyTweetFragment allTweetFragment = new MyTweetFragment();
        Bundle allBundle = new Bundle();
        // The "type" argument is the only thing that differs between the two fragments.
        allBundle.putInt("type", 0);//type： 0 全部  1 已推
        allTweetFragment.setArguments(allBundle);
        fragmentList.add(allTweetFragment);

        //已推
        MyTweetFragment pushedTweetFragment = new MyTweetFragment();
        Bundle pushedBundle = new Bundle();
        pushedBundle.putInt("type", 1);
        pushedTweetFragment.setArguments(pushedBundle);
        fragmentList.add(pushedTweetFragment);

        List<CharSequence> titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("已推");

        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vpTweet.setAdapter(adapter);
        // Links the strip to the pager, which already holds its adapter, fragments and titles.
        pstsTab.setViewPager(vpTweet);
    }

}
