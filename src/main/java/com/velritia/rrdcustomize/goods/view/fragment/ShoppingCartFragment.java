/*
 * Shows the shopping cart list and drives it through ShoppingCartPresenter. A pull or auto refresh
 * asks the presenter for the list, the presenter answers through the IShoppingCartView callbacks,
 * and row events from ShoppingCardAdapter are handed back to it. The presenter's currentMode field
 * picks the mode: 0 shows the total and a checkout button, and 1 hides the total and turns that
 * button into delete. The select-all box, the adapter's checks and the presenter's check state are
 * kept in step. A spec change takes two steps: onSpecClick remembers the row, and a later
 * ModifySpecEvent applies the change to that row.
 */
package com.velritia.rrdcustomize.goods.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.goods.view.fragment.SpecFragment;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.ModifySpecEvent;
import com.velritia.rrdcommon.event.RefreshShoppingCartEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.ShoppingCartBean;
import com.velritia.rrdcustomize.goods.presenter.ShoppingCartPresenter;
import com.velritia.rrdcustomize.goods.view.Iview.IShoppingCartView;
import com.velritia.rrdcustomize.goods.view.activity.BillActivity;
import com.velritia.rrdcustomize.goods.view.adapter.ShoppingCardAdapter;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:购物车列表页面
 */

public class ShoppingCartFragment extends BaseFragment<IShoppingCartView, ShoppingCartPresenter> implements IShoppingCartView, ShoppingCardAdapter.OnItemClickListener {

