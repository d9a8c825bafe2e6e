/*
 * Shows search-history keywords as tags. Tapping a tag posts a SearchGoodsEvent of type DO_SEARCH,
 * carrying that keyword, on the default EventBus, so whichever subscriber handles it runs the
 * search. The adapter keeps its own list, which refresh replaces in full.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.rrdcommon.event.SearchGoodsEvent;
import com.velritia.rrdcustomize.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史标签：点击一个关键字即发 SearchGoodsEvent 以它搜索
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.HistoryHolder> {

    /**
     * A private copy: later changes to the caller's list do not appear until refresh is called
     * again.
     */
    private final List<String> mDatas = new ArrayList<>();

    /**
     * A null history clears all tags, the same as an empty list; either way the whole list is
     * redrawn.
     */
    public void refresh(List<String> history) {
        mDatas.clear();
        if (history != null) {
            mDatas.addAll(history);
        }
        notifyDataSetChanged();
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        final String keyword = mDatas.get(position);
        // The inflated root of item_type_tag must itself be a TextView, or this cast throws
        // ClassCastException.
        TextView tvKeyword = (TextView) holder.itemView;
        tvKeyword.setText(keyword);
        tvKeyword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new event is built on each tap, so two quick taps post two separate events.
                SearchGoodsEvent event = new SearchGoodsEvent(SearchGoodsEvent.DO_SEARCH);
                event.setContent(keyword);
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {
        HistoryHolder(View itemView) {
            super(itemView);
        }
    }
}
