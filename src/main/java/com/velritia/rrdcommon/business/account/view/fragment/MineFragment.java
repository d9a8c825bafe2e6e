/*
 * Shows the signed-in user's account page and turns taps on it into navigation. The page covers
 * the avatar, name, sign-in state, balance, credit, coupons, order-count badges, two function
 * grids and an optional sugar row. MinePresenter.getUserInfo answers through onGetUserInfo, which
 * either saves the fresh AccountInfo through AccountManager or falls back to the cached copy, and
 * then setUserInfo paints every view from it. A fetch starts on view init, on resume, when the
 * page becomes visible, on pull-to-refresh and on user-info or WeChat pay events, and onReqStop
 * ends the refresh animation. Most taps post a JumpEvent on EventBus, and isVipFuncSet, set while
 * painting, gates the VIP card jump.
 */
package com.velritia.rrdcommon.business.account.view.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.account.model.MineFunc;
import com.velritia.rrdcommon.business.account.presenter.MinePresenter;
import com.velritia.rrdcommon.business.account.view.activity.SugarActivity;
import com.velritia.rrdcommon.business.account.view.adapter.MineFuncAdapter;
import com.velritia.rrdcommon.business.account.view.iview.IMineView;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.AccountEvent;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DisplayUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BadgeView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IMineView itself, so the presenter's callbacks onGetUserInfo and onReqStop land on
 * this fragment.
 */
public class MineFragment extends BaseFragment<IMineView, MinePresenter> implements IMineView {