    @BindView(R.id.rcy_message)
    RecyclerView mRcyMessage;
    @BindView(R.id.right_text)
    TextView txtRight;
    @BindView(R.id.rl_amount)
    RelativeLayout rlAmount;
    @BindView(R.id.btn_settlement)
    Button btnAction;
    @BindView(R.id.txt_amount)
    TextView txtAmount;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.rl_settlement)
    LinearLayout llSettlement;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_clear)
    Button btnClear;
    private ShoppingCardAdapter shoppingCardAdapter;
    /**
     * Row whose spec was last tapped. It is set by onSpecClick and read when the spec picker opens
     * and when a ModifySpecEvent arrives. It stays null until the first tap, so spec events before
     * then are ignored.
     */
    private ShoppingCartBean.ListBean currentSpecBean;

    @Override
    protected ShoppingCartPresenter createPresenter() {
        return new ShoppingCartPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_car;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithRightStrBtn("购物车", "管理");
        getBaseActionBar().getIvLeftIcon().setVisibility(View.INVISIBLE);
        // The right-hand text stays hidden until onGetShoppingCartList shows it, so the mode can't
        // be switched on an empty or failed page.
        getBaseActionBar().getTvRightText().setVisibility(View.INVISIBLE);
        getBaseActionBar().getTvRightText().setTextColor(getResources().getColor(R.color.blue));

        shoppingCardAdapter = new ShoppingCardAdapter(getContext());
        mRcyMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcyMessage.setAdapter(shoppingCardAdapter);
        shoppingCardAdapter.setOnItemClickListener(this);

        checkAll.setOnCheckedChangeListener(onCheckedChangeListener);

        // Load-more is off, so the list is only ever reloaded whole through getShoppingCartList.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getShoppingCartList();
            }
        });

        autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the cart matches the server when the user comes back to this
        // screen.
        autoRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can come before the views exist (the tab shown first); initView loads then.
        if (isVisibleToUser && refreshLayout != null) {
            autoRefresh();
        }
    }

    /**
     * Fires for user taps and for any setChecked call made outside checkNoEvent. It pushes the new
     * state to both the adapter and the presenter, then has the presenter recompute the total.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            shoppingCardAdapter.setCheckAll(isChecked);
            mPresenter.checkAllGoods(isChecked);
            mPresenter.refreshAmount();
        }
    };

    /**
     * 自动刷新
     */
    private void autoRefresh() {
        // post defers the refresh to the view's message queue, after the current layout pass, so
        // the refresh header is shown on a laid-out view.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }

    @OnClick(R.id.btn_settlement)
    void settlement() {
        // Mode 0 checks out. Any other value is edit mode, where the same button asks for
        // confirmation and then calls deleteGoodsList.
        if (mPresenter.currentMode == 0) {//结算
            mPresenter.settlement();
        } else {//删除
            CommonDialogsInBase dialogsInBase = new CommonDialogsInBase();
            dialogsInBase.displayTwoBtnDialog(getActivity(), null, "取消", "确定", "确定删除该商品嘛", null, new OnBtnClickL() {
                @Override
                public void onBtnClick(DialogInterface dialog) {
                    dialog.dismiss();
                    mPresenter.deleteGoodsList();
                }
            });
        }
    }

    @OnClick(R.id.right_text)
    void onRightTextClick() {
        switchMode();
    }

    /**
     * Flips currentMode between 0 and 1 and updates the bar to match. setType runs last, after the
     * presenter's field has changed, so the adapter gets the new mode. When leaving edit mode the
     * button shows the checked count; for example, 3 checked items give 結算(3). Leaving edit mode
     * also hides the keyboard and clears focus in the list.
     */
    private void switchMode() {
        if (mPresenter.currentMode == 0) {//切换到编辑模式
            txtRight.setText("完成");
            mPresenter.currentMode = 1;
            rlAmount.setVisibility(View.INVISIBLE);
            btnAction.setText("删除");
        } else {//切换到非编辑模式
            txtRight.setText("管理");
            mPresenter.currentMode = 0;
            rlAmount.setVisibility(View.VISIBLE);
            btnAction.setText("结算(" + mPresenter.getCheckedGoodsNum() + ")");

            AppTools.hideSoftInput(getActivity());
            mRcyMessage.clearFocus();
        }
        shoppingCardAdapter.setType(mPresenter.currentMode);
    }

    @OnClick(R.id.btn_clear)
    void clear() {
        mPresenter.clearAllInvalidGoods();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Acts only on a ModifySpecEvent that comes after a row's spec was tapped. The row's cart
        // id, plus the goods id, product id and quantity from the event, go to modifyGoodsRemarks.
        if (event instanceof ModifySpecEvent && currentSpecBean != null) {
            ModifySpecEvent modifySpecEvent = (ModifySpecEvent) event;
            mPresenter.modifyGoodsRemarks(currentSpecBean.getId(), modifySpecEvent.getGoods_id(), modifySpecEvent.getProduct_id(), modifySpecEvent.getQuantity());
        }
    }

    @Override
    public void onItemClick(ShoppingCartBean.ListBean orderBean) {
        // The numeric goods id is passed on as a string.
        mPresenter.toGoodsDetails(String.valueOf(orderBean.getGoods_id()));
    }

    @Override
    public void onItemLongClick(ShoppingCartBean.ListBean orderBean) {
        displayDeleteDialog(orderBean);
    }

    @Override
    public void onSpecClick(ShoppingCartBean.ListBean goodsBean) {
        // A null row is ignored and leaves the remembered row unchanged.
        if (goodsBean != null) {
            currentSpecBean = goodsBean;
            mPresenter.reqGoodsSKU(goodsBean.getGoods_id(), goodsBean.getProduct_id());
        }
    }

    @Override
    public void onGoodsNumChange(int count, ShoppingCartBean.ListBean orderBean) {
        mPresenter.updateGoodsNum(count, orderBean);
    }

    @Override
    public void onGoodsChecked(boolean isChecked, ShoppingCartBean.ListBean orderBean) {
        mPresenter.onGoodsCheckChanged(isChecked, orderBean);
    }

    /**
     * 删除对话框
     */
    private void displayDeleteDialog(final ShoppingCartBean.ListBean orderBean) {
        CommonDialogsInBase dialogsInBase = new CommonDialogsInBase();
        dialogsInBase.displayTwoBtnDialog(getActivity(), null, "取消", "确定", "确定删除该商品嘛", null, new OnBtnClickL() {
            @Override
            public void onBtnClick(DialogInterface dialog) {
                dialog.dismiss();
                // Deletes one row by its cart id, unlike the edit-mode button, which calls
                // deleteGoodsList.
                mPresenter.deleteGoods(String.valueOf(orderBean.getId()));
            }
        });
    }

    @Override
    public void onGetShoppingCartList(List<ShoppingCartBean> goodsBeanList) {
        // On each successful load the list and the bottom bar are shown, and then every item is
        // checked by default.
        shoppingCardAdapter.setData(goodsBeanList);
        llSettlement.setVisibility(View.VISIBLE);
        btnClear.setVisibility(View.VISIBLE);
        getBaseActionBar().getTvRightText().setVisibility(View.VISIBLE);

        setDefaultChecked();
    }

    @Override
    public void onGetShoppingCartFail() {
        // The request can return after the host activity is gone or finishing; in that case the
        // view updates are skipped.
        if (getActivity() == null || getActivity().isFinishing()) return;
        llSettlement.setVisibility(View.GONE);
        btnClear.setVisibility(View.GONE);
        shoppingCardAdapter.setData(null);
        getBaseActionBar().getTvRightText().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onReqListStop() {
        // Ends the refresh animation started by autoRefresh or by a pull.
        refreshLayout.finishRefresh();
    }

    /**
     * Called after one item's check changes. It recomputes the total, relabels the button, and
     * enables the button only while at least one item is checked; with 0 checked, 結算(0) is
     * disabled.
     */
    @Override
    public void onGoodsChecked(boolean isChecked) {
        mPresenter.refreshAmount();

        setBtnText();

        btnAction.setEnabled(mPresenter.getCheckedGoodsNum() > 0);
    }

    @Override
    public void onCheckAll(boolean isCheckAll) {
        // The presenter reports whether every item is now checked. The box is set silently so it
        // doesn't check or uncheck every item again.
        checkNoEvent(isCheckAll);
    }

    @Override
    public void onGetCheckGoodsAmount(String amount) {
        txtAmount.setText(StringUtil.parseAmountToStr(amount));
    }

    @Override
    public void onSettlementSuccess(String order_id) {
        //刷新购物车列表-----------------------------------------------------
        mPresenter.getShoppingCartList();

        //跳转到商品结算页面-------------------------------------------------------
        Intent intent = new Intent(getActivity(), BillActivity.class);
        // order_id is appended as a query parameter after a fixed one.
        String url = URLConstant.CONFIRM_ORDER_URL + "?_=13334190&order_id=" + order_id;
        intent.putExtra("param_url", url);
        intent.putExtra("param_title", "确认订单");
        startActivity(intent);
    }

    /**
     * 显示商品规格选择
     */
    @Override
    public void showGoodsSKU(String data, String product_id) {
        SpecFragment specFragment = new SpecFragment();
        Bundle bundle = new Bundle();
        bundle.putString("js_product", data);
        bundle.putInt("type", 0);
        bundle.putString("from", "cart");
        bundle.putString("product_id", product_id);
        // Passes the remembered row's quantity so the picker opens with it, or an empty string if
        // no row was remembered.
        bundle.putString("buy_count", currentSpecBean == null ? "" : currentSpecBean.getQuantity());
        specFragment.setArguments(bundle);
        specFragment.show(getChildFragmentManager(), null);
    }

    /**
     * 设置全选状态，不触发监听
     */
    private void checkNoEvent(boolean isCheckAll) {
        // Removing the listener first keeps onCheckedChanged from firing; it is put back right
        // after.
        checkAll.setOnCheckedChangeListener(null);
        checkAll.setChecked(isCheckAll);
        checkAll.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Runs after each load. Every item is checked and the total is recomputed. If the presenter
     * counts any valid goods, the box is checked silently and enabled. Otherwise it is unchecked
     * through the listener, which also unchecks everything in the adapter and presenter, and then
     * it is disabled.
     */
    private void setDefaultChecked() {
        shoppingCardAdapter.setCheckAll(true);
        mPresenter.checkAllGoods(true);
        mPresenter.refreshAmount();
        if (mPresenter.getValidGoodsNum() > 0) {
            checkNoEvent(true);
            checkAll.setEnabled(true);
        } else {
            checkAll.setChecked(false);
            checkAll.setEnabled(false);
        }

        // This method only ever enables the button; disabling happens in onGoodsChecked.
        if (mPresenter.getCheckedGoodsNum() > 0) btnAction.setEnabled(true);

        setBtnText();
    }

    private void setBtnText() {
        // Mode 0 shows the checked count, for example 結算(2) when 2 items are checked; edit mode
        // shows 删除.
        if (mPresenter.currentMode == 0) {
            btnAction.setText("结算(" + mPresenter.getCheckedGoodsNum() + ")");
        } else {
            btnAction.setText("删除");
        }
    }

    /**
     * Returns true when back was consumed by leaving edit mode. It returns false in mode 0, or
     * before the presenter exists, so the host handles back.
     */
    public boolean onBackPressed() {
        boolean isProcessedByThis = false;
        if (mPresenter != null) {
            if (mPresenter.currentMode == 1) {//编辑状态退出编辑状态
                switchMode();
                isProcessedByThis = true;
            }
        }
        return isProcessedByThis;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Reloads when a RefreshShoppingCartEvent is posted. The same BaseEvents also reach
        // onMessageEvent.
        if (event instanceof RefreshShoppingCartEvent) {
            mPresenter.getShoppingCartList();
        }
    }
}
