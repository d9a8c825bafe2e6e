/*
 * Opens the parcel-tracking screen with an order id extra and checks what it shows once the
 * shipment loads: the carrier and number line, the goods list, the tracking timeline, and copying
 * the number to the clipboard. An unknown order must end its refresh spinner and show the error
 * view while the activity stays open.
 */
package com.velritia.rrdcommon.business.goods;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.goods.view.activity.LogisticsInfoActivity;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Parcel tracking of an order, as the order list opens it (extra orderId). */
public class LogisticsInfoTest extends AppTestBase {

    /**
     * Builds the activity through its whole lifecycle, with the order id as its only extra.
     */
    private LogisticsInfoActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.application, LogisticsInfoActivity.class);
        intent.putExtra("orderId", orderId);
        return Robolectric.buildActivity(LogisticsInfoActivity.class, intent).setup().get();
    }

    @Test
    public void shipmentShowsCarrierGoodsAndTimelineAndCopiesNumber() {
        login(SEED_MOBILE);
        LogisticsInfoActivity activity = open("9001");
        TextView number = activity.findViewById(R.id.tv_order_num);
        // The number line stays empty until the load completes, so non-empty text marks the data
        // as arrived.
        waitFor(() -> number.getText().length() > 0);

        assertEquals("顺丰速运： SF1234567890", number.getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_goods)).getAdapter().getItemCount());
        // Order 9001 carries one goods item and three tracking entries.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_logistic)).getAdapter().getItemCount());

        // Copying puts only the tracking number on the clipboard, without the carrier name and
        // separator of the displayed line, and confirms with a toast.
        tap(activity.findViewById(R.id.copy));
        assertEquals("已复制到粘贴板", lastToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void unknownOrderEndsTheSpinnerWithTheErrorView() {
        login(SEED_MOBILE);
        LogisticsInfoActivity activity = open("424242");
        SmartRefreshLayoutWrapper refresh = activity.findViewById(R.id.refreshLayout);
        // settle runs first so the refresh has started before the wait; otherwise isRefreshing
        // could already be false before loading begins, and the wait would pass too early.
        settle(100);
        waitFor(() -> !refresh.isRefreshing());

        // The number row is made invisible rather than gone, and exactly one error view is placed
        // in the error frame.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_num).getVisibility());
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.frame_show_err)).getChildCount());
        assertFalse(activity.isFinishing());
    }
}
