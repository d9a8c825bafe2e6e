package com.velritia.rrdcustomize.goods.view.activity;

import com.velritia.rrdcustomize.main.view.activity.WebActivity;

/**
 * 确认订单: the shop's order confirmation page for an order made by settling the cart. The page
 * address (with the order id) comes in "param_url", the title in "param_title".
 */
public class BillActivity extends WebActivity {
}
