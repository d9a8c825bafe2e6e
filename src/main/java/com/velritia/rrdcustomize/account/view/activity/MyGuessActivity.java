/*
 * Shows a paged list of the user's guesses with a live per-second countdown on the visible rows.
 * Refresh and load-more work like the other list screens, with an offset reset to 0 and a page
 * size of 20. A background thread wakes once a second and posts a pass to the main thread. That
 * pass recomputes each visible row's remaining time from the server value minus the seconds
 * elapsed since the adapter's stamp. The loop keeps going while runTimeFlag is true, and onDestroy
 * clears that flag.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.DateUtil;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyGuess;
import com.velritia.rrdcustomize.account.presenter.MyGuessPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyGuessView;
import com.velritia.rrdcustomize.account.view.adapter.MyGuessAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;

/**
 * Desc:我的竞猜列表
 */

public class MyGuessActivity extends BaseActivity<IMyGuessView, MyGuessPresenter> implements IMyGuessView {

    /**
     * Start index of the next page; reset by refreshList and advanced by loadList.
     */
    private int offset;
    private int limit;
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
    @BindView(R.id.srl_refresh)
    SmartRefreshLayoutWrapper srlRefresh;

    @BindView(R.id.rv_my_guess)
    EZRecyclerView rvMyGuess;

    private MyGuessAdapter myGuessAdapter;
    /**
     * 倒计时是否要继续
     */
    private boolean runTimeFlag;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_guess;
    }

    @Override
    protected MyGuessPresenter createPresenter() {
        return new MyGuessPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的竞猜");
        // Must be true before runTime() starts, otherwise the loop exits at once.
        runTimeFlag = true;
        rvMyGuess.setLayoutManager(new LinearLayoutManager(this));
        // Created before autoRefresh so that the list requests and the countdown pass have an
        // adapter to work on.
        myGuessAdapter = new MyGuessAdapter();
        rvMyGuess.setAdapter(myGuessAdapter);
        srlRefresh.setupRefreshAndLoadListener(this);
        srlRefresh.autoRefresh();
        // The timer starts before any data arrives; the posted pass returns early while the list
        // is empty.
        runTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The thread notices this only after its current sleep ends, so one more pass can still be
        // posted; this is why that pass checks rvMyGuess for null.
        runTimeFlag = false;
    }

    /**
     * 开启倒计时
     */
    private void runTime() {

        // Each loop iteration sleeps first and then posts, so the first countdown update appears
        // about one second after the screen opens.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (runTimeFlag) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop still goes on to post a pass and
                        // checks the flag again.
                        e.printStackTrace();
                    }
                    // The pass runs on the main thread, where refresh and load-more replace the list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list can be empty or not yet loaded during the first seconds and
                            // between requests.
                            if (rvMyGuess == null || myGuessAdapter == null || myGuessAdapter.getList() == null || myGuessAdapter.getList().size() < 1) {
                                //数据为空的时候不需要刷新
                                return;
                            }
                            //开启倒计时
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rvMyGuess.getLayoutManager();
                            // Only rows on screen are updated, so the cost of each pass depends on
                            // the visible rows, not on the list length.
                            int firstPos = layoutManager.findFirstVisibleItemPosition();
                            int lastPos = layoutManager.findLastVisibleItemPosition();
                            for (int i = firstPos; i <= lastPos; i++) {
                                View view = layoutManager.findViewByPosition(i);
                                // No row is laid out there yet (or no position: -1) right after new data.
                                if (view == null) {
                                    continue;
                                }
                                RecyclerView.ViewHolder viewHolder = rvMyGuess.getChildViewHolder(view);
                                // Rows held by other holder types are skipped and get no countdown
                                // text.
                                if (viewHolder instanceof MyGuessAdapter.MyGuessHolder) {
                                    final MyGuessAdapter.MyGuessHolder holder = (MyGuessAdapter.MyGuessHolder) viewHolder;

                                    // Uses the layout position directly as an index into the
                                    // adapter's list, which assumes the two line up one to one.
                                    final MyGuess myGuess = myGuessAdapter.getList().get(i);
                                    //剩余时间=接口返回的剩余时间-距离首次请求的间隔(秒)
                                    final long time = myGuess.getCstRemainingTime() - (System.currentTimeMillis() / 1000 - myGuessAdapter.getSecondStamp());
                                    // Once time reaches 0 or below, the row keeps the last text it
                                    // showed.
                                    if (time > 0) {
                                        holder.tvCountDown.setText(MessageFormat.format("剩余{0} 订单过期", DateUtil.secondToTime(time)));
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void refreshList() {
        offset = 0;
        limit = 20;
        // The true flag marks a refresh; loadList sends false.
        mPresenter.reqMyGuessList(true, offset, limit);
    }

    @Override
    public void loadList() {
        // For example, after a refresh with limit 20, load-more requests start at offset 20, then
        // 40.
        offset += limit;
        mPresenter.reqMyGuessList(false, offset, limit);
    }

    @Override
    public View getErrorHintParent() {
        return null;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return myGuessAdapter;
    }
}
