/*
 * Shows saved search terms as horizontal chips, parsed from the "search_history" cache entry as a
 * JSON array of strings. Tapping the trash icon blanks that entry and redraws the list from it.
 */
package com.velritia.rrdcustomize.goods.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.adapter.SearchHistoryAdapter;

import java.util.List;

public class SearchHistoryFragment extends BaseFragment {

    @BindView(R.id.rv_history) RecyclerView rvHistory;
    @BindView(R.id.iv_trash) ImageView ivTrash;

    /*Params*/
    private SearchHistoryAdapter searchHistoryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    @Override
    protected void initView() {
        super.initView();

        // Setup runs only while a context exists, since the chip layout manager is built from it.
        if (getContext() != null) {
            searchHistoryAdapter = new SearchHistoryAdapter();
            rvHistory.setLayoutManager(
                    ChipsLayoutManager.newBuilder(getContext()).setOrientation(ChipsLayoutManager.HORIZONTAL).build());
            rvHistory.setAdapter(searchHistoryAdapter);

            refreshList();
        }
    }

    private void cleanHistory() {
        // Clears the history by storing an empty string under the same key that refreshList reads.
        CacheUtil.putCache("search_history", "");
    }

    private void refreshList() {
        // The cached text is parsed as a JSON string array each time, so the list always mirrors
        // the current cache entry.
        List<String> stringList = JSON.parseArray(CacheUtil.getCache("search_history", ""),String.class);
        searchHistoryAdapter.refresh(stringList);
    }

    @OnClick(R.id.iv_trash)
    void onViewClicked(View view) {
        // Taps for which isFastDoubleClick returns true are ignored; otherwise the history is
        // cleared and then reloaded.
        if (!AppTools.isFastDoubleClick()) {
            cleanHistory();
            refreshList();
        }
    }

}
