/*
 * Robolectric test of the stair-buy list. After login the screen is opened with jump and the list
 * is awaited until it holds two rows. The test then checks the first row's text and the web pages
 * opened by a tap on the row and by its order-detail button.
 */
package com.velritia.rrdcustomize.account;

import android.view.View;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.StairBuyActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** My stair buys (JumpEvent 4). */
public class StairBuyTest extends ActivityListTestBase {

    @Test
    public void stairBuysShowWhetherTheyRunAndOpenTheirPages() {
        login(SEED_MOBILE);
        StairBuyActivity screen = jump(StairBuyActivity.class).get();
        EZRecyclerView list = screen.findViewById(R.id.rv_stair_buy);
        // The seeded account has two stair buys, the first still running and the second ended.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("我的阶梯购", text(screen.getWindow().getDecorView(), R.id.title));

        View running = row(list, 0);
        assertEquals("燕麦片阶梯购：买的人越多越便宜", text(running, R.id.tv_name));
        assertEquals("¥35.90", text(running, R.id.tv_price));
        assertEquals("已付款", text(running, R.id.tv_status));
        assertEquals("活动中", text(running, R.id.tv_status_text));
        // A tap on the row opens the goods page, while the order button opens the order page, both
        // with the same title.
        tap(running);
        assertOpenedWeb(screen, "https://shop.example/goods/detail?id=101", "阶梯购");
        tap(running.findViewById(R.id.b_order_detail));
        assertOpenedWeb(screen, "https://shop.example/order/detail?order_id=5201", "阶梯购");

        assertEquals("已结束", text(row(list, 1), R.id.tv_status_text));
    }
}
