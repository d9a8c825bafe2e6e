package com.velritia.rrdcommon.business.withdraw;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawRecordListActivity;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.stub.routes.WithdrawRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class WithdrawRecordListTest extends WithdrawTestBase {

    /** Withdraws the amount to the user's first card of method type "0", with the SMS code. */
    static void withdraw(User user, String amount) {
        String cardId = call(user, "GET", "/api/bank-card/list", "method_type", "0")
                .getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("id");
        call(user, "POST", "/api/withdraw/sms-code", "mobile", user.getMobile(), "type", "15");
        assertEquals(0, call(user, "POST", "/api/withdraw", "method_type", "0", "amount", amount,
                "bank_id", cardId, "type", "0", "sms_str", WithdrawRoutes.lastCode(user.getMobile()))
                .getIntValue("errcode"));
    }

    @Test
    public void recordsComeTenAPageAndAFailedOneTellsWhy() {
        User user = newUser("500");
        addCard(user, "0", "CMB", "6225880012345678");
        for (int i = 1; i <= 12; i++) {
            withdraw(user, String.valueOf(10 + i));
        }
        WithdrawRoutes.reject(user.getMobile(), "银行卡已冻结");

        WithdrawRecordListActivity records = Robolectric.buildActivity(WithdrawRecordListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawRecordListActivity.class)).setup().get();
        RecyclerView list = records.findViewById(R.id.list_withdraw_record);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        settle(100);
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(0);
        assertEquals("22.00", ((TextView) newest.itemView.findViewById(R.id.txt_amount)).getText().toString());
        assertEquals("提现失败", ((TextView) newest.itemView.findViewById(R.id.txt_status)).getText().toString());

        SmartRefreshLayoutWrapper refresh = records.findViewById(R.id.refresh_layout);
        refresh.autoLoadmore();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        waitFor(() -> !refresh.isLoading());
        assertFalse(refresh.autoLoadmore());

        tap(newest.itemView.findViewById(R.id.img_ques));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("银行卡已冻结", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
