/*
 * Covers withdrawing to a type "2" bank card from the withdraw screen. One test enters an amount,
 * requests an SMS code and reads it back from the server's routes, ticks the agreement, and checks
 * the 300 balance falls to 180 on the server and on the balance screen. The other test checks that
 * the amount bounds and the agreement box enable the button. It also checks that a missing or
 * wrong code stops the withdrawal and leaves the balance untouched.
 */
package com.velritia.rrdcommon.business.withdraw;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;
import com.velritia.rrdcustomize.account.view.activity.BalanceActivity;
import com.velritia.stub.routes.WithdrawRoutes;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WithdrawTest extends WithdrawTestBase {

    /**
     * Reads the balance from the server's reply rather than from any screen.
     */
    private static String balanceOf(User user) {
        return call(user, "GET", "/api/balance/list").getJSONObject("data").getString("balance");
    }

    @Test
    public void withdrawsToTheDefaultCardWithTheSmsCode() {
        User user = newUser("300");
        addCard(user, "2", "CMB", "6225880012345678");
        BalanceActivity balance = openBalance();
        WithdrawActivity withdraw = withdrawToBank(balance, WithdrawActivity.class);
        assertEquals("招商银行(尾号5678)", ((TextView) withdraw.findViewById(R.id.txt_card_name)).getText().toString());
        assertEquals("(收取1%手续费、2%个税)", ((TextView) withdraw.findViewById(R.id.txt_fee_tax_info)).getText().toString());

        type(withdraw.findViewById(R.id.edt_amount), "120");
        tap(withdraw.findViewById(R.id.tv_send_code));
        // Waits until the server has issued a code and the send button has turned disabled, then
        // types that exact code.
        waitFor(() -> WithdrawRoutes.lastCode(user.getMobile()) != null);
        waitFor(() -> !withdraw.findViewById(R.id.tv_send_code).isEnabled());
        type(withdraw.findViewById(R.id.et_code), WithdrawRoutes.lastCode(user.getMobile()));
        ((CheckBox) withdraw.findViewById(R.id.check_agreement)).setChecked(true);
        tap(withdraw.findViewById(R.id.btn_withdraw));
        waitFor(withdraw::isFinishing);
        assertEquals("提现成功", lastToast());
        // 300 less the 120 typed gives 180.00; the 1% fee and 2% tax shown above take nothing
        // beyond the amount.
        assertEquals("180.00", balanceOf(user));
        // The balance screen updates later than the server does, so the test waits for it.
        waitFor(() -> "180.00".equals(((TextView) balance.findViewById(R.id.txt_balance)).getText().toString()));
    }

    @Test
    public void amountBoundsAgreementAndCodeGateTheWithdrawal() {
        User user = newUser("100");
        addCard(user, "2", "ICBC", "6222020012348888");
        WithdrawActivity withdraw = withdrawToBank(openBalance(), WithdrawActivity.class);
        Button button = withdraw.findViewById(R.id.btn_withdraw);
        CheckBox agreement = withdraw.findViewById(R.id.check_agreement);
        assertEquals("*最低提现余额10元", ((TextView) withdraw.findViewById(R.id.txt_withdraw_min_amount)).getText().toString());

        agreement.setChecked(true);
        // With a balance of 100 and a minimum of 10: 9.99 is too low, 100.01 exceeds the balance,
        // and exactly 100 is accepted.
        type(withdraw.findViewById(R.id.edt_amount), "9.99");
        assertFalse(button.isEnabled());
        type(withdraw.findViewById(R.id.edt_amount), "100.01");
        assertFalse(button.isEnabled());
        type(withdraw.findViewById(R.id.edt_amount), "100");
        assertTrue(button.isEnabled());
        // Unticking the agreement disables the button even when the amount is valid.
        agreement.setChecked(false);
        assertFalse(button.isEnabled());

        agreement.setChecked(true);
        tap(button);
        // This toast is checked without waiting, so the empty code is caught before any request is
        // sent.
        assertEquals("请输入验证码", lastToast());
        // No code was requested in this test, so the server rejects this one, and that reply
        // arrives on another thread.
        type(withdraw.findViewById(R.id.et_code), "000000");
        tap(button);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(withdraw.isFinishing());
        assertEquals("100.00", balanceOf(user));
    }
}
