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
import com.velritia.rrdcustomize.message.view.Iview.AdMessagePresenter;
import com.velritia.rrdcustomize.message.view.Iview.IAdMessageView;
import com.velritia.rrdcustomize.message.view.adapter.AdMessageAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告消息
 */
public class AdMessageFragment extends BaseFragment<IAdMessageView, AdMessagePresenter> implements IAdMessageView {

    @BindView(R.id.fl_error_hint)
    View flErrorHint;
    @BindView(R.id.fl_refresh)
    SmartRefreshLayoutWrapper flRefresh;
    @BindView(R.id.rv_ad_message)
    EZRecyclerView rvAdMessage;

    @BindView(R.id.fl_ad_message)
    FrameLayout flAdMessage;
    //广告消息适配器
    private AdMessageAdapter adMessageAdapter;

    /**
     * Both values stay 0 until refreshList sets the page size.
     */
    private int limit;  //一页显示多少个
    private int offset;  //加载的位置


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_message;
    }

    @Override
    protected AdMessagePresenter createPresenter() {
        return new AdMessagePresenter();
    }

    @Override
    protected void initView() {
        adMessageAdapter = new AdMessageAdapter();
        // limit is still 0 here because refreshList has not run yet, so the load-more setup gets a
        // page size of 0.
        adMessageAdapter.enableLoadMore(rvAdMessage, limit);
        rvAdMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAdMessage.setAdapter(adMessageAdapter);
        flRefresh.setupRefreshAndLoadListener(this);
        // Triggers refreshList, which is where the paging values are first set.
        flRefresh.autoRefresh();
    }

    /**
     * Restarts paging at offset 0 with pages of 20, and asks for unread markers to be refreshed,
     * since reading the list can change them.
     */
    @Override
    public void refreshList() {
        offset = 0;
        limit = 20;
        mPresenter.reqAdMessageList(true, offset, limit);
        //刷新未读标记
        EventBus.getDefault().post(new RefreshMsgRedotEvent());
    }

    /**
     * Moves to the next page, so offsets go 20, 40, 60 and so on; this assumes refreshList has
     * already set limit, otherwise offset stays 0.
     */
    @Override
    public void loadList() {
        offset += limit;
        mPresenter.reqAdMessageList(false, offset, limit);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return flRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return adMessageAdapter;
    }

    @Override
    public View getErrorHintParent() {
        return flErrorHint;
    }


}
