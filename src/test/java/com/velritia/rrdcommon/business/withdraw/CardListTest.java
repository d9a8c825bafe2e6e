/*
 * Drives the card picker reached from the withdraw screen. Each test adds two cards of method type
 * "2" through the server, goes from the balance screen to the withdraw screen, and taps the
 * current card to open the card list. One test picks the second row and expects the list to close
 * and the withdraw screen to show that card. The other long-presses the first row and confirms the
 * dialog, then expects the list, the withdraw screen and the server's own card list to keep only
 * the remaining card.
 */
package com.velritia.rrdcommon.business.withdraw;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.withdraw.view.activity.CardListActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CardListTest extends WithdrawTestBase {

    /**
     * Reads a card row's name text; the deletion test uses it on the one row left.
     */
    private static String cardName(View row) {
        return ((TextView) row.findViewById(R.id.txt_card_name)).getText().toString();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private static void longPress(View view) {
        // Both events share one down time, so the view treats them as a single gesture.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Running the main looper 100 ms past the long-press timeout lets the view's pending
        // long-press check fire before the finger lifts.
        settle(ViewConfiguration.getLongPressTimeout() + 100);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        settle(100);
    }

    @Test
    public void choosesAnotherCardForTheWithdrawal() {
        User user = newUser("200");
        // The test expects the first card added at position 0 and marked as selected.
        addCard(user, "2", "CMB", "6225880012345678");
        addCard(user, "2", "CCB", "6217000012342222");
        WithdrawActivity withdraw = withdrawToBank(openBalance(), WithdrawActivity.class);
        tap(withdraw.findViewById(R.id.ll_current_card));
        CardListActivity cards = next(withdraw, CardListActivity.class);
        RecyclerView list = cards.findViewById(R.id.list_card);
        // Lets the list lay out its rows; findViewHolderForAdapterPosition gives null for a row
        // that is not laid out yet.
        settle(100);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_selected).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.img_selected).getVisibility());

        // Picking a row closes the list, and the withdraw screen, which is still alive, then names
        // the card ending 2222.
        tap(second);
        assertTrue(cards.isFinishing());
        assertEquals("中国建设银行(尾号2222)", ((TextView) withdraw.findViewById(R.id.txt_card_name)).getText().toString());
    }

    @Test
    public void aLongPressAsksThenDeletesTheCardWithoutPickingIt() {
        User user = newUser("200");
        addCard(user, "2", "CMB", "6225880012345678");
        addCard(user, "2", "CCB", "6217000012342222");
        WithdrawActivity withdraw = withdrawToBank(openBalance(), WithdrawActivity.class);
        tap(withdraw.findViewById(R.id.ll_current_card));
        CardListActivity cards = next(withdraw, CardListActivity.class);
        RecyclerView list = cards.findViewById(R.id.list_card);
        settle(100);

        longPress(list.findViewHolderForAdapterPosition(0).itemView);
        assertFalse(cards.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该银行卡嘛", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server answers the deletion on another thread, so the test polls while running the
        // main looper.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        settle(100);
        assertEquals("删除成功", lastToast());
        assertEquals("中国建设银行(尾号2222)", cardName(list.findViewHolderForAdapterPosition(0).itemView));
        // The deleted card was the selected one, so the withdraw screen moves to the one left.
        waitFor(() -> "中国建设银行(尾号2222)".equals(((TextView) withdraw.findViewById(R.id.txt_card_name)).getText().toString()));
        // Confirms on the server, not only on screen, that type "2" now has a single card.
        assertEquals(1, call(user, "GET", "/api/bank-card/list", "method_type", "2").getJSONObject("data").getJSONArray("data").size());
    }
}