    @BindView(R2.id.txt_sign)
    TextView txtSign;
    @BindView(R2.id.img_account_head)
    SimpleDraweeView imgAccountHead;
    @BindView(R2.id.txt_name)
    TextView txtName;
    @BindView(R2.id.txt_user_type)
    TextView txtUserType;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R2.id.txt_wait_pay)
    TextView txtWaitPay;
    @BindView(R2.id.txt_wait_send)
    TextView txtWaitSend;
    @BindView(R2.id.txt_wait_accept)
    TextView txtWaitAccept;
    @BindView(R2.id.txt_complete)
    TextView txtWaitComplete;
    @BindView(R2.id.txt_payback)
    TextView txtRefund;
    @BindView(R2.id.list_func)
    RecyclerView funList;
    @BindView(R2.id.txt_balance)
    TextView txtBalance;
    @BindView(R2.id.txt_integral)
    TextView txtIntegral;
    @BindView(R2.id.txt_voucher)
    TextView txtVoucher;
    @BindView(R2.id.list_activity)
    RecyclerView activityList;
    @BindView(R2.id.scroll)
    NestedScrollView scrollView;
    @BindView(R2.id.ll_sugar)
    View llSugar;
    @BindView(R2.id.txt_sugar)
    TextView tvSugar;
    /**
     * Both grids use the same adapter type: this one is fed AccountInfo.getActivity(), and
     * mineFuncAdapter is fed AccountInfo.getOther().
     */
    private MineFuncAdapter mineActivityAdapter;
    private MineFuncAdapter mineFuncAdapter;

    /**
     * There is one badge per order-status label; each is created hidden in initView and shown by
     * setOrderBadge only for a positive count.
     */
    private BadgeView badgeWaitPay;
    private BadgeView badgeWaitSend;
    private BadgeView badgeWaitAccept;
    private BadgeView badgeComplete;
    private BadgeView badgeRefund;

    /**
     * True when the account's vipcard value is anything other than "0", including null. toVipCard
     * posts its jump only while this is true, and it stays false until setUserInfo runs with an
     * account.
     */
    private boolean isVipFuncSet;

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        super.initView();

        // Each badge is attached to its target label and left hidden until a positive count
        // arrives.
        badgeWaitPay = new BadgeView(getContext());
        badgeWaitPay.setTargetView(txtWaitPay);
        //额数为0则不现显示
        badgeWaitPay.setVisibility(View.GONE);

        badgeWaitSend = new BadgeView(getContext());
        badgeWaitSend.setTargetView(txtWaitSend);
        //额数为0则不现显示
        badgeWaitSend.setVisibility(View.GONE);

        badgeWaitAccept = new BadgeView(getContext());
        badgeWaitAccept.setTargetView(txtWaitAccept);
        //额数为0则不现显示
        badgeWaitAccept.setVisibility(View.GONE);

        badgeComplete = new BadgeView(getContext());
        badgeComplete.setTargetView(txtWaitComplete);
        //额数为0则不现显示
        badgeComplete.setVisibility(View.GONE);

        badgeRefund = new BadgeView(getContext());
        badgeRefund.setTargetView(txtRefund);
        //额数为0则不现显示
        badgeRefund.setVisibility(View.GONE);

        // Pull-to-refresh only: load-more is off, and a pull re-requests user info, while
        // onReqStop closes the spinner when the request ends.
        refreshLayout.useWhiteStyle();
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getUserInfo();
            }
        });
        // Starts a fetch, and the last line of this method paints the cached account at once so
        // the page is filled while the fetch runs.
        mPresenter.getUserInfo();
        mineFuncAdapter = new MineFuncAdapter();
        funList.setAdapter(mineFuncAdapter);
        // Starts with three columns; setUserInfo may replace funList's manager based on how many
        // items arrive, while activityList stays at three.
        funList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        funList.setFocusable(false);
        mineActivityAdapter = new MineFuncAdapter();
        activityList.setAdapter(mineActivityAdapter);
        activityList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        activityList.setFocusable(false);
        // Both grids are made non-focusable and focus goes to the avatar at the top of the page,
        // so initial focus does not land inside a grid.
        imgAccountHead.setFocusable(true);
        imgAccountHead.setFocusableInTouchMode(true);
        imgAccountHead.requestFocus();

        setUserInfo(AccountManager.getInstance().getUserInfo());
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //可见状态更新个人用户信息 (the pager may call this before the view and presenter exist)
        if (isVisibleToUser && mPresenter != null) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from settings, orders or the web page shows
        // fresh data; this can run alongside the visibility-hint fetch.
        mPresenter.getUserInfo();
    }

    @OnClick(R2.id.txt_settings)
    void toSettings() {
        // isFastDoubleClick filters quick repeats on top of the binding's listener; toOrderList
        // has no guard of its own and is reached only through onViewClicked's guard.
        if (!AppTools.isFastDoubleClick()) {
            EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_SettingsActivity));
        }
    }

    @OnClick(R2.id.ll_balance)
    void toBalance() {
        if (!AppTools.isFastDoubleClick()) {
            EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_BalanceActivity));
        }
    }

    @OnClick(R2.id.ll_integral)
    void toIntegral() {
        if (!AppTools.isFastDoubleClick()) {
            EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_IntegralActivity));
        }
    }

    @OnClick(R2.id.ll_cards)
    void toCards() {
        if (!AppTools.isFastDoubleClick()) {
            EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_MyPromotionActivity));
        }
    }

    /**
     * Opens the order list at the given tab index, passed in the bundle under "position";
     * onViewClicked maps each status row to its index.
     */
    void toOrderList(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_OrderActivity, bundle));
    }

    @OnClick(R2.id.ll_sugar)
    void toSugar() {
        if (!AppTools.isFastDoubleClick()) {
            // The only destination started directly with an Intent instead of a JumpEvent.
            Intent intent = new Intent(getContext(), SugarActivity.class);
            startActivity(intent);
        }
    }

    @OnClick({R2.id.txt_all_order, R2.id.ll_wait_pay, R2.id.ll_wait_send, R2.id.ll_wait_accept, R2.id.ll_complete, R2.id.ll_payback})
    public void onViewClicked(View view) {
        if (!AppTools.isFastDoubleClick()) {
            int id = view.getId();
            // Ids are compared with R.id, the same ids the binding looks up; for example, tapping
            // ll_wait_pay calls toOrderList(1). The payback row opens a different screen and
            // passes no position.
            if (id == R.id.txt_all_order) {
                toOrderList(0);
            } else if (id == R.id.ll_wait_pay) {
                toOrderList(1);
            } else if (id == R.id.ll_wait_send) {
                toOrderList(2);
            } else if (id == R.id.ll_wait_accept) {
                toOrderList(3);
            } else if (id == R.id.ll_complete) {
                toOrderList(5);
            } else if (id == R.id.ll_payback) {
                EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_SellOrderActivity));
            }
        }
    }

    @OnClick({R2.id.txt_user_type, R2.id.img_account_head, R2.id.txt_name})
    void toVipCard() {
        if (!AppTools.isFastDoubleClick()) {
            // Before any account is painted, or when vipcard is "0", taps on the header views do
            // nothing.
            if (isVipFuncSet) {
                EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_VipCardActivity));
            }
        }
    }

    @Override
    public void onGetUserInfo(AccountInfo accountInfo) {
        //获取成功则保存并显示，否则显示本地缓存
        if (accountInfo != null) {
            AccountManager.getInstance().saveUserInfo(accountInfo);
            setUserInfo(accountInfo);
        } else {
            // If the cache is also null, setUserInfo leaves the views as they were;
            // AccountEvent(0) is posted in both branches.
            setUserInfo(AccountManager.getInstance().getUserInfo());
        }
        //通知其他刷新界面
        EventBus.getDefault().post(new AccountEvent(0));
    }


    /**
     * Paints every account view from one AccountInfo; a null argument is ignored, which leaves
     * earlier values, including isVipFuncSet, unchanged.
     */
    private void setUserInfo(AccountInfo accountInfo) {
        if (accountInfo != null) {
            imgAccountHead.setImageURI(BaseURLConstant.parseImageUrl(accountInfo.getAvatar()));
            // Each shown avatar and name is also handed to AccountManager's change checks.
            AccountManager.getInstance().checkHeaderUrlChanged(accountInfo.getAvatar());
            txtName.setText(accountInfo.getName());
            AccountManager.getInstance().checkNicknameChanged(accountInfo.getName());
            // Only the exact string "1" counts as signed in; null or any other value shows the
            // not-signed label.
            txtSign.setText("1".equals(accountInfo.getSign_status()) ? "已签到" : "未签到");
            txtBalance.setText("￥" + StringUtil.parseAmountToStr(accountInfo.getBalance()));
            txtIntegral.setText(accountInfo.getCredit());
            txtVoucher.setText(accountInfo.getCoupon());
            setOrderBadge(accountInfo.getOrder_info());

            // The activity grid is replaced unconditionally, even with null, whereas the function
            // grid below keeps its old items when others is null or empty.
            mineActivityAdapter.setData(accountInfo.getActivity());

            List<MineFunc> others = accountInfo.getOther();
            if (others != null && !others.isEmpty()) {
                // Clamps the column count to 3..4: 1 or 2 items give 3 columns, 4 items give 4,
                // and 7 items give 4 columns over two rows.
                funList.setLayoutManager(new GridLayoutManager(getContext(), Math.min(4, Math.max(3, others.size()))));
                mineFuncAdapter.setData(accountInfo.getOther());
            }

            // The sugar row shows only for "1", and its balance text is updated only in that case.
            if ("1".equals(accountInfo.getIs_crystal())) {
                llSugar.setVisibility(View.VISIBLE);
                tvSugar.setText(accountInfo.getCrystal_balance());
            } else {
                llSugar.setVisibility(View.GONE);
            }

            // Only "0" hides the VIP label, and INVISIBLE keeps its space in the layout; null or
            // any other value enables the card jump.
            if ("0".equals(accountInfo.getVipcard())) {
                isVipFuncSet = false;
                txtUserType.setVisibility(View.INVISIBLE);
            } else {
                isVipFuncSet = true;
                txtUserType.setVisibility(View.VISIBLE);
                String levelName = accountInfo.getLevel_name();
                // With a level name, the label gets the VIP icon plus 5dp padding, and the icon's
                // bounds are set to its intrinsic size because setCompoundDrawables draws nothing
                // without bounds. Without a level name, the label shows the non-member text and
                // the icon is removed.
                if (StringUtil.isNotEmpty(levelName)) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_vip);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    txtUserType.setCompoundDrawables(drawable, null, null, null);
                    txtUserType.setCompoundDrawablePadding(DisplayUtils.dp2px(5.0f));
                    txtUserType.setText(levelName);
                } else {
                    txtUserType.setText("非会员");
                    txtUserType.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    /**
     * Null order info leaves every badge as it was. The counts arrive as strings and go through
     * StringUtil.parseInt, and a non-positive result hides its badge.
     */
    private void setOrderBadge(AccountInfo.OrderInfoBean orderInfoBean) {
        if (orderInfoBean != null) {
            //待付款
            int waitPay = StringUtil.parseInt(orderInfoBean.getToPayCount());
            //待发货
            int waitSend = StringUtil.parseInt(orderInfoBean.getToSendCount());
            //待收货
            int accept = StringUtil.parseInt(orderInfoBean.getSendCount());
            //已完成
            int success = StringUtil.parseInt(orderInfoBean.getSussCount());
            //退款
            int refund = StringUtil.parseInt(orderInfoBean.getRefundCount());
            if (waitPay > 0) {//额数大于0才显示
                badgeWaitPay.setBadgeCount(waitPay);
                badgeWaitPay.setVisibility(View.VISIBLE);
            } else {//额数为0则不现显示
                badgeWaitPay.setVisibility(View.GONE);
            }
            if (waitSend > 0) {//额数大于0才显示
                badgeWaitSend.setBadgeCount(waitSend);
                badgeWaitSend.setVisibility(View.VISIBLE);
            } else {//额数为0则不现显示
                badgeWaitSend.setVisibility(View.GONE);
            }
            if (accept > 0) {//额数大于0才显示
                badgeWaitAccept.setBadgeCount(accept);
                badgeWaitAccept.setVisibility(View.VISIBLE);
            } else {//额数为0则不现显示
                badgeWaitAccept.setVisibility(View.GONE);
            }
            if (success > 0) {//已完成的角标不显示
                badgeComplete.setBadgeCount(success);
                badgeComplete.setVisibility(View.GONE);
            } else {//额数为0则不现显示
                badgeComplete.setVisibility(View.GONE);
            }
            if (refund > 0) {//额数大于0才显示
                badgeRefund.setBadgeCount(refund);
                badgeRefund.setVisibility(View.VISIBLE);
            } else {//额数为0则不现显示
                badgeRefund.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the main thread for every BaseEvent delivered here, but only ModifyUserInfoEvent
     * leads to a refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        //收到信息更新用户信息
        if (event instanceof ModifyUserInfoEvent) {
            mPresenter.getUserInfo();
        }
    }

    @OnClick({R2.id.txt_sign})
    void toSign() {
        if (!AppTools.isFastDoubleClick()) {
            Bundle bundle = new Bundle();

            // Reads the cached account, not the last painted one. With a cached account, the web
            // page gets sign_url as a string, which may be null; without one, it gets the
            // DATA_SIGN_URL code under KEY_WEB_UEL instead.
            AccountInfo accountInfo = AccountManager.getInstance().getUserInfo();
            if (accountInfo != null) {
                String signUrl = accountInfo.getSign_url();
                bundle.putString("param_url", signUrl);
            } else {
                bundle.putInt(JumpEvent.KEY_WEB_UEL, JumpEvent.DATA_SIGN_URL);
            }

            bundle.putString("param_title", "签到");
            EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
        }
    }


    /**
     * A non-empty nickname from the event is shown at once, before the refetch replaces it with
     * server data; a WeChatPayResultEvent only triggers the refetch.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        //编辑姓名信息并刷新个人用户信息
        if (event instanceof ModifyUserInfoEvent) {
            ModifyUserInfoEvent modifyUserInfoEvent = (ModifyUserInfoEvent) event;
            if (StringUtil.isNotEmpty(modifyUserInfoEvent.getNickName())) {
                txtName.setText(modifyUserInfoEvent.getNickName());
            }
            mPresenter.getUserInfo();
        } else if (event instanceof WeChatPayResultEvent) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void onReqStop() {
        // Ends the pull-to-refresh animation started through onRefresh.
        refreshLayout.finishRefresh();
    }

}
