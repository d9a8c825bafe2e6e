package com.velritia.rrdcommon.widget.ezrecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows whose adapter (EZAdapter) holds the row data: a refresh replaces it, a load adds
 * a page at the end.
 */
public class EZRecyclerView extends RecyclerView {

    public EZRecyclerView(Context context) {
        super(context);
    }

    public EZRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class EZAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        /**
         * The adapter owns this list. refresh and load copy items into it, and getList hands out
         * this same list.
         */
        private final List<T> mList = new ArrayList<>();

        public abstract VH ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context);

        public abstract void ezOnBindViewHolder(VH holder, int position, Context context, T item);

        /** The rows become the given list (none for null). */
        public void refresh(List<T> list) {
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
            // A full reset, since the row count may change in any way.
            notifyDataSetChanged();
        }

        /** The given page is added after the rows. */
        public void load(List<T> list) {
            // A null or empty page changes nothing and sends no notice.
            if (list != null && !list.isEmpty()) {
                int start = mList.size();
                mList.addAll(list);
                // Only the new tail is announced, so existing rows keep their views.
                notifyItemRangeInserted(start, list.size());
            }
        }

        /**
         * The next page loads by itself when the list is scrolled to its last row and holds at
         * least pageSize rows: the refresh layout around the list starts its load-more.
         */
        public void enableLoadMore(EZRecyclerView recyclerView, final int pageSize) {
            recyclerView.addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                    // This fires only on downward scrolls that reach the end. A list shorter than
                    // pageSize never triggers a load. The refresh layout must be the list's direct
                    // parent.
                    if (dy > 0 && !view.canScrollVertically(1) && getItemCount() >= pageSize
                            && view.getParent() instanceof SmartRefreshLayout) {
                        ((SmartRefreshLayout) view.getParent()).autoLoadmore();
                    }
                }
            });
        }

        public List<T> getList() {
            return mList;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ezOnCreateViewHolder(parent, viewType, parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // The position indexes mList directly, so changes to the list must be matched by the
            // notices sent.
            ezOnBindViewHolder(holder, position, holder.itemView.getContext(), mList.get(position));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
