/*
 * Shows the member's card. initView asks the presenter for card info, and the presenter calls back
 * onGetCardInfo, which fills the avatar, name, level, expiry, description and discount views. A
 * non-empty level name selects the active-card look; otherwise the plain-member look is used. The
 * buy button opens BuyVipCardActivity. A WeChat or Alipay payment event makes the screen request
 * the card info again, so a finished purchase shows up without reopening the screen.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.event.AlipayBackEvent;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.CardInfo;
import com.velritia.rrdcustomize.account.presenter.VipCardPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IVipCardView;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员卡
 */
public class VipCardActivity extends BaseActivity<IVipCardView, VipCardPresenter> implements IVipCardView {
    @BindView(R.id.img_account_head)
    SimpleDraweeView mImgHead;//头像
    @BindView(R.id.txt_card_name)
    TextView mTxtCardName;//账户名
    @BindView(R.id.txt_card_type)
    TextView mTxtCardType;//卡类型
    @BindView(R.id.txt_card_discount)
    TextView mTxtCardDiscount;//折扣
    @BindView(R.id.txt_time)
    TextView mTxtCardTime;//到期时间
    @BindView(R.id.txt_desc_label)
    TextView txtDescLabel;
    @BindView(R.id.txt_card_desc)
    TextView txtCardDesc;
    @BindView(R.id.txt_tips)
    TextView txtTips;
    @BindView(R.id.view_card_bg)
    View cardBg;
    @BindView(R.id.btn_buy_card)
    Button btnVip;

    @Override
    protected VipCardPresenter createPresenter() {
        return new VipCardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_card;
    }

    @Override
    protected void initView() {
        super.initView();

        // The title bar only gets a title and a back button here. The card views stay as the
        // layout defines them until the presenter calls onGetCardInfo.
        getBaseActionBar().customNavigationBarWithBackBtn("会员卡");

        mPresenter.getCardInfo();
    }

    @OnClick(R.id.btn_buy_card)
    void buyCard(){
        Intent intent = new Intent(this, BuyVipCardActivity.class);
        startActivity(intent);
    }

    @Override
    public void onGetCardInfo(CardInfo cardInfo) {
        if (cardInfo != null) {
            mImgHead.setImageURI(URLConstant.parseImageUrl(cardInfo.getAvatar()));
            mTxtCardName.setText(cardInfo.getName());

            String levelName = cardInfo.getLevel_name();
            // A non-empty level name counts as an opened card. It shows the expiry, the
            // description and the VIP background, and hides the tips text. An empty or missing
            // level name shows the 普通会员 label and the 未开启会员卡 text, and hides the description and
            // its label.
            if(StringUtil.isNotEmpty(levelName)) {
                mTxtCardType.setText(levelName);
                mTxtCardTime.setText("到期时间" + cardInfo.getLevel_at());
                // Html.fromHtml turns markup in the description into styled text, so tags are not
                // shown literally.
                txtCardDesc.setText(Html.fromHtml(cardInfo.getDescription()));

                txtTips.setVisibility(View.GONE);
                txtCardDesc.setVisibility(View.VISIBLE);
                txtDescLabel.setVisibility(View.VISIBLE);
                cardBg.setBackground(getResources().getDrawable(R.drawable.vip_card_bg));
                btnVip.setBackgroundResource(R.drawable.btn_vip_card);

            }else{
                mTxtCardType.setText("普通会员");
                mTxtCardTime.setText("未开启会员卡");
                mTxtCardTime.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                txtCardDesc.setVisibility(View.GONE);
                txtDescLabel.setVisibility(View.GONE);

                btnVip.setBackgroundResource(R.drawable.bg_red_btn);
            }

            // The discount gets the 折 suffix, so "8.5" becomes "8.5折". An empty discount makes the
            // view INVISIBLE rather than GONE, so it keeps its space in the layout.
            if (StringUtil.isNotEmpty(cardInfo.getDiscount())) {
                mTxtCardDiscount.setText(cardInfo.getDiscount() + "折");
                mTxtCardDiscount.setVisibility(View.VISIBLE);
            } else {
                mTxtCardDiscount.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread. Both payment events lead to the same
     * refetch, and every other BaseEvent subclass is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof WeChatPayResultEvent) {
            mPresenter.getCardInfo();
        } else if (event instanceof AlipayBackEvent) {
            mPresenter.getCardInfo();
        }
    }
}
