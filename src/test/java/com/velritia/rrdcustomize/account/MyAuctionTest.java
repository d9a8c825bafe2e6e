/*
 * Checks the auction list screen, whose two MyAuctionFragment pages are told apart by their "type"
 * argument: 0 for the entered tab and 1 for the won tab. It checks row texts, which buttons and
 * footers show, and the web pages that rows open. It also checks the deposit dialog, which lives
 * as a child fragment inside a page: a paid deposit is refunded there, the dialog closes, the
 * server record changes and the list reloads. The refund test writes its own entry and earnest
 * records for a fresh user.
 */
package com.velritia.rrdcustomize.account;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyAuctionActivity;
import com.velritia.rrdcustomize.account.view.fragment.MyAuctionDepositFragment;
import com.velritia.rrdcustomize.account.view.fragment.MyAuctionFragment;
import com.velritia.stub.routes.ActivityRoutes;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My auctions (JumpEvent 2) and the refund of a deposit. */
public class MyAuctionTest extends ActivityListTestBase {

    /** The list of the page of the given type ("type" argument). */
    private static EZRecyclerView page(MyAuctionActivity screen, int type) {
        // Waits until both pages are attached; before that the search below could miss a page that
        // has not been added yet.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() == 2);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Needs the page's arguments and view to exist, which holds once the fragment manager
            // reports it and the screen has been set up.
            if (f instanceof MyAuctionFragment && f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.rv_my_auction);
            }
        }
        // Fails the test by naming the type that no page carried.
        throw new AssertionError("no page " + type);
    }

    /**
     * The dialog is opened from inside a page, so it is searched in each top-level fragment's
     * child manager. Null means no dialog is attached, and the tests use that to tell when it has
     * closed.
     */
    private static MyAuctionDepositFragment depositDialog(MyAuctionActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof MyAuctionDepositFragment) {
                    return (MyAuctionDepositFragment) child;
                }
            }
        }
        return null;
    }

    @Test
    public void enteredAndWonAuctionsShowOnTheirTabs() {
        login(SEED_MOBILE);
        MyAuctionActivity screen = jump(MyAuctionActivity.class).get();
        View root = screen.getWindow().getDecorView();
        // Both tab titles must be visible somewhere in the window tree.
        assertTrue(shows(root, "我报名的") && shows(root, "我胜出的"));

        EZRecyclerView entered = page(screen, 0);
        // The seed user has two entered auctions.
        waitFor(() -> entered.getAdapter().getItemCount() == 2);
        View first = row(entered, 0);
        assertEquals("手冲咖啡滤杯套装", text(first, R.id.tv_name));
        assertEquals("保证金：¥20.00", text(first, R.id.tv_deposit));
        assertEquals("竞拍轮次：第2轮/共3轮", text(first, R.id.tv_desc));
        // Entered rows show the deposit button and hide the footer, while the won row below hides
        // the deposit button and uses b_operate.
        assertEquals(View.VISIBLE, first.findViewById(R.id.b_deposit).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.cl_footer).getVisibility());
        tap(first);
        // Tapping an entered row opens the auction detail with no title.
        assertOpenedWeb(screen, "https://shop.example/auction/detail?id=1", null);

        EZRecyclerView won = page(screen, 1);
        waitFor(() -> won.getAdapter().getItemCount() == 1);
        View winning = row(won, 0);
        assertEquals("拍中金额：¥35.50", text(winning, R.id.tv_real_price));
        assertEquals("中拍轮次：第2轮/共2轮", text(winning, R.id.tv_desc));
        assertEquals(View.GONE, winning.findViewById(R.id.b_deposit).getVisibility());
        tap(winning.findViewById(R.id.b_operate));
        assertOpenedWeb(screen, "https://shop.example/order/detail?order_id=5101", "拍卖");
    }

    @Test
    public void aPaidDepositIsAskedBackAndTheListReloads() {
        String user = freshUser();
        // The ids are "100" followed by the user's id, so the records are unique to this fresh
        // user, and the refund later finds its earnest by that id.
        ActivityRoutes.add("auction_entries", "{id:'100" + user + "', member_id:'" + user
                + "', auction_id:'1', status:'0', max_price:'0', round:'0', created_at:'2024-06-01 10:00:00'}");
        // Earnest status '1' is what the dialog shows as "已支付", with a refund button.
        ActivityRoutes.add("auction_earnests", "{id:'100" + user + "', member_id:'" + user
                + "', auction_id:'1', earnest:'20.00', status:'1', pay_at:'2024-06-01 10:01:00'}");
        MyAuctionActivity screen = jump(MyAuctionActivity.class).get();
        EZRecyclerView entered = page(screen, 0);
        waitFor(() -> entered.getAdapter().getItemCount() == 1);

        tap(row(entered, 0).findViewById(R.id.b_deposit));
        MyAuctionDepositFragment dialog = depositDialog(screen);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("保证金：¥20.00", text(dialog.getView(), R.id.tv_title));
        RecyclerView deposits = dialog.getView().findViewById(R.id.rv_deposit);
        // The dialog's own list must lay out its rows before any holder can be read.
        settle(100);
        View deposit = deposits.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2024-06-01 10:01:00", text(deposit, R.id.tv_time));
        assertEquals("已支付", text(deposit, R.id.tv_status));

        tap(deposit.findViewById(R.id.b_refund));
        // A refund closes the dialog, so this polls until no deposit fragment is found.
        waitFor(() -> depositDialog(screen) == null);
        // The refund sets the earnest's status on the server to "20".
        assertEquals("20", ActivityRoutes.field("auction_earnests", "id", "100" + user, "status"));

        // the list reloaded: the deposit now shows as being refunded, with nothing to tap
        SmartRefreshLayout refresh = ((View) entered.getParent()).findViewById(R.id.srl_refresh);
        // Rows are read only after the reload's refresh has ended, because the views from before
        // the reload are replaced.
        waitFor(() -> !refresh.isRefreshing());
        tap(row(entered, 0).findViewById(R.id.b_deposit));
        // The dialog is looked up again, since the first one was removed; row scrolls to the
        // deposit and returns its view.
        View refunding = row(depositDialog(screen).getView().findViewById(R.id.rv_deposit), 0);
        assertEquals("退款中", text(refunding, R.id.tv_status));
        assertEquals(View.GONE, refunding.findViewById(R.id.b_refund).getVisibility());
        tap(depositDialog(screen).getView().findViewById(R.id.tv_close));
        // Closing removes the dialog at once, so no wait is needed before the null check.
        assertNull(depositDialog(screen));
    }
}
