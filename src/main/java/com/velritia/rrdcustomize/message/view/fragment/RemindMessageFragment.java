/*
 * Shows the reminder messages as a paged, pull-to-refresh list. initView attaches the adapter and
 * registers this fragment as the refresh layout's refresh and load listener, then starts a
 * refresh. refreshList resets paging to the first 20 items, asks the presenter for them and posts
 * a RefreshMsgRedotEvent. loadList advances the offset by one page for each further request. The
 * refresh layout, adapter and error-hint parent are exposed through the view interface.
 */
package com.velritia.rrdcustomize.message.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.event.RefreshMsgRedotEvent;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.message.view.Iview.IRemindMessageView;
import com.velritia.rrdcustomize.message.view.Iview.RemindMessagePresenter;
import com.velritia.rrdcustomize.message.view.adapter.RemindMessageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class RemindMessageFragment extends BaseFragment<IRemindMessageView, RemindMessagePresenter> implements IRemindMessageView {


    @BindView(R.id.fl_refresh)
    SmartRefreshLayoutWrapper flRefresh;
    @BindView(R.id.rv_remind_message)
    EZRecyclerView rvRemindMessage;
    @BindView(R.id.fl_remind_message)
    FrameLayout flRemindMessage;

    private RemindMessageAdapter adapter;

    /**
     * Paging window sent to the presenter. Both values are set only in refreshList and moved
     * forward only in loadList.
     */
    private int limit;
    private int offset;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remind_message;
    }

    @Override
    protected RemindMessagePresenter createPresenter() {
        return new RemindMessagePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        rvRemindMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RemindMessageAdapter();
        rvRemindMessage.setAdapter(adapter);
        // This fragment acts as the listener, so pull and load-more gestures call refreshList and
        // loadList.
        flRefresh.setupRefreshAndLoadListener(this);
        // This starts a refresh straight away, so the list fills without waiting for the user to
        // pull.
        flRefresh.autoRefresh();
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return flRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return adapter;
    }

    @Override
    public void refreshList() {
        offset = 0;
        limit = 20;
        // The true flag marks a fresh first page. loadList passes false for appended pages.
        mPresenter.reqRemindMessageList(true, offset, limit);
        //刷新未读标记
        EventBus.getDefault().post(new RefreshMsgRedotEvent());
    }

    @Override
    public void loadList() {
        // Offset moves forward by one page each time, giving 0, then 20, then 40. If this runs
        // before any refresh, limit is still 0 and the offset does not move.
        offset += limit;
        mPresenter.reqRemindMessageList(false, offset, limit);
    }

    @Override
    public View getErrorHintParent() {
        // Error hints are shown inside the list's FrameLayout rather than over the whole fragment.
        return flRemindMessage;
    }
}
