/*
 * Hosts a two-page message center: a ViewPager with a reminders list and an ad message list, tied
 * to a tab strip and a title bar with a back button. The page to show comes from an int extra on
 * the launching intent, which switchFragment stores in mTabIndex. initView and onNewIntent then
 * select that page. When this is the task's only activity, the swipe-back gesture is turned off
 * and back opens MainActivity instead of leaving the app. A LogoutEvent posted on the event bus
 * logs the user out.
 */
package com.velritia.rrdcustomize.message.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.event.LogoutEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.CommonFragmentPagerAdapter;
import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcommon.widget.actionbar.BaseActionBarInterface;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.main.App.MyGuestApp;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.rrdcustomize.message.view.fragment.AdMessageFragment;
import com.velritia.rrdcustomize.message.view.fragment.RemindMessageFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivity implements BaseActionBarInterface {

    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.psts_tab)
    PagerSlidingTabStrip pstsTab;
    @BindView(R.id.divider)
    ImageView divider;
    @BindView(R.id.vp_message)
    ViewPager vpMessage;

    /**
     * Intent extra key for the starting page. It is read as an int, and its value should be one of
     * the TAB_INDEX constants below.
     */
    public static final String PARAM_MESSAGE_TAB_INDEX = "msg_tab_index";

    /**
     * These page indices must match the order in which initView adds the fragments: 0 is the
     * reminders list and 1 is AdMessageFragment.
     */
    public static final int TAB_INDEX_REMIND = 0;
    public static final int TAB_INDEX_MESSAGE = 1;

    /**
     * Last page index read from an intent. It defaults to TAB_INDEX_REMIND when the extra is
     * absent.
     */
    private int mTabIndex;

    @Override
    public void onBackPressed() {
        // With no activity beneath this one, finishing alone would close the app, so MainActivity
        // is started first and then this activity finishes.
        if (AppTools.isOnlyOneActivity(this)) {

            Intent it = new Intent(this, MainActivity.class);
            startActivity(it);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This reads the new intent's extra before the page switch, so an extra of 1 scrolls to
        // the "消息" page without recreating the activity.
        switchFragment(intent);
        //跳转对应TAB
        vpMessage.setCurrentItem(mTabIndex, true);
    }

    @Override
    protected void getParameters() {
        super.getParameters();
        switchFragment(getIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }


    /**
     * Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent logoutEvent) {
        MyGuestApp.logout(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // 初始化Tab
        List<Fragment> fragmentList = new ArrayList<>();
        // The fragment order here, the title order below and the TAB_INDEX constants must stay
        // aligned, or a tab index opens the wrong list.
        fragmentList.add(new RemindMessageFragment());
        fragmentList.add(new AdMessageFragment());
        List<CharSequence> charSequenceList = new ArrayList<>();
        charSequenceList.add("提醒");
        charSequenceList.add("消息");
        vpMessage.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, charSequenceList));
        // The adapter must already be set here, because the strip builds its tabs from the pager
        // it is given.
        pstsTab.setViewPager(vpMessage);
        // 初始化titlebar
        getBaseActionBar().customNavigationBarWithBackBtn("我的消息");

        vpMessage.setCurrentItem(mTabIndex, true);
    }

    private void switchFragment(Intent intent) {
        // This check runs on every intent, but the gesture is only ever disabled here, never
        // re-enabled.
        if (AppTools.isOnlyOneActivity(this)) {
            //唯一的activity，屏蔽滑动回来手势
            getSwipeBackLayout().setEnableGesture(false);
        }
        if (intent != null) {
            // A missing extra falls back to the reminders page.
            mTabIndex = intent.getIntExtra(PARAM_MESSAGE_TAB_INDEX, TAB_INDEX_REMIND);
        }
    }

    @Override
    public void onLeftBtnClick() {
        // This goes through onBackPressed so the title-bar back button gets the same only-activity
        // handling as the system back key.
        onBackPressed();
    }

    @Override
    public void onRightBtnClick() {

    }
}
