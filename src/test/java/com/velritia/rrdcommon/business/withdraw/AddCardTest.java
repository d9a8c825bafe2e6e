/*
 * Drives the add-card screen in the forms decided by the withdraw method type: a first card with
 * ID photos reached from the balance screen, forms whose required fields change with the type, and
 * completing an incomplete card from the withdraw screen. Helpers pick a bank from the popup list,
 * type the form fields, and feed a generated JPEG through the image dialog's two
 * started-for-result requests. Server state is set up and checked with call against the stub's
 * card endpoints, so the tests assert both the screens that open and the card records the server
 * keeps.
 */
package com.velritia.rrdcommon.business.withdraw;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.withdraw.view.activity.AddCardActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.CardListActivity;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;
import com.velritia.rrdcustomize.account.view.activity.BalanceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddCardTest extends WithdrawTestBase {

    /**
     * Taps the add button on the card list and returns the add-card activity it started.
     */
    private static AddCardActivity openAddCard(CardListActivity cards) {
        tap(cards.findViewById(R.id.btn_add_card));
        return next(cards, AddCardActivity.class);
    }

    /** Picks the bank from the list the screen loaded. */
    private static void chooseBank(AddCardActivity addCard, String name) {
        // The bank list loads asynchronously, so the tap is repeated until a popup is showing
        // instead of being assumed to work the first time.
        waitFor(() -> {
            tap(addCard.findViewById(R.id.ll_choose_bank));
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return window != null && window.isShowing();
        });
        ListView banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.list_condition);
        // Every item equal to name is clicked; if none matches, the assertion after the loop fails
        // because the bank label is unchanged.
        for (int i = 0; i < banks.getCount(); i++) {
            if (name.equals(banks.getItemAtPosition(i))) {
                banks.performItemClick(null, i, i);
            }
        }
        assertEquals(name, ((TextView) addCard.findViewById(R.id.txt_bank_name)).getText().toString());
    }

    /** A picture of the ID from the album, the storage permission granted; waits for its upload. */
    private static void pickPhoto(AddCardActivity addCard, int image, int close) throws Exception {
        // The file name includes the image view's id, so the front and back pictures are separate
        // files in the cache directory.
        File file = new File(addCard.getCacheDir(), "album-" + image + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        tap(addCard.findViewById(image));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity shadow = shadowOf(addCard);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Intent album = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album result carries the file's URI, and the close icon turning visible marks the
        // upload as finished.
        shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> addCard.findViewById(close).getVisibility() == View.VISIBLE);
    }

    /** A bank card without its ID photos, which the withdraw screen asks to complete. */
    private static void addIncompleteCard(User user) {
        // Posts a method type 2 card with name, number, bank code and ID number but no photos.
        call(user, "POST", "/api/bank-card/add", "method_type", "2", "account_name", "赵六",
                "account_no", "6217000012342222", "bank_code", "CCB", "IDentity", "310104199001011234");
    }

    private static void fill(AddCardActivity addCard, String name, String number, String id) {
        type(addCard.findViewById(R.id.edt_name), name);
        type(addCard.findViewById(R.id.edt_num), number);
        type(addCard.findViewById(R.id.edt_id), id);
    }

    /**
     * With a balance of 80 and no cards, withdrawing leads to the card list; the first card needs
     * both ID photos before confirm is enabled.
     */
    @Test
    public void addsTheFirstCardWithIdPhotosAndGoesOnToWithdraw() throws Exception {
        User user = newUser("80");
        BalanceActivity balance = openBalance();
        CardListActivity cards = withdrawToBank(balance, CardListActivity.class);
        AddCardActivity addCard = openAddCard(cards);
        // This method type hides the region and sub-bank rows.
        assertEquals(View.GONE, addCard.findViewById(R.id.ll_region).getVisibility());
        assertEquals(View.GONE, addCard.findViewById(R.id.ll_sub_bank).getVisibility());

        chooseBank(addCard, "招商银行");
        fill(addCard, "李四", "6225880012345678", "310104199001011234");
        View confirm = addCard.findViewById(R.id.btn_confirm);
        assertFalse(confirm.isEnabled());
        pickPhoto(addCard, R.id.iv_id_front, R.id.close_front);
        assertFalse(confirm.isEnabled());
        pickPhoto(addCard, R.id.iv_id_back, R.id.close_back);
        assertTrue(confirm.isEnabled());

        tap(confirm);
        waitFor(addCard::isFinishing);
        // Saving the first card finishes both the form and the card list, and withdraw is opened
        // from the form.
        assertTrue(cards.isFinishing());
        WithdrawActivity withdraw = next(addCard, WithdrawActivity.class);
        // The card is named by its bank and the last four digits of its number, 5678 here, and the
        // amount hint shows the balance of 80 with two decimals.
        assertEquals("招商银行(尾号5678)", ((TextView) withdraw.findViewById(R.id.txt_card_name)).getText().toString());
        assertEquals("可转出80.00元", ((TextView) withdraw.findViewById(R.id.edt_amount)).getHint().toString());
        JSONObject card = call(user, "GET", "/api/bank-card/list", "method_type", "2")
                .getJSONObject("data").getJSONArray("data").getJSONObject(0);
        // The stub lists the card with is_perfect 0 and a stored front photo URL ending in .jpg.
        assertEquals("0", card.getString("is_perfect"));
        assertTrue(card.getString("frontfile_url").endsWith(".jpg"));
    }

    /**
     * Method type 1 needs the ID number but neither a region nor ID photos; type 0 needs neither
     * ID nor photos, but it does need a sub-bank and a region.
     */
    @Test
    public void requiredFieldsFollowTheMethodType() {
        User user = newUser(null);
        AddCardActivity byId = openAddCard(openCardList(user, "1"));
        // The init-failure toast is expected here, while no region data has been saved yet.
        waitFor(() -> "数据初始化失败".equals(lastToast()));
        assertEquals(View.GONE, byId.findViewById(R.id.ll_region).getVisibility());
        assertEquals(View.GONE, byId.findViewById(R.id.ll_id_pic).getVisibility());
        chooseBank(byId, "中国工商银行");
        fill(byId, "王五", "6222020012348888", "");
        assertFalse(byId.findViewById(R.id.btn_confirm).isEnabled());
        type(byId.findViewById(R.id.edt_id), "310104199001011234");
        // Typing the ID number is what enables confirm for type 1.
        assertTrue(byId.findViewById(R.id.btn_confirm).isEnabled());

        // the regions as the settings screen keeps them
        AccountManager.getInstance().saveRegion(call(user, "GET", "/api/region/1").getJSONObject("data").getString("data"));
        AddCardActivity byBank = openAddCard(openCardList(user, "0"));
        assertEquals(View.GONE, byBank.findViewById(R.id.ll_id).getVisibility());
        assertEquals(View.GONE, byBank.findViewById(R.id.ll_id_pic).getVisibility());
        chooseBank(byBank, "中国工商银行");
        fill(byBank, "王五", "6222020012348888", "");
        type(byBank.findViewById(R.id.edt_sub_bank), "徐汇支行");
        View confirm = byBank.findViewById(R.id.btn_confirm);
        assertFalse(confirm.isEnabled());
        tap(byBank.findViewById(R.id.ll_choose_region));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the picker without changing it selects its first entries, shown as province,
        // city and district.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txt_picker_confirm));
        assertEquals("上海 上海市 徐汇区", ((TextView) byBank.findViewById(R.id.txt_region)).getText().toString());
        assertTrue(confirm.isEnabled());
        // A 10-digit card number turns confirm off again, whereas the 16-digit one was accepted.
        type(byBank.findViewById(R.id.edt_num), "6222020012");
        assertFalse(confirm.isEnabled());
    }

    /**
     * An incomplete card makes the withdraw screen ask for completion; the form then opens with
     * the card's number locked and its bank filled in from the stored bank code.
     */
    @Test
    public void anIncompleteCardIsCompletedFromTheWithdrawScreen() throws Exception {
        User user = newUser("50");
        addIncompleteCard(user);
        WithdrawActivity withdraw = withdrawToBank(openBalance(), WithdrawActivity.class);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请立即完善银行卡信息", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));

        AddCardActivity addCard = next(withdraw, AddCardActivity.class);
        assertEquals("完善银行卡", addCard.getBaseActionBar().getTvTitle().getText().toString());
        assertFalse(addCard.findViewById(R.id.edt_num).isEnabled());
        assertEquals("中国建设银行", ((TextView) addCard.findViewById(R.id.txt_bank_name)).getText().toString());
        type(addCard.findViewById(R.id.edt_id), "310104199001011234");
        pickPhoto(addCard, R.id.iv_id_front, R.id.close_front);
        pickPhoto(addCard, R.id.iv_id_back, R.id.close_back);
        tap(addCard.findViewById(R.id.btn_confirm));
        waitFor(addCard::isFinishing);
        // Drains every activity the form started and requires that none is the withdraw screen,
        // unlike the first-card flow; an intent without a component is compared as null.
        for (Intent started; (started = shadowOf(addCard).getNextStartedActivity()) != null; ) {
            assertNotEquals(WithdrawActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
        assertEquals("0", call(user, "GET", "/api/bank-card/list", "method_type", "2")
                .getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("is_perfect"));
    }

    /**
     * The card being completed is deleted on the server and another one added before confirm, so
     * the server refuses it, and the form must stay open after its not-found message.
     */
    @Test
    public void aCardTheServerRefusesKeepsItsFormOpen() throws Exception {
        User user = newUser("50");
        addIncompleteCard(user);
        WithdrawActivity withdraw = withdrawToBank(openBalance(), WithdrawActivity.class);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AddCardActivity addCard = next(withdraw, AddCardActivity.class);
        // meanwhile the card is deleted elsewhere and another one added
        String id = call(user, "GET", "/api/bank-card/list", "method_type", "2")
                .getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("id");
        call(user, "GET", "/api/bank-card/" + id + "/delete");
        addCard(user, "2", "CMB", "6225880012345678");
        type(addCard.findViewById(R.id.edt_id), "310104199001011234");
        pickPhoto(addCard, R.id.iv_id_front, R.id.close_front);
        pickPhoto(addCard, R.id.iv_id_back, R.id.close_back);
        tap(addCard.findViewById(R.id.btn_confirm));
        waitFor(() -> "银行卡不存在".equals(lastToast()));
        answered();
        assertFalse(addCard.isFinishing());
    }
}
