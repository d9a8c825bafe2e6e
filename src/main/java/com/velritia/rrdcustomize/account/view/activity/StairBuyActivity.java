/*
 * Shows a paged list that is refreshed or extended on demand, with StairBuyPresenter doing the
 * requests. initView sets up the recycler view and adapter, hands this activity to the refresh
 * wrapper as its refresh and load listener, and starts an automatic refresh. refreshList and
 * loadList keep the paging window in offset and limit and pass it to the presenter together with a
 * flag that tells a first page from a further one. The adapter and the refresh wrapper are also
 * exposed through getters of the view interface.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.StairBuyPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IStairBuyView;
import com.velritia.rrdcustomize.account.view.adapter.StairBuyAdapter;

public class StairBuyActivity extends BaseActivity<IStairBuyView, StairBuyPresenter> implements IStairBuyView {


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
    @BindView(R.id.rv_stair_buy)
    EZRecyclerView rvStairBuy;
    @BindView(R.id.fl_error_hint)
    FrameLayout flErrorHint;
    private StairBuyAdapter stairBuyAdapter;
    /**
     * Start index of the next page request; it is 0 until refreshList runs and goes up by limit on
     * every load-more.
     */
    private int offset;
    /**
     * Page size; it stays 0 until refreshList sets it to 20, so loadList relies on a refresh
     * having run first.
     */
    private int limit;


    @Override
    protected StairBuyPresenter createPresenter() {
        return new StairBuyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stair_buy;
    }

    @Override
    protected void initView() {
        super.initView();

        getBaseActionBar().customNavigationBarWithBackBtn("我的阶梯购");
        rvStairBuy.setLayoutManager(new LinearLayoutManager(this));
        stairBuyAdapter = new StairBuyAdapter();
        rvStairBuy.setAdapter(stairBuyAdapter);
        // Registers this activity as the listener, so the refresh and load-more gestures lead to
        // refreshList and loadList.
        srlRefresh.setupRefreshAndLoadListener(this);
        // Starts the first refresh, so the list loads without a pull gesture.
        srlRefresh.autoRefresh();
    }


    @Override
    public View getErrorHintParent() {
        return null;
    }

    @Override
    public SmartRefreshLayoutWrapper getRefreshLayout() {
        return srlRefresh;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return stairBuyAdapter;
    }

    @Override
    public void refreshList() {
        // A refresh always restarts from the first item and resets the page size.
        offset= 0;
        limit = 20;
        mPresenter.reqStairBuyList(true,offset,limit);
    }

    @Override
    public void loadList() {
        // Moves the window forward by one page: after a refresh (offset 0, limit 20) the first
        // load-more asks for offset 20 and the next one for offset 40.
        offset += limit;
        mPresenter.reqStairBuyList(false,offset,limit);
    }
}
