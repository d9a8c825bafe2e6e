// Stand-in for SmartRefreshLayout 1.0.x (no header or footer is drawn). It holds its content view (the
// first child) and keeps the refresh / load-more state. A pull down of 64dp where canRefresh(content)
// starts a refresh, a pull up where canLoadmore(content) starts a load-more; autoRefresh() and
// autoLoadmore() start them from code. The state changes at once and the listener is called from the
// main looper right after, so a listener set just after autoRefresh() still hears it (under Robolectric:
// shadowOf(Looper.getMainLooper()).idle()).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private ScrollBoundaryDecider decider;
    private boolean refreshing;
    private boolean loading;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    public boolean autoLoadmore() {
        if (refreshing || loading || !enableLoadmore || loadmoreFinished) {
            return false;
        }
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loading && loadmoreListener != null) {
                    loadmoreListener.onLoadmore(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public void finishRefresh() {
        // The library closes the header with an animation after a short delay. Here isRefreshing()
        // turns false at once.
        refreshing = false;
    }

    public void finishLoadmore() {
        loading = false;
    }

    /**
     * The success flag is ignored in this stub. The library hands it to the footer, which shows a
     * finished or failed load.
     */
    public void finishLoadmore(boolean success) {
        loading = false;
    }

    public void finishLoadmoreWithNoMoreData() {
        loading = false;
        loadmoreFinished = true;
    }

    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
    }

    public void resetNoMoreData() {
        loadmoreFinished = false;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setScrollBoundaryDecider(ScrollBoundaryDecider decider) {
        this.decider = decider;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private boolean canRefresh() {
        View content = getChildAt(0);
        if (decider != null) {
            return decider.canRefresh(content);
        }
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean canLoadmore() {
        View content = getChildAt(0);
        if (decider != null) {
            return decider.canLoadmore(content);
        }
        return content == null || !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            return (dy > slop && canRefresh()) || (dy < -slop && canLoadmore());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            float pull = 64 * getResources().getDisplayMetrics().density;
            if (dy >= pull && canRefresh()) {
                autoRefresh();
            } else if (dy <= -pull && canLoadmore()) {
                autoLoadmore();
            }
        }
        return true;
    }
}
