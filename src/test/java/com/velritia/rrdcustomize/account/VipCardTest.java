/*
 * Robolectric tests of the VIP card screen and the buy screen it opens. The card screen's
 * controller is kept in a field so the @After method can pause, stop and destroy it after each
 * test, and both tests set that field by calling open. The buy test checks the price as card type
 * and term change, then pays twice. The first pay method ends in a toast and an unpaid order at
 * the server, and the second finishes the buy screen and opens a WebActivity for the second order.
 * Orders are read back as JSON through MeRoutes.records.
 */
package com.velritia.rrdcustomize.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.BuyVipCardActivity;
import com.velritia.rrdcustomize.account.view.activity.VipCardActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.stub.routes.MeRoutes;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP card (JumpEvent 18) and buying one: the order is made at the server and stays unpaid,
 * as no WeChat app is here to pay it.
 */
public class VipCardTest extends MeTestBase {

    /**
     * This field is set only in open and is read by closeCard.
     */
    private ActivityController<VipCardActivity> card;

    /** The screen as JumpBusHandler starts it for JumpEvent 18. */
    VipCardActivity open() {
        card = Robolectric.buildActivity(VipCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipCardActivity.class)).setup();
        return card.get();
    }

    /** Closed at the end, so it no longer reloads on the pay results that later tests post. */
    @After
    public void closeCard() {
        // Requires open to have run in the test.
        card.pause().stop().destroy();
    }

    static View item(RecyclerView list, int position) {
        list.measure(0, 0);
        // The option lists are short, so a height of 400 is enough for the rows these tests read.
        list.layout(0, 0, 1080, 400);
        return list.getChildAt(position);
    }

    @Test
    public void showsTheCardAndABuyStaysUnpaid() {
        String mobile = "13900060031";
        login(mobile);
        // This local variable hides the field of the same name, which open has already set.
        VipCardActivity card = open();
        View root = card.findViewById(android.R.id.content);
        waitFor(() -> "普通会员".equals(text(root, R.id.txt_card_type)));
        assertEquals("未开启会员卡", text(root, R.id.txt_time));
        assertEquals(View.GONE, root.findViewById(R.id.txt_card_desc).getVisibility());

        tap(card.findViewById(R.id.btn_buy_card));
        BuyVipCardActivity buy = next(card, BuyVipCardActivity.class);
        Button pay = buy.findViewById(R.id.btn_pay);
        // The default price is 30.00 for the first card type and first term. Picking the second
        // type gives 60.00, then picking the second term gives 198.00.
        waitFor(() -> "确认支付 ￥30.00".equals(pay.getText().toString()));
        tap(item(buy.findViewById(R.id.list_card_type), 1));
        assertEquals("确认支付 ￥60.00", pay.getText().toString());
        tap(item(buy.findViewById(R.id.list_card_time), 1));
        assertEquals("确认支付 ￥198.00", pay.getText().toString());

        tap(pay);
        waitFor(() -> "没有安装微信".equals(lastToast()));
        JSONArray orders = JSONArray.parseArray(MeRoutes.records(mobile, "vip_orders"));
        assertEquals(1, orders.size());
        JSONObject order = orders.getJSONObject(0);
        // The stored order records card id 2 and member_time 12, from the second type and second
        // term picked above.
        assertEquals("2", order.getString("vipcard_id"));
        assertEquals("12", order.getString("member_time"));
        assertEquals("unpaid", order.getString("status"));
        assertFalse(buy.isFinishing());
        // Nothing was paid, so the card screen still shows 普通会员.
        assertEquals("普通会员", text(root, R.id.txt_card_type));

        RecyclerView payTypes = buy.findViewById(R.id.list_pay_type);
        // After pay type 1 is checked, paying creates a second order and finishes the buy screen.
        // It starts a WebActivity whose param_url ends with that order's id and whose special flag
        // is true.
        tap(item(payTypes, 1).findViewById(R.id.check_pay_type));
        tap(pay);
        waitFor(buy::isFinishing);
        Intent alipay = shadowOf(buy).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), alipay.getComponent().getClassName());
        assertEquals("https://shop.example/pay/alipay?order_id=" + JSONArray.parseArray(MeRoutes.records(mobile, "vip_orders"))
                .getJSONObject(1).getString("id"), alipay.getStringExtra("param_url"));
        assertTrue(alipay.getBooleanExtra("param_alipay_speial", false));
    }

    @Test
    public void aMemberSeesLevelExpiryAndDiscount() {
        login(SEED_MOBILE);
        View root = open().findViewById(android.R.id.content);
        // The seed user holds a card, so the level, expiry, discount and description are all
        // shown.
        waitFor(() -> "黄金会员".equals(text(root, R.id.txt_card_type)));
        assertEquals("到期时间2027-06-30", text(root, R.id.txt_time));
        assertEquals("9.5折", text(root, R.id.txt_card_discount));
        assertEquals(View.VISIBLE, root.findViewById(R.id.txt_card_desc).getVisibility());
    }
}
