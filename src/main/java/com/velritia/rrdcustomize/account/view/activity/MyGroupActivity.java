/*
 * Drives a paged list screen for the user's group-buy records. Pull-to-refresh asks the presenter
 * for the first 20 rows from offset 0, and each load-more moves the offset forward by the page
 * size before asking again. The activity hands its refresh layout and adapter to the presenter
 * side through the view interface getters. It closes itself when a JumpMainEvent is posted.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyGroup;
import com.velritia.rrdcustomize.account.presenter.MyGroupPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyGroupView;
import com.velritia.rrdcustomize.account.view.adapter.MyGroupAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc:我的拼团列表
 */

public class MyGroupActivity extends BaseActivity<IMyGroupView, MyGroupPresenter> implements IMyGroupView {

    /**
     * Start index of the next page to request: 0 after a refresh, then grows by limit on each
     * load-more.
     */
    private int offset;
    /**
     * Page size, assigned only in refreshList, so loadList depends on a refresh having run first.
     */
    private int limit;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayoutWrapper srlRefresh;
    @BindView(R.id.rv_my_group)
    EZRecyclerView rvMyGroup;

    private MyGroupAdapter myGroupAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group;
    }

    @Override
    protected MyGroupPresenter createPresenter() {
        return new MyGroupPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // One adapter instance serves every refresh and load-more, and getEzAdapter returns this
        // same object.
        myGroupAdapter = new MyGroupAdapter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的拼团");
        rvMyGroup.setLayoutManager(new LinearLayoutManager(this));
        rvMyGroup.setAdapter(myGroupAdapter);
        // Routes the layout's pull-down and pull-up gestures to this activity as the listener.
        srlRefresh.setupRefreshAndLoadListener(this);
        // Starts the first request as soon as the screen opens, so the user does not have to pull.
        srlRefresh.autoRefresh();
    }

    @Override
    public void refreshList() {
        // A refresh always restarts from the first page, whatever was loaded before.
        offset = 0;
        limit = 20;
        // The true flag marks this request as a refresh, as opposed to the false sent by loadList.
        mPresenter.reqMyGroupList(true, offset, limit);
    }

    @Override
    public void loadList() {
        // For example, after a refresh the first load-more asks for offset 20 and the next one for
        // offset 40, with limit 20 each time.
        offset += limit;
        mPresenter.reqMyGroupList(false, offset, limit);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter<MyGroup, MyGroupAdapter.MyGroupHolder> getEzAdapter() {
        return myGroupAdapter;
    }

    @Override
    public View getErrorHintParent() {
        return null;
    }

    /**
     * Runs on the main thread because finish() touches the activity; any BaseEvent other than
     * JumpMainEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof JumpMainEvent) {
            finish();
        }
    }
}
