/*
 * Checks the withdrawal record list. Twelve withdrawals of type "0" are made through the server,
 * and the server is told to reject with a reason. The list opened from the balance screen shows
 * ten rows, newest first. Load-more brings it to twelve and then reports nothing further, and the
 * question icon on the failed newest row shows the reason in a dialog.
 */
package com.velritia.rrdcommon.business.withdraw;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawRecordListActivity;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.account.view.activity.BalanceActivity;
import com.velritia.stub.routes.WithdrawRoutes;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class WithdrawRecordListTest extends WithdrawTestBase {

    @Test
    public void recordsComeTenAPageAndAFailedOneTellsWhy() {
        User user = newUser("500");
        addCard(user, "0", "CMB", "6225880012345678");
        // Amounts run from 11 to 22, so the last one made, at i = 12, is 22 and appears first as
        // "22.00".
        for (int i = 1; i <= 12; i++) {
            withdraw(user, "0", String.valueOf(10 + i));
        }
        // The test expects this reason on the newest record, which is shown as 提现失败.
        WithdrawRoutes.reject(user.getMobile(), "银行卡已冻结");

        BalanceActivity balance = openBalance();
        tap(balance.findViewById(R.id.btn_withdraw_record));
        WithdrawRecordListActivity records = next(balance, WithdrawRecordListActivity.class);
        RecyclerView list = records.findViewById(R.id.list_withdraw_record);
        // The first page holds ten of the twelve records.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        settle(100);
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(0);
        assertEquals("22.00", ((TextView) newest.itemView.findViewById(R.id.txt_amount)).getText().toString());
        assertEquals("提现失败", ((TextView) newest.itemView.findViewById(R.id.txt_status)).getText().toString());

        SmartRefreshLayoutWrapper refresh = records.findViewById(R.id.refresh_layout);
        refresh.autoLoadmore();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Once loading ends, a further load-more returns false, meaning nothing is left to fetch.
        waitFor(() -> !refresh.isLoading());
        assertFalse(refresh.autoLoadmore());

        // Row 0 is still the 22 record, because the loaded page is appended below it.
        tap(newest.itemView.findViewById(R.id.img_ques));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("银行卡已冻结", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
