/*
 * Robolectric tests of the guesses screen, driven by the stub server's guess records. Each test
 * logs in or seeds a user, then calls open, which waits until the list holds an exact row count.
 * The tests then check each row's labels and button texts, and that its countdown text keeps
 * changing. Because a background thread writes the countdown, the tests poll for changes instead
 * of reading the text once.
 */
package com.velritia.rrdcustomize.account;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyGuessActivity;
import com.velritia.stub.routes.ActivityRoutes;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My guesses (JumpEvent 3): buttons by status, the order countdown. */
public class MyGuessTest extends ActivityListTestBase {

    /**
     * Set by open and dereferenced by close, so each test must call open.
     */
    private ActivityController<MyGuessActivity> controller;

    @After
    public void close() {
        // stops the countdown thread
        controller.pause().stop().destroy();
    }

    private EZRecyclerView open(int rows) {
        controller = jump(MyGuessActivity.class);
        EZRecyclerView list = controller.get().findViewById(R.id.rv_my_guess);
        // The condition holds only for exactly that count.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void guessesShowTheirStateAndTheCountdownRuns() {
        login(SEED_MOBILE);
        EZRecyclerView list = open(4);

        View won = row(list, 0);
        assertEquals("竞猜3次", text(won, R.id.tv_guess_count));
        assertEquals("已猜中", text(won, R.id.tv_guess_status));
        assertEquals("¥19.90", text(won, R.id.tv_price));
        assertEquals(View.INVISIBLE, won.findViewById(R.id.b_see_ret).getVisibility());
        TextView countDown = won.findViewById(R.id.tv_count_down);
        String shown = countDown.getText().toString();
        // Only the hour digits are pinned, to 01 or 02; minutes and seconds are left free because
        // they move while the test runs.
        assertTrue(shown, shown.matches("剩余0[12]:\\d\\d:\\d\\d 订单过期"));
        // the background thread counts down every second
        waitFor(() -> !countDown.getText().toString().equals(shown));
        // Both strings share one fixed-width format, so a smaller string means less time left:
        // "剩余01:59:58" sorts before "剩余01:59:59".
        assertTrue(countDown.getText().toString().compareTo(shown) < 0);

        assertEquals("我要竞猜", text(row(list, 1), R.id.b_see_ret));
        assertEquals("查看结果", text(row(list, 2), R.id.b_see_ret));
        View ordered = row(list, 3);
        assertEquals("订单详情", text(ordered, R.id.b_see_ret));
        assertEquals(View.GONE, ordered.findViewById(R.id.tv_count_down).getVisibility());
        tap(ordered.findViewById(R.id.b_see_ret));
        assertOpenedWeb(controller.get(), "https://shop.example/guess/detail?id=304", "竞猜");
    }

    @Test
    public void aWonGuessPastItsOrderTimeShowsExpired() {
        String user = freshUser();
        // expire_at is epoch second 1, so the server's remaining_time is max(0, 1 - now) = 0, and
        // the row shows the expired text.
        ActivityRoutes.add("guesses", "{id:'g" + user + "', member_id:'" + user + "', guess_id:'399', goods_id:'101',"
                + " price:'9.90', original_price:'49.90', guess_count:'1', guess_status:'3', expire_at:1,"
                + " created_at:'2024-06-01 08:00:00'}");
        EZRecyclerView list = open(1);
        assertEquals("订单已过期", text(row(list, 0), R.id.tv_count_down));
    }

    @Test
    public void aRefreshThatShortensTheListKeepsTheCountdownRunning() throws InterruptedException {
        String user = freshUser();
        // One hour ahead, so every row has a running countdown.
        long expireAt = System.currentTimeMillis() / 1000 + 3600;
        for (int i = 0; i < 3; i++) {
            // The created_at seconds 0..2 make the newest-first sort list the rows as 2, 1, 0;
            // removing 1 and 2 leaves row 0.
            ActivityRoutes.add("guesses", "{id:'g" + user + i + "', member_id:'" + user + "', guess_id:'39" + i + "',"
                    + " goods_id:'101', price:'9.90', original_price:'49.90', guess_count:'1', guess_status:'3',"
                    + " expire_at:" + expireAt + ", created_at:'2024-06-01 08:00:0" + i + "'}");
        }
        EZRecyclerView list = open(3);
        ActivityRoutes.remove("guesses", "id", "g" + user + "1");
        ActivityRoutes.remove("guesses", "id", "g" + user + "2");
        ((SmartRefreshLayout) controller.get().findViewById(R.id.srl_refresh)).autoRefresh();
        // the shorter list arrives while the longer one's rows stay laid out (the next frame is
        // held), and a countdown pass comes meanwhile
        ShadowChoreographer.setPaused(true);
        // With frames paused, the main looper is idled by hand so the refresh reply can still
        // reach the adapter.
        while (list.getAdapter().getItemCount() != 1) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Gives the countdown at least one tick while the old three rows are still laid out.
        Thread.sleep(1500);
        ShadowChoreographer.setPaused(false);
        TextView countDown = row(list, 0).findViewById(R.id.tv_count_down);
        String shown = countDown.getText().toString();
        // Passes only if the surviving row's countdown keeps changing once frames resume.
        waitFor(() -> !countDown.getText().toString().equals(shown));
    }
}
