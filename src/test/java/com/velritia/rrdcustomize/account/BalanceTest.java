/*
 * Checks the balance screen against a user built through the WithdrawTestBase helpers. The first
 * test sets a starting amount, adds a card and makes a withdrawal, then checks the total and the
 * history rows, newest first, and narrows the list to one type through a popup of tags. The second
 * test uses a user with no balance and checks the error hint, then checks which screen each
 * withdrawal method opens.
 */
package com.velritia.rrdcustomize.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.withdraw.WithdrawTestBase;
import com.velritia.rrdcommon.business.withdraw.view.activity.CardListActivity;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.BalanceActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BalanceTest extends WithdrawTestBase {

    /**
     * Casts whatever view the id finds to TextView, so an id that names another kind of view
     * throws ClassCastException, and a missing id fails on null.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBalanceAndItsHistoryByType() {
        // 300 in, then 50 out, gives the 250.00 total and the two history rows asserted below:
        // -50.00 first and +300.00 second.
        User user = newUser("300");
        addCard(user, "0", "CMB", "6225880012345678");
        withdraw(user, "0", "50");
        BalanceActivity balance = openBalance();
        RecyclerView list = balance.findViewById(R.id.list_balance);
        assertEquals("250.00", text(balance.getWindow().getDecorView(), R.id.txt_balance));
        assertEquals(2, list.getAdapter().getItemCount());
        // Lets the list lay out its rows; before that, findViewHolderForAdapterPosition returns
        // null and itemView would fail.
        settle(100);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("提现到招商银行(尾号5678)", text(newest, R.id.txt_balance_name));
        assertEquals("-50.00", text(newest, R.id.txt_balance_amount));
        assertEquals("+300.00", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.txt_balance_amount));

        tap(balance.findViewById(R.id.txt_balance_type));
        // The type tags sit in the popup window's own view tree, not under the activity, so they
        // are found from the latest popup the application shows.
        ViewGroup tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.id_flowlayout);
        // The types come in their own request, which may answer after the list.
        waitFor(() -> tags.getChildCount() > 0);
        // Taps every tag whose text matches, so after the tap both the type label and a list of
        // one row should reflect that type.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if ("推客佣金".equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                tap(tags.getChildAt(i));
            }
        }
        assertEquals("推客佣金", text(balance.getWindow().getDecorView(), R.id.txt_balance_type));
        // The filtered list comes from a fresh request, so the count is polled rather than read at
        // once.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        settle(100);
        assertEquals("推客佣金", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.txt_balance_name));
    }

    @Test
    public void withNoCardTheBankMethodOpensTheCardListAndWechatItsPage() {
        // A null starting amount leaves the user with no balance, which the screen shows as 0.00
        // beside its error hint.
        newUser(null);
        BalanceActivity balance = openBalance();
        assertTrue(balance.getErrorHintView().isShowing());
        assertEquals("0.00", text(balance.getWindow().getDecorView(), R.id.txt_balance));

        // With no card on file, the bank method leads to the card list, which is asserted to be
        // empty.
        CardListActivity cards = withdrawToBank(balance, CardListActivity.class);
        assertEquals(0, ((RecyclerView) cards.findViewById(R.id.list_card)).getAdapter().getItemCount());

        // The method is picked again from the same balance screen, and next takes the activity it
        // started.
        pickMethod(balance, "提现到微信零钱");
        WebActivity page = next(balance, WebActivity.class);
        assertEquals("https://shop.example/balance/withdraw", page.getIntent().getStringExtra("param_url"));
    }
}
