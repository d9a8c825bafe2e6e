/*
 * Shows a page built from a design bean: the fragment fetches the design through its presenter,
 * fills in the title, avatar, nickname, optional HTML header and footer and a goods list, and lets
 * the user share the page. A pull-down refresh posts a TweetRefreshEvent and asks the presenter
 * for the design. onGetTweetDesign then sets up the header, footer and list shape, resets the
 * query fields and requests the first page of goods, which arrives in onGetGoodsList. Pull-up
 * loading requests further pages with the same query. The stored tweetDesignBean is shared state
 * that the goods callback and the share button read later, so both depend on a design having
 * arrived first. The two web views are paused, resumed and destroyed along with the fragment's
 * lifecycle.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.TweetRefreshEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CustomShareBoard;
import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TweetDesignBean;
import com.velritia.rrdcustomize.account.presenter.TweetGoodsPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ITweetApplyGoodsView;
import com.velritia.rrdcustomize.account.view.activity.TweeterApplyGoodsActivity;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.goods.model.Goods;
import com.velritia.rrdcustomize.goods.view.adapter.TweeterApplyGoodsAdapter2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TweeterApplyGoodsFragment extends BaseFragment<ITweetApplyGoodsView, TweetGoodsPresenter>
        implements View.OnClickListener, ITweetApplyGoodsView{

    @BindView(R.id.refresh_layout)
    SmartRefreshLayoutWrapper flRefresh;

    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.img_account_head)
    RrdAvatarDraweeView imgAccountHead;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.text_rec_name)
    TextView txtRecName;
    @BindView(R.id.webview_header)
    BaseWebView webViewHeader;
    @BindView(R.id.webview_footer)
    BaseWebView webViewFooter;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.rl_footer)
    RelativeLayout rl_footer;
    @BindView(R.id.errParent)
    FrameLayout errParent;
    @BindView(R.id.llParent)
    LinearLayout llParent;
    private boolean refreshComplete;
    private static TweeterApplyGoodsFragment mInstance;
    /**
     * One of TYPE_GRID, TYPE_LIST or TYPE_BIG; TYPE_DEFAULT is the grid, so a design with no
     * matching goods entry gets the two-column grid.
     */
    private int listType;
    private TweeterApplyGoodsAdapter2 tweeterApplyGoodsAdapter;
    private int limit;
    private int offset;
    private String sortDirection;
    private String sortType;
    private String isLatest;
    private String title;
    /**
     * Sets the sort direction sent with each new query; its starting value, false, gives "desc".
     */
    private boolean ascOrder=false;
    private static final int TYPE_GRID = 1;
    private static final int TYPE_LIST = 2;
    private static final int TYPE_BIG = 3;
    private static final int TYPE_DEFAULT = TYPE_GRID;
    /**
     * The last design received; it stays null until onGetTweetDesign runs, and while it is null
     * onClick shows a toast and onGetGoodsList falls back to setAllShop(false).
     */
    private TweetDesignBean tweetDesignBean;
    private CustomShareBoard customShareBoard;

    public TweeterApplyGoodsFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tweeter_apply_goods;
    }

    /**
     * This is a lazily created static single instance, cleared when it is destroyed. It is not
     * thread-guarded, so call it from the main thread.
     */
    public static TweeterApplyGoodsFragment getInstance(){

        if(mInstance == null){
            mInstance = new TweeterApplyGoodsFragment();
        }
        return mInstance;
    }

    @Override
    protected TweetGoodsPresenter createPresenter() {
        return new TweetGoodsPresenter();
    }

    private int position = 0;
    @Override
    protected void initView() {
        super.initView();

        getBaseActionBar().customNavigationBarWithBackBtn("");
        // Only hosts of these two activity types get a visible back icon that finishes the
        // activity; only TweeterApplyGoodsActivity also shows the share icon, whose clicks go to
        // onClick below.
        if(getActivity() instanceof TweeterCenterActivity){
            getBaseActionBar().getIvLeftIcon().setVisibility(View.VISIBLE);
            getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }else if (getActivity() instanceof TweeterApplyGoodsActivity) {
            getBaseActionBar().getIvLeftIcon().setVisibility(View.VISIBLE);
            getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            getBaseActionBar().getIvRightIcon().setImageDrawable(getResources().getDrawable(R.mipmap.fenxiang));
            getBaseActionBar().getIvRightIcon().setVisibility(View.VISIBLE);
            getBaseActionBar().getIvRightIcon().setOnClickListener(this);
        }else {
            getBaseActionBar().getIvLeftIcon().setVisibility(View.INVISIBLE);
        }


        // Created once per fragment instance; because of the cast, the host activity must be a
        // BaseActivity or this throws ClassCastException.
        if (customShareBoard == null){
            customShareBoard = new CustomShareBoard((BaseActivity) getActivity(), false, false);
        }

        // Starts as a two-column grid until a design picks another list type in onGetTweetDesign.
        tweeterApplyGoodsAdapter = new TweeterApplyGoodsAdapter2();
        listType = TYPE_DEFAULT;
        tweeterApplyGoodsAdapter.setListType(listType);
        rvGoodsList.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            //列表自身不滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvGoodsList.setAdapter(tweeterApplyGoodsAdapter);

        flRefresh.useWhiteStyleTransparent();

        // Kept invisible until the first goods list arrives in onGetGoodsList, so an empty grid is
        // not shown in the meantime.
        rvGoodsList.setVisibility(View.INVISIBLE);


        // A non-empty URL clicked inside the header HTML is posted as a JumpEvent to open a web
        // activity and reported as handled; an empty URL is left to the web view.
        webViewHeader.initWebViewClient(getActivity(), new InterceptStrategy() {
            @Override
            public boolean intercept(String url) {
                boolean isJump = false;
                if (!TextUtils.isEmpty(url)) {

                    Bundle bundle = new Bundle();
                    bundle.putString("param_url", url);
                    EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));

                    isJump = true;
                }
                return isJump;
            }
        });

        // Links in the footer HTML are handled the same way as in the header.
        webViewFooter.initWebViewClient(getActivity(), new InterceptStrategy() {
            @Override
            public boolean intercept(String url) {
                boolean isJump = false;
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("param_url", url);
                    EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
                    isJump = true;
                }
                return isJump;
            }
        });
        webViewHeader.setVerticalScrollBarEnabled(false);
        webViewFooter.setVerticalScrollBarEnabled(false);

        flRefresh.autoRefresh();
        //设置下拉刷新监听器

        flRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Other listeners of TweetRefreshEvent are told first, then the design is
                // requested; goods are only requested once the design arrives.
                EventBus.getDefault().post(new TweetRefreshEvent());
                mPresenter.getDesign();
            }
        });
        flRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //1：加载更多
                mPresenter.reqGoodsList(isLatest, title, sortType, sortDirection, mPresenter.LOAD_MORE);
            }
        });
    }


    /**
     * Receives a page of goods for either load type, marks the adapter as covering all shops only
     * when the design's available_range is "2", and then ends the matching refresh or load-more
     * state.
     */
    @Override
    public void onGetGoodsList(List<Goods> orderBeanList, int loadType) {

        rvGoodsList.setVisibility(View.VISIBLE);
        getErrorHintView().hiddenErrorHintView();

        if (tweetDesignBean != null) {
            if ("2".equals(tweetDesignBean.getAvailable_range())) {
                tweeterApplyGoodsAdapter.setAllShop(true);
            } else {
                tweeterApplyGoodsAdapter.setAllShop(false);
            }
        } else {
            tweeterApplyGoodsAdapter.setAllShop(false);
        }

        //0：刷新
        if (loadType == mPresenter.REFRESH) {
            tweeterApplyGoodsAdapter.refreshData(orderBeanList);
            flRefresh.resetNoMoreData();//恢复上拉状态
        } else {
            tweeterApplyGoodsAdapter.addData(orderBeanList);
        }

        if (flRefresh != null) {
            if (flRefresh.isRefreshing()) {
                flRefresh.finishRefresh();
                // A page shorter than 10 items is taken as the last one: a refresh that returns 7
                // goods ends the refresh and turns further loading off, while 10 or more leaves
                // loading on.
                if (orderBeanList == null || orderBeanList.size() < 10) {
                    flRefresh.setLoadmoreFinished(true);
                }
            } else if (flRefresh.isLoading()) {
                // For a load-more, a page of 4 items ends in the no-more-data state, while a page
                // of 10 ends normally so the next pull-up can load again.
                if (orderBeanList == null || orderBeanList.size() < 10) {
                    flRefresh.finishLoadmoreWithNoMoreData();
                } else {
                    flRefresh.finishLoadmore();
                }
            }
        }

    }

    /**
     * On failure, a load-more is ended and a refresh clears the list by passing null to the
     * adapter; other load types change nothing here.
     */
    @Override
    public void getGoodsFail(int  loadType,int code, String message) {
        if (loadType == mPresenter.LOAD_MORE) {
            flRefresh.finishLoadmore(true);
        }
        if (loadType == mPresenter.REFRESH) {
            tweeterApplyGoodsAdapter.refreshData(null);
        }
    }


    /**
     * Ends the refresh animation once a request completes; flRefresh is null after the view
     * binding is released, hence the check.
     */
    @Override
    public void onReqComplete() {
        if (flRefresh != null) {
            flRefresh.finishRefresh();
        }
    }

    /**
     * Viewport tag prepended to each HTML chunk so it renders at device width with zoom locked at
     * scale 1; loaded on its own, it blanks a hidden web view of earlier content.
     */
    private final String WRAPPER_HTML = "<meta id=\"viewport\" name=\"viewport\" content=\"width=device-width," +
            "initial-scale=1.0," +
            "minimum-scale=1.0," +
            "maximum-scale=1.0\">";


    /**
     * Applies a design: shows the content instead of the error view, fills in the title, avatar,
     * nickname and optional recommender, builds the header and footer, picks the list layout,
     * resets the query fields and requests the first page of goods.
     */
    @Override
    public void onGetTweetDesign(TweetDesignBean tweetDesignBean) {
        llParent.setVisibility(View.VISIBLE);
        errParent.setVisibility(View.GONE);
        getBaseActionBar().getTvTitle().setText(tweetDesignBean.getTitle());
        this.tweetDesignBean = tweetDesignBean;
        imgAccountHead.setImageURI(BaseURLConstant.parseImageUrl(tweetDesignBean.getAvatar()));
        txtName.setText(tweetDesignBean.getNickname());
        // The recommender line appears only when show_recommend is "1"; INVISIBLE keeps its space
        // in the row.
        if ("1".equals(tweetDesignBean.getShow_recommend())){
            txtRecName.setVisibility(View.VISIBLE);
            txtRecName.setText("(推荐人：" + tweetDesignBean.getRecommend_name() + ")");
        }else{
            txtRecName.setVisibility(View.INVISIBLE);
        }

            String htmlHeader = getHeaderHtml(tweetDesignBean);
            // The header is shown only when the first design entry holds text and is_show_top is
            // "1"; otherwise its row is hidden and the web view gets just the viewport tag, which
            // replaces any HTML from an earlier design.
            if (TextUtils.isEmpty(htmlHeader) || !"1".equals(tweetDesignBean.getIs_show_top())) {
                rl_header.setVisibility(View.INVISIBLE);
                webViewHeader.setVisibility(View.GONE);
                webViewHeader.loadDataWithBaseURL(null, WRAPPER_HTML, "text/html", "utf-8", null);
            } else {
                rl_header.setVisibility(View.VISIBLE);
                webViewHeader.setVisibility(View.VISIBLE);
                webViewHeader.loadDataWithBaseURL(null, WRAPPER_HTML + htmlHeader, "text/html", "utf-8", null);
            }

            String htmlFooter = getFooterHtml(tweetDesignBean);
            // The footer follows the same rule, using the last entry and is_show_bottom.
            if (TextUtils.isEmpty(htmlFooter) || !"1".equals(tweetDesignBean.getIs_show_bottom())) {
                rl_footer.setVisibility(View.INVISIBLE);
                webViewFooter.setVisibility(View.GONE);
                webViewFooter.loadDataWithBaseURL(null, WRAPPER_HTML, "text/html", "utf-8", null);
            } else {
                rl_footer.setVisibility(View.VISIBLE);
                webViewFooter.setVisibility(View.VISIBLE);
                webViewFooter.loadDataWithBaseURL(null, WRAPPER_HTML + htmlFooter, "text/html", "utf-8", null);
            }

        // The grid keeps two columns, while TYPE_LIST and TYPE_BIG share a one-column linear
        // layout and the adapter handles how each looks; a new layout manager is set because the
        // type can change on every design load.
        listType = parseListType(tweetDesignBean);
        if (listType == TYPE_DEFAULT) {
            tweeterApplyGoodsAdapter.setListType(listType);
            rvGoodsList.setLayoutManager(new GridLayoutManager(getContext(), 2) {
                //列表自身不滚动
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        } else {
            tweeterApplyGoodsAdapter.setListType(listType);
            rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()) {
                //列表自身不滚动
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        // Each design resets the query before the REFRESH request: title and sort type become
        // empty, and with ascOrder false sortDirection becomes "desc".
        refreshComplete = false;
        flRefresh.resetNoMoreData();//恢复上拉状态
        title = "";
        sortType = "";
        sortDirection = ascOrder?"asc":"desc";
        offset = 0;
        limit = 20;
        //0：刷新
        mPresenter.reqGoodsList(isLatest, title, sortType, sortDirection, mPresenter.REFRESH);
    }

    /**
     * A failed design request swaps the content for the error hint and makes that hint restart the
     * refresh cycle when tapped.
     */
    @Override
    public void onGetTweetFail(int errorCode, String errorMessage) {
        flRefresh.finishRefresh();
        llParent.setVisibility(View.GONE);
        errParent.setVisibility(View.VISIBLE);
        getErrorHintView().showErrorHintView(errParent, errorCode);

        getErrorHintView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast double tap on the error view is ignored, so only one refresh is started;
                // the refresh posts the refresh event and asks for the design again.
                if(!AppTools.isFastDoubleClick()){
                    flRefresh.autoRefresh();
                }
            }
        });
    }

    /**
     * The first "goods" entry whose size is small, list or big decides the type, and goods entries
     * with any other size are skipped; for example, entries [text, goods big, goods small] give
     * TYPE_BIG, and no match gives the grid.
     */
    private int parseListType(TweetDesignBean tweetDesignBean) {
        int listType = TYPE_DEFAULT;
        if (tweetDesignBean == null || tweetDesignBean.getData() == null) return listType;
        for (TweetDesignBean.DataBean dataBean : tweetDesignBean.getData()) {
            if ("goods".equals(dataBean.getType())) {
                if ("small".equals(dataBean.getContent().getSize())) {
                    listType = TYPE_GRID;
                    break;
                } else if ("list".equals(dataBean.getContent().getSize())) {
                    listType = TYPE_LIST;
                    break;
                }else if ("big".equals(dataBean.getContent().getSize())) {
                    listType = TYPE_BIG;
                    break;
                }
            }
        }
        return listType;
    }

    /**
     * The header HTML is the text of the first design entry, or null when the list is empty or
     * that entry is not text.
     */
    private String getHeaderHtml(TweetDesignBean tweetDesignBean) {
        String html = null;
        if (tweetDesignBean == null || tweetDesignBean.getData() == null || tweetDesignBean.getData().size() == 0)
            return html;
        TweetDesignBean.DataBean dataBean = null;
        dataBean = tweetDesignBean.getData().get(0);

        if ("text".equals(dataBean.getType())) {
            html = dataBean.getContent().getText();
        }
        return html;
    }

    /**
     * The footer HTML is the text of the last entry and is read only when there are at least three
     * entries; with one entry the last is also the first, and with two, for example [text, goods],
     * the footer is still null.
     */
    private String getFooterHtml(TweetDesignBean tweetDesignBean) {
        String html = null;
        if (tweetDesignBean == null || tweetDesignBean.getData() == null || tweetDesignBean.getData().size() < 3)
            return html;
        TweetDesignBean.DataBean dataBean = null;
        dataBean = tweetDesignBean.getData().get(tweetDesignBean.getData().size() - 1);
        if ("text".equals(dataBean.getType())) {
            html = dataBean.getContent().getText();
        }
        return html;
    }


    /**
     * The web views resume before the base class does; resumeTimers acts on the timers of all web
     * views in the process, not only this one.
     */
    @Override
    public void onResume() {
        if (webViewHeader != null) {
            webViewHeader.onResume();
            webViewHeader.resumeTimers();
        }
        if (webViewFooter != null) {
            webViewFooter.onResume();
            webViewFooter.resumeTimers();
        }
        super.onResume();
    }

    /**
     * Pauses both web views while the fragment is not in front; pauseTimers is process-wide, so
     * each pause relies on the matching resume above.
     */
    @Override
    public void onPause() {
        if (webViewHeader != null) {
            webViewHeader.onPause();
            webViewHeader.pauseTimers();
        }
        if (webViewFooter != null) {
            webViewFooter.onPause();
            webViewFooter.pauseTimers();
        }
        super.onPause();
    }

    /**
     * Each web view is detached from its parent before destroy and then set to null, so the null
     * checks in onPause and onResume skip it afterwards.
     */
    @Override
    public void onDestroy() {
        if (webViewHeader != null) {
            ViewParent parent = webViewHeader.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webViewHeader);
            }

            webViewHeader.removeAllViews();
            webViewHeader.destroy();
            webViewHeader = null;
        }
        if (webViewFooter != null) {
            ViewParent parent = webViewFooter.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webViewFooter);
            }

            webViewFooter.removeAllViews();
            webViewFooter.destroy();
            webViewFooter = null;
        }
        // Clears the shared instance only when it is this fragment, so destroying another instance
        // leaves the current one in place.
        if (mInstance == this) {
            mInstance = null;
        }

        super.onDestroy();
    }

    /**
     * Runs for the share icon. It needs a loaded design, sends an empty string for a missing image
     * and a fixed fallback for a missing description, and shows the board at the bottom of the
     * window; without a design it shows a toast instead.
     */
    @Override
    public void onClick(View v) {
        if (customShareBoard != null){
                if(tweetDesignBean != null){
                    String share_url, share_title, share_description, share_img;
                    share_img = tweetDesignBean.getShare_img();
                    if(TextUtils.isEmpty(share_img)){
                        share_img = "";
                    }
                    share_url = tweetDesignBean.getShare_url();
                    share_title = tweetDesignBean.getShare_title();
                    share_description = tweetDesignBean.getShare_description();
                    if(TextUtils.isEmpty(share_description)){
                        share_description = "暂无说明";
                    }
                    customShareBoard.setSharecontent( share_url, share_img, share_title, share_description);
                    customShareBoard.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }else{
                    BaseToast.showShort("分享数据未准备好");
                }
        }
    }
}
