/*
 * Shows a paged list of comments for one goods item. initView reads the item's id from the
 * launching intent, wires pull-to-refresh and load-more on the refresh layout to the presenter,
 * and then starts an automatic refresh. The presenter answers through onGetCommentList,
 * getCommentFail and onReqComplete, each tagged with the load type it was asked for. That load
 * type decides whether the adapter's data is replaced or appended and how the refresh layout's
 * indicators end. A page with fewer than 10 items is taken as the last page.
 */
package com.velritia.rrdcommon.business.goods.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.adapter.CommentAdapter;
import com.velritia.rrdcommon.business.goods.adapter.PicAdapter;
import com.velritia.rrdcommon.business.goods.model.GoodsCommentBean;
import com.velritia.rrdcommon.business.goods.presenter.GoodsCommentPresenter;
import com.velritia.rrdcommon.business.goods.view.iview.IGoodsCommentView;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.byc.imagewatcher.ImageWatcher;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class GoodsCommentActivity extends BaseActivity<IGoodsCommentView, GoodsCommentPresenter> implements IGoodsCommentView,
        ImageWatcher.OnPictureLongPressListener, PicAdapter.Callback {

    @BindView(R.id.list_comment)
    RecyclerView listComment;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    private String goodsId;
    CommentAdapter mCommentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_comment;
    }

    @Override
    protected GoodsCommentPresenter createPresenter() {
        return new GoodsCommentPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("全部评论");
        mCommentAdapter = new CommentAdapter();
        // Thumbnail clicks inside comments reach this activity through PicAdapter.Callback.
        mCommentAdapter.setImageClickListener(this);
        // The layout manager is overridden so that it always reports vertical scrolling as
        // possible.
        listComment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        listComment.addItemDecoration(new RecyclerViewDivider(this));
        listComment.setAdapter(mCommentAdapter);

        // The launching intent must carry a serializable GoodsInfo under the key "GoodsInfo". Its
        // id is kept in goodsId and sent with every later page request.
        GoodsInfo goodsInfo = (GoodsInfo) getIntent().getSerializableExtra("GoodsInfo");
        goodsId = goodsInfo.getId();

        // load type 0 = first page / refresh, 1 = load more
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getGoodsCommentList(goodsId, mPresenter.REFRESH);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getGoodsCommentList(goodsId, mPresenter.LOAD_MORE);
            }
        });
        // autoRefresh fires the refresh listener above, so the first page loads through the same
        // REFRESH path as a manual pull-down.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onThumbPictureClick(ImageView imageView, List<ImageView> imageGroupList, List<String> urlList) {
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {
    }

    @Override
    public void onGetCommentList(List<GoodsCommentBean> orderBeanList, int loadType) {
        getErrorHintView().hiddenErrorHintView();
        // A refresh replaces the adapter contents and clears any no-more-data flag left by an
        // earlier short page, so load-more works again.
        if (loadType == mPresenter.REFRESH) {
            mCommentAdapter.refreshData(orderBeanList);
            refreshLayout.resetNoMoreData();
        } else {
            mCommentAdapter.addData(orderBeanList);
        }
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
                // A page size of 10 is assumed. For example, a refresh that returns 7 items ends
                // the refresh and disables load-more. A load-more that returns exactly 10 keeps
                // load-more enabled.
                if (orderBeanList == null || orderBeanList.size() < 10) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else if (refreshLayout.isLoading()) {
                if (orderBeanList == null || orderBeanList.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        }
    }

    @Override
    public void getCommentFail(int loadType, int code, String message) {
        // A failed load-more only stops the loading indicator and keeps the items already shown. A
        // failed refresh empties the list and shows the error view for code.
        if (loadType == mPresenter.LOAD_MORE) {
            refreshLayout.finishLoadmore(true);
        }
        if (loadType == mPresenter.REFRESH) {
            mCommentAdapter.refreshData(null);
            showErrorHintView(code);
        }
    }

    /**
     * Called once a request finishes, whatever its outcome. This is what ends the refresh
     * indicator on the failure path, since getCommentFail does not call finishRefresh.
     */
    @Override
    public void onReqComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
}
