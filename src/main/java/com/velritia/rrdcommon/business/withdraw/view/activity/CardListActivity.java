/*
 * Shows the saved bank cards in a list and lets the user pick, delete or add one. A tap posts the
 * chosen card on the EventBus and closes the screen. A long press asks for confirmation and then
 * asks the presenter to delete that card by id. The add button opens AddCardActivity and passes
 * along the balance. Bus events delivered on the main thread either reload the list from the
 * BankCardManager cache or close this screen.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.presenter.CardListPresenter;
import com.velritia.rrdcommon.business.withdraw.view.adapter.BankCardListAdapter;
import com.velritia.rrdcommon.business.withdraw.view.iview.ICardListView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.ChooseCardEvent;
import com.velritia.rrdcommon.event.FinishCardListEvent;
import com.velritia.rrdcommon.event.RefreshCardEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardListActivity extends BaseActivity<ICardListView,CardListPresenter> implements ICardListView,BankCardListAdapter.OnItemClickListener {

    @BindView(R.id.list_card)
    RecyclerView listCard;
    @BindView(R.id.txt_card_name)
    TextView txtCardName;
    /**
     * Created in initView, so it is null before that point; the callbacks below assume initView
     * has already run.
     */
    private BankCardListAdapter cardListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_list;
    }

    @Override
    protected CardListPresenter createPresenter() {
        return new CardListPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("提现银行卡");
        cardListAdapter = new BankCardListAdapter();
        cardListAdapter.setOnClickListener(this);
        listCard.setLayoutManager(new LinearLayoutManager(this));
        listCard.setAdapter(cardListAdapter);
        // The list is filled from the cache and the current card is marked only when the intent
        // carries extras. Without extras the list stays as the adapter starts until onGetCardList
        // or a RefreshCardEvent arrives. If "current_card" is absent, getSerializable returns null
        // and null is passed to setCardBean.
        Bundle bundle = getIntent().getExtras();//获取Bundle
        if (bundle != null) {
            cardListAdapter.refreshData(BankCardManager.getInstance().getCardList());
            cardListAdapter.setCardBean((CardBean) bundle.getSerializable("current_card"));
        }
    }

    @OnClick(R.id.btn_add_card)
    void addCard(){
        // The fast-double-click guard drops repeated taps, so one tap burst starts only one
        // AddCardActivity.
        if (!AppTools.isFastDoubleClick()) {
            Intent intent = new Intent(this, AddCardActivity.class);
            // The balance is forwarded unchanged from this activity's own intent; getStringExtra
            // yields null if it was never supplied.
            intent.putExtra("balance", getIntent().getStringExtra("balance"));
            startActivity(intent);
        }
    }

    @Override
    public void onGetCardList(List<CardBean> list) {
        // Null and empty lists both reach the adapter as null, so the adapter gets a single way to
        // show "no cards".
        if (list == null || list.isEmpty()) {
            cardListAdapter.refreshData(null);
        } else {
            cardListAdapter.refreshData(list);
        }
    }

    @Override
    public void onItemClick(CardBean orderBean) {
        // A null item is ignored. Otherwise the choice is posted before finish, so subscribers
        // receive the card while this screen closes.
        if (orderBean != null) {
            EventBus.getDefault().post(new ChooseCardEvent(orderBean));
            finish();
        }
    }

    @Override
    public void onItemLongClick(CardBean cardBean) {
      CommonDialogsInBase dialogsInBase = new CommonDialogsInBase();
      // Deletion happens only from the "确定" (confirm) button. The callback dismisses the dialog
      // and then sends the id of the card that was long-pressed to the presenter.
      dialogsInBase.displayTwoBtnDialog(this, null, "取消", "确定", "确定删除该银行卡嘛", null, new OnBtnClickL() {
        @Override
        public void onBtnClick(DialogInterface dialog) {
          dialog.dismiss();
          mPresenter.deleteCard(cardBean.getId());
        }
      });
    }

    /**
     * Runs on the main thread because it changes the adapter. A refresh reloads from the
     * BankCardManager cache, not through the presenter, and any other event type is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof RefreshCardEvent) {
            cardListAdapter.refreshData(BankCardManager.getInstance().getCardList());
        } else if (event instanceof FinishCardListEvent) {
            this.finish();
        }
    }

    /**
     * Only delegates to the base behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
