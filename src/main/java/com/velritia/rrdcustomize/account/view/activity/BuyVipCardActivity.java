/*
 * Lets the user pick a VIP card, a duration and a payment type, then pay. initView sets up three
 * lists, requests the card list and registers the WeChat API. The callbacks fill the lists and
 * preselect the first card, its first month and the first pay type. Clicks replace the current
 * selection and update the price shown on the pay button. payCard creates an order; the presenter
 * then continues with WeChat through the stored API or with Alipay through a web page. A
 * WeChatPayResultEvent with result 0 closes the screen.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.PayType;
import com.velritia.rrdcustomize.account.model.VipCard;
import com.velritia.rrdcustomize.account.model.VipCardOrder;
import com.velritia.rrdcustomize.account.presenter.BuyVipCardPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IBuyVipCardView;
import com.velritia.rrdcustomize.account.view.adapter.CardTimeAdapter;
import com.velritia.rrdcustomize.account.view.adapter.CardTypeAdapter;
import com.velritia.rrdcustomize.account.view.adapter.PayTypeAdapter;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买会员卡
 */

public class BuyVipCardActivity extends BaseActivity<IBuyVipCardView, BuyVipCardPresenter>
        implements IBuyVipCardView, CardTypeAdapter.OnItemClickListener, CardTimeAdapter.OnItemClickListener,
        PayTypeAdapter.OnItemClickListener{

    @BindView(R.id.list_card_time)
    RecyclerView mCardTimeList;
    @BindView(R.id.list_card_type)
    RecyclerView mCardTypeList;
    @BindView(R.id.list_pay_type)
    RecyclerView mPayTypeList;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.content)
    NestedScrollView llContent;

    /**
     * cardTypeAdapter lists the cards and cardTimeAdapter lists the months of the currently
     * selected card; payTypeAdapter lists payment types.
     */
    private CardTimeAdapter cardTimeAdapter;
    private CardTypeAdapter cardTypeAdapter;
    private PayTypeAdapter payTypeAdapter;

    /**
     * Handed to the presenter in onGetPayData to start the WeChat payment.
     */
    private IWXAPI api;

    /**
     * Each selection stays null until its list arrives; payCard submits nothing while any of them
     * is null.
     */
    private VipCard currentVipCard;
    private VipCard.MonthBean currentMonth;
    private PayType currentPayType;

    @Override
    protected BuyVipCardPresenter createPresenter() {
        return new BuyVipCardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_vip_card;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("会员卡");

        cardTimeAdapter = new CardTimeAdapter();
        mCardTimeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mCardTimeList.setAdapter(cardTimeAdapter);
        cardTimeAdapter.setOnClickListener(this);

        cardTypeAdapter = new CardTypeAdapter();
        mCardTypeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mCardTypeList.setAdapter(cardTypeAdapter);
        cardTypeAdapter.setOnClickListener(this);

        payTypeAdapter = new PayTypeAdapter();
        mPayTypeList.setLayoutManager(new LinearLayoutManager(this));
        mPayTypeList.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnClickListener(this);

        mPresenter.getVipCarList();

        // The app id is registered with the WeChat API here, before any payment request can use
        // it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

    }

    @OnClick(R.id.btn_pay)
    void payCard() {
        // For example, card id 2 with a 12-month option priced 98 and pay type id 1 sends those
        // four values. A missing selection silently skips the request.
        if(currentVipCard!=null && currentMonth!=null && currentPayType!=null){
            mPresenter.createVipCardOrder(currentVipCard.getId(), currentMonth.getMember_time(),
                    currentMonth.getPrice(), currentPayType.getId());
        }
    }

    @Override
    public void onGetVipCardList(List<VipCard> cardList) {
        // The content stays hidden until card data arrives, so the user never sees empty lists.
        llContent.setVisibility(View.VISIBLE);

        cardTypeAdapter.setData(cardList);

        //默认选中第一张卡
        currentVipCard = cardList.get(0);
        // Needs a non-empty card list whose first card has at least one month, because both first
        // elements are read without a size check.
        List<VipCard.MonthBean> monthList = currentVipCard.getMonth();
        cardTimeAdapter.refreshData(monthList);

        currentMonth = monthList.get(0);
        if(currentMonth!=null) {
            // The price is appended as returned, e.g. price 98 gives "确认支付 ￥98".
            btnPay.setText("确认支付 ￥" + currentMonth.getPrice());
        }
    }

    @Override
    public void onGetPayType(List<PayType> payTypeList) {
        // A null or empty list leaves currentPayType null, which keeps payCard from submitting.
        if (payTypeList != null && !payTypeList.isEmpty()) {
            payTypeAdapter.setData(payTypeList);

            currentPayType = payTypeList.get(0);
        }
    }

    @Override
    public void onGetPayData(VipCardOrder vipCardOrder) {
        mPresenter.onWXPay(api, vipCardOrder);
    }

    @Override
    public void onGetPayDataAlipay(String url) {
        // Alipay is paid through WebActivity with the order URL. Finishing here means the user
        // does not return to this screen afterwards.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("param_url", url);
        intent.putExtra("param_alipay_speial", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPaySuccess() {
        BaseToast.showShort("购买成功");
        // Posting result 0 tells other subscribers the purchase succeeded; this activity's own
        // onEvent receives it too.
        EventBus.getDefault().post(new WeChatPayResultEvent(0));
        finish();
    }


    @Override
    public void onItemClick(VipCard vipCard) {
        if (vipCard != null) {
            cardTimeAdapter.refreshData(vipCard.getMonth());
            currentVipCard = vipCard;

            currentMonth = currentVipCard.getMonth().get(0);
            if(currentMonth!=null) {
                btnPay.setText("确认支付 ￥" + currentMonth.getPrice());
            }
        }
    }

    @Override
    public void onItemClick(VipCard.MonthBean monthBean) {
        if (monthBean != null) {
            currentMonth = monthBean;
            btnPay.setText("确认支付 ￥" + monthBean.getPrice());
        }
    }

    @Override
    public void onItemClick(PayType payType) {
        // Taken as given, including null, which then blocks payCard.
        currentPayType = payType;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event){
        // Only result 0 closes the screen; any other result leaves it open so the user can pay
        // again.
        if(event instanceof WeChatPayResultEvent){
            WeChatPayResultEvent resultEvent = (WeChatPayResultEvent) event;
            if(resultEvent.getResult()==0){
                finish();
            }
        }
    }
}
