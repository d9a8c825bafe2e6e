/*
 * Runs one screen in two modes, a search-history panel and a paged goods list, switching by
 * showing one container and hiding the other. A search reads the trimmed keyword, records it in
 * the cached history and triggers a refresh. The refresh and load-more callbacks pass the keyword,
 * the latest flag and the current sort column and direction to the presenter. The sort buttons
 * change that shared sort state and refresh only while the list is visible. A SearchGoodsEvent of
 * type DO_SEARCH fills the box with its content and runs a search.
 */
package com.velritia.rrdcustomize.goods.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.goods.view.fragment.SpecFragment;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.SearchGoodsEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.Goods;
import com.velritia.rrdcustomize.goods.presenter.SearchGoodsPresenter;
import com.velritia.rrdcustomize.goods.view.Iview.ISearchGoodsView;
import com.velritia.rrdcustomize.goods.view.adapter.GoodsListAdapter;
import com.velritia.rrdcustomize.goods.view.fragment.SearchHistoryFragment;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.adapter.IndexUrlJumper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索：无参数时先显示搜索历史，搜索后列出结果；show_all 为全部商品，is_latest="1" 为新品。
 * 列表可按销量、价格排序，分页加载，单规格商品直接加入购物车，多规格商品先选规格。
 */
public class SearchGoodsActivity extends BaseActivity<ISearchGoodsView, SearchGoodsPresenter>
        implements ISearchGoodsView, GoodsListAdapter.OnGoodsClickListener {

    /** 搜索历史的缓存键（JSON 字符串数组，新的在前） */
    public static final String KEY_SEARCH_HISTORY = "search_history";
    /**
     * Cap on stored entries; the eleventh distinct keyword pushes out the oldest one.
     */
    private static final int HISTORY_SIZE = 10;
    private static final int PAGE_SIZE = 20;

    private EditText edtSearch;
    private SmartRefreshLayoutWrapper refreshLayout;
    private View flList;
    private View flHistory;
    private TextView[] sortViews;
    private GoodsListAdapter goodsAdapter;

    private boolean showAll;
    private String latest;
    /**
     * Starts empty rather than null, so the first full-list refresh sends an empty keyword; each
     * search replaces it with the trimmed box text.
     */
    private String keyword = "";
    /**
     * Both null means the default order; sortBy is the only method that writes them.
     */
    private String column;
    private String direction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected SearchGoodsPresenter createPresenter() {
        return new SearchGoodsPresenter();
    }

    @Override
    protected void getParameters() {
        showAll = getIntent().getBooleanExtra("show_all", false);
        latest = getIntent().getStringExtra("is_latest");
    }

    @Override
    protected void initView() {
        // "1" for latest wins over show_all when both are given.
        getBaseActionBar().customNavigationBarWithBackBtn("1".equals(latest) ? "新品" : showAll ? "全部商品" : "搜索");
        edtSearch = findViewById(R.id.edt_search);
        refreshLayout = findViewById(R.id.refresh_layout);
        flList = findViewById(R.id.fl_list);
        flHistory = findViewById(R.id.fl_history);
        // The order matters: each view's index in this array is the sort code passed to sortBy.
        sortViews = new TextView[]{findViewById(R.id.tv_sort_default), findViewById(R.id.tv_sort_sales),
                findViewById(R.id.tv_sort_price)};

        goodsAdapter = new GoodsListAdapter(this);
        EZRecyclerView rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(goodsAdapter);
        refreshLayout.setupRefreshAndLoadListener(this);

        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 清空搜索框后回到搜索历史
                if (s.length() == 0 && !isGoodsList()) {
                    showHistory();
                }
            }
        });
        for (int i = 0; i < sortViews.length; i++) {
            // Copied into a final local so each listener keeps its own index.
            final int sort = i;
            sortViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortBy(sort);
                }
            });
        }
        // The default sort is marked at start, which matches the null column and direction.
        sortViews[0].setSelected(true);

        // Full goods lists load at once; a plain search waits for a keyword.
        if (isGoodsList()) {
            showList();
            refreshLayout.autoRefresh();
        } else {
            showHistory();
        }
    }

    /** 全部商品或新品：一打开就列出商品 */
    private boolean isGoodsList() {
        return showAll || "1".equals(latest);
    }

    private void showHistory() {
        flList.setVisibility(View.GONE);
        flHistory.setVisibility(View.VISIBLE);
        // Each call replaces the panel with a new SearchHistoryFragment instance;
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_history, new SearchHistoryFragment()).commitAllowingStateLoss();
    }

    private void showList() {
        flHistory.setVisibility(View.GONE);
        flList.setVisibility(View.VISIBLE);
    }

    private void search() {
        keyword = edtSearch.getText().toString().trim();
        // An empty keyword is accepted only in the full-list modes, where it is sent unchanged.
        if (keyword.isEmpty() && !isGoodsList()) {
            BaseToast.showShort("请输入搜索内容");
            return;
        }
        // Empty keywords never reach the history.
        if (!keyword.isEmpty()) {
            saveHistory(keyword);
        }
        // The keyboard is hidden and the list shown before refreshing, so results appear in place
        // of the history panel.
        AppTools.hideSoftInput(this);
        showList();
        refreshLayout.autoRefresh();
    }

    /** 关键字放到历史最前，去重，最多保留 HISTORY_SIZE 条 */
    private void saveHistory(String keyword) {
        // When the cache holds nothing that parses to a list, the null check below starts a new
        // one.
        List<String> history = JSON.parseArray(CacheUtil.getCache(KEY_SEARCH_HISTORY, ""), String.class);
        if (history == null) {
            history = new ArrayList<>();
        }
        // Removing first keeps entries unique: history [b, a, c] plus a becomes [a, b, c].
        history.remove(keyword);
        history.add(0, keyword);
        // Trims from the end, dropping the oldest entries beyond HISTORY_SIZE.
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        CacheUtil.putCache(KEY_SEARCH_HISTORY, JSON.toJSONString(history));
    }

    /** 0 综合，1 销量从高到低，2 价格（再点一次换方向） */
    private void sortBy(int sort) {
        if (sort == 0) {
            column = null;
            direction = null;
        } else if (sort == 1) {
            column = "total_csale";
            direction = "desc";
        } else {
            // The direction is worked out before column is overwritten, because it reads the
            // previous column. From any other sort, or from price descending, it becomes
            // ascending; only price ascending turns to descending, so repeated taps give asc,
            // desc, asc.
            direction = "price".equals(column) && "asc".equals(direction) ? "desc" : "asc";
            column = "price";
        }
        // Exactly one button ends up selected.
        for (int i = 0; i < sortViews.length; i++) {
            sortViews[i].setSelected(i == sort);
        }
        // While the history panel shows, the sort is only stored and applies to the next search.
        if (flList.getVisibility() == View.VISIBLE) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Only DO_SEARCH events are handled; setText also fires the text watcher before search
        // runs.
        if (event instanceof SearchGoodsEvent && event.getEventType() == SearchGoodsEvent.DO_SEARCH) {
            edtSearch.setText(((SearchGoodsEvent) event).getContent());
            // Moves the cursor to the end of the filled text.
            edtSearch.setSelection(edtSearch.getText().length());
            search();
        }
    }

    @Override
    public void refreshList() {
        // A refresh always starts at offset 0; latest and keyword are sent in every mode.
        mPresenter.reqGoodsList(true, latest, keyword, column, direction, 0, PAGE_SIZE);
    }

    @Override
    public void loadList() {
        // The offset equals the items already listed, for example 20 after the first page.
        mPresenter.reqGoodsList(false, latest, keyword, column, direction, goodsAdapter.getList().size(), PAGE_SIZE);
    }

    @Override
    public void onRefreshComplete() {
        // Makes sure the list is visible once results arrive, even if the history panel was
        // showing.
        showList();
    }

    @Override
    public void showGoodsSKU(String jsonProduct, String isSku) {
        SpecFragment specFragment = new SpecFragment();
        Bundle bundle = new Bundle();
        bundle.putString("js_product", jsonProduct);
        bundle.putInt("type", 0);
        bundle.putString("isSku", isSku);
        specFragment.setArguments(bundle);
        specFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onGoodsClick(Goods goods) {
        IndexUrlJumper.jump(this, URLConstant.GOODS_DETAILS_URL + goods.getId());
    }

    @Override
    public void onAddCartClick(Goods goods) {
        // 多规格商品先选规格；单规格商品直接加 1 件
        if ("1".equals(goods.getIs_sku())) {
            mPresenter.reqGoodsSKU(goods.getId(), goods.getIs_sku());
        } else {
            mPresenter.reqAddGoods(goods.getId(), "1", "0", null, null);
        }
    }

    @Override
    public View getErrorHintParent() {
        // Error hints use the list container as their parent.
        return flList;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return goodsAdapter;
    }
}
