/*
 * Screen for moving the user's balance out to a card. It reads the balance from the launching
 * intent and takes the default card from BankCardManager. It keeps the withdraw button enabled
 * only while the card, the amount range and, for method type "2", the agreement checkbox all pass.
 * A card chosen through an EventBus event triggers a recompute of the verification-code block, the
 * minimum amount, the fee/tax line and the card-completeness prompt. The chosen card lives in the
 * presenter's withdrawCard field, which this screen reads and overwrites; presenter results come
 * back through sendCodeSuccess, onGetHemoAgreement and onGetDefaultCard.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.pdf.PdfActivity;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.presenter.WithdrawPresenter;
import com.velritia.rrdcommon.business.withdraw.view.iview.IWithdrawView;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.ChooseCardEvent;
import com.velritia.rrdcommon.event.RefreshCardEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DisplayUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ClearEditText;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.MessageFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity<IWithdrawView, WithdrawPresenter> implements IWithdrawView {


    @BindView(R.id.img_card)
    SimpleDraweeView imgCard;
    @BindView(R.id.txt_card_name)
    TextView txtCardName;
    @BindView(R.id.edt_amount)
    ClearEditText edtAmount;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.ll_verify_code)
    View viewVerifyCode;
    @BindView(R.id.txt_fee_tax_info)
    TextView tvFeeTaxInfo;
    @BindView(R.id.txt_withdraw_min_amount)
    TextView tvWithdrawMinMoney;
    @BindView(R.id.ll_hemo_agreement)
    View viewAgreement;
    @BindView(R.id.check_agreement)
    CheckBox checkAgreement;
    /**
     * Raw balance string from the "balance" intent extra; checkComplete parses it as the inclusive
     * upper bound for the amount.
     */
    private String balance;             //总余额
    /**
     * Inclusive lower bound for the amount, replaced by checkMinMoney from BankCardManager and
     * reset to "1" when that value is empty.
     */
    private String minMoney = "1";      //最低提现余额 默认1

    /**
     * Seconds left before the code can be requested again; set to 60 on each successful send and
     * counted down by the handler runnable.
     */
    private int secondCount;          //发送验证码间隔(s为单位)
    /**
     * Cached agreement URL; empty means not fetched yet, which makes onClickAgreement and
     * checkFeeTaxInfo ask the presenter for it.
     */
    private String heMoAgreement = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("提现");

        // Re-evaluating after every edit disables the button as soon as the typed amount leaves
        // the min..balance range or is cleared.
        edtAmount.addClearEditTextWatcher(new ClearEditText.ClearEditTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkComplete();
            }
        });

        // The checkbox only matters to checkComplete when the method type is "2", but toggling it
        // always re-evaluates.
        checkAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                checkComplete();
            }
        });

        // The hint needs balance, and setDefaultCard must set the presenter's withdrawCard before
        // any edit reaches checkComplete, which requires a non-null card.
        setAmountTxt();
        setDefaultCard();

        String mobile = UserCache.get().getMobile();
        tvBindPhone.setText("您绑定的手机为" + mobile);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after AddCardActivity, so the card is
        // looked up again and the incomplete-card prompt reappears if the card is still flagged.
        checkCardPerfect();
    }

    @Override
    public void sendCodeSuccess() {
        etCode.setText("");
        etCode.requestFocus();

        tvSendCode.setEnabled(false);
        secondCount = 60;
        // Clearing all pending handler messages first stops a second successful send from starting
        // a second countdown loop that would tick twice per second.
        getHandler().removeCallbacksAndMessages(null);
        // The first tick runs immediately, so with secondCount at 60 the label shows "59秒后重发" at
        // once. Each later tick runs a second apart, and the tick that reaches 0 re-enables the
        // button and restores 60.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The loop may still be posted after the activity finishes or its views are
                // unbound, so it stops here instead of touching a null view.
                if (isFinishing()) {
                    return;
                }
                if (tvSendCode == null) {
                    return;
                }
                --secondCount;
                tvSendCode.setText(MessageFormat.format("{0}秒后重发", secondCount));
                if (secondCount <= 0) {
                    tvSendCode.setEnabled(true);
                    tvSendCode.setText("重新发送");
                    secondCount = 60;
                } else {
                    getHandler().postDelayed(this, 1000);
                }
            }
        });
    }

    /**
     * jump is true when the user tapped the agreement link; a prefetch from checkFeeTaxInfo passes
     * false and only caches the URL. An empty URL opens nothing.
     */
    @Override
    public void onGetHemoAgreement(String url, boolean jump) {
        heMoAgreement = url;
        if (jump) {
            if (!TextUtils.isEmpty(heMoAgreement)) {
                Intent intent = new Intent(this, PdfActivity.class);
                intent.putExtra("fileUrl", heMoAgreement);
                startActivity(intent);
            }
        }
    }

    //发送验证码
    @OnClick(R.id.tv_send_code)
    void setTvSendCode() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        String mobile = UserCache.get().getMobile();
        mPresenter.reqSendCode(mobile);
    }

    @OnClick(R.id.btn_withdraw)
    void withdraw() {
        //提现
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        String withdrawAmount = edtAmount.getText().toString();

        // The verification block's visibility, set by checkMobileWithdrawEnabled, decides the
        // request form. When visible, a non-empty code is required and is sent with the mobile and
        // "15"; otherwise the three extra arguments are null. The amount is sent untrimmed.
        if (viewVerifyCode.getVisibility() == View.VISIBLE) {
            String sms_str = etCode.getText().toString().trim();
            String mobile = UserCache.get().getMobile();
            if (StringUtil.isNotEmpty(sms_str)) {
                mPresenter.withdraw(withdrawAmount, mobile, sms_str, "15");
            } else {
                BaseToast.showShort("请输入验证码");
            }
        } else {
            mPresenter.withdraw(withdrawAmount, null, null, null);
        }
    }

    /**
     * Non-null while the incomplete-card dialog is showing, so repeated onResume or events do not
     * stack dialogs; both dialog buttons reset it to null.
     */
    CommonDialogsInBase dialogsInBase;

    @OnClick(R.id.ll_current_card)
    void onClickCard() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, CardListActivity.class);
        // Passes the presenter's current card so the list screen receives the selection in force.
        intent.putExtra("current_card", mPresenter.withdrawCard);
        startActivity(intent);
    }

    @OnClick(R.id.tv_agreement)
    void onClickAgreement() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // The URL is fetched lazily; the presenter answers through onGetHemoAgreement with jump
        // true, which then opens the PDF.
        if (TextUtils.isEmpty(heMoAgreement)) {
            mPresenter.getHemoAgreement(true);
        } else {
            Intent intent = new Intent(this, PdfActivity.class);
            intent.putExtra("fileUrl", heMoAgreement);
            startActivity(intent);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof ChooseCardEvent) {
            ChooseCardEvent chooseCardEvent = (ChooseCardEvent) event;

            imgCard.setImageURI(BaseURLConstant.parseImageUrl(chooseCardEvent.getCardBean().getUrl()));
            txtCardName.setText(chooseCardEvent.getCardBean().getDisplayInfo());
            // Must be assigned before checkComplete, which disables the button while withdrawCard
            // is null.
            mPresenter.withdrawCard = chooseCardEvent.getCardBean();
            checkComplete();

            checkMobileWithdrawEnabled();
            checkMinMoney();
            checkFeeTaxInfo();
            checkCardPerfect();

        } else if (event instanceof RefreshCardEvent) {
            mPresenter.getCardList();
        }
    }

    private void setAmountTxt() {
        balance = getIntent().getStringExtra("balance");
        // Hint shows the formatted balance, e.g. "可转出…元". The size span covers the whole string
        // from 0 to its length.
        SpannableString spannableString = new SpannableString("可转出" + StringUtil.parseAmountToStr(balance) + "元");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DisplayUtils.dp2px(14f));
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edtAmount.setHint(spannableString);

    }

    private void checkComplete() {
        String methodType = BankCardManager.getInstance().getMethodType();
        String withdrawAmount = edtAmount.getText().toString();
        // The button is enabled only when all of these hold: a card is set; the amount is
        // non-empty; minMoney <= amount <= balance, both ends inclusive; and, for method type "2",
        // the agreement is checked. Example with balance "100" and minMoney "1": "0.5" and "150"
        // disable it, while "1" and "100" enable it.
        if (mPresenter.withdrawCard != null && withdrawAmount.length() > 0 && StringUtil.parseFloat(withdrawAmount) <= StringUtil.parseFloat(balance) && StringUtil.parseFloat(withdrawAmount) >= StringUtil.parseFloat(minMoney) && (!"2".equals(methodType) || checkAgreement.isChecked())) {
            btnWithdraw.setEnabled(true);
        } else {
            btnWithdraw.setEnabled(false);
        }
    }

    private void setDefaultCard() {
        CardBean cardBean = BankCardManager.getInstance().getDefaultCard();
        // With no default card, withdrawCard stays as it was, llContent keeps its layout
        // visibility and none of the card-dependent checks run.
        if (cardBean != null) {
            mPresenter.withdrawCard = cardBean;
            llContent.setVisibility(View.VISIBLE);
            imgCard.setImageURI(BaseURLConstant.parseImageUrl(cardBean.getUrl()));
            txtCardName.setText(cardBean.getDisplayInfo());

            checkMobileWithdrawEnabled();
            checkMinMoney();
            checkFeeTaxInfo();
        }
    }

    @Override
    public void onGetDefaultCard(CardBean defaultCard) {
        llContent.setVisibility(View.VISIBLE);
        imgCard.setImageURI(BaseURLConstant.parseImageUrl(defaultCard.getUrl()));
        txtCardName.setText(defaultCard.getDisplayInfo());

        checkMobileWithdrawEnabled();
        checkMinMoney();
        checkFeeTaxInfo();
        checkCardPerfect();
    }

    private void checkMobileWithdrawEnabled() {
        boolean isEnabled = BankCardManager.getInstance().getMobile_member_withdraw_enabled();
        if (isEnabled) {
            viewVerifyCode.setVisibility(View.VISIBLE);
        } else {
            viewVerifyCode.setVisibility(View.GONE);
        }
    }

    /**
     * Only method type "2" shows fee/tax text and the agreement row. With fee "0.5" and tax "20"
     * the text is "(收取0.5%手续费、20%个税)". With only one value set, only that part appears, and with
     * both empty the line is hidden. The agreement URL is prefetched without opening it.
     */
    private void checkFeeTaxInfo() {
        String methodType = BankCardManager.getInstance().getMethodType();
        if ("2".equals(methodType)) {
            String fee = BankCardManager.getInstance().getWithdrawFee();
            String tax = BankCardManager.getInstance().getWithdrawTax();
            String stringInfo = "";
            if (!TextUtils.isEmpty(fee) && !TextUtils.isEmpty(tax)) {
                stringInfo = "(收取" + fee + "%手续费、" + tax + "%个税)";
            } else if (TextUtils.isEmpty(fee) && !TextUtils.isEmpty(tax)) {
                stringInfo = "(" + tax + "%个税" + ")";
            } else if (!TextUtils.isEmpty(fee) && TextUtils.isEmpty(tax)) {
                stringInfo = "(收取" + fee + "%手续费)";
            }
            if (!TextUtils.isEmpty(stringInfo)) {
                tvFeeTaxInfo.setText(stringInfo);
                tvFeeTaxInfo.setVisibility(View.VISIBLE);
            } else {
                tvFeeTaxInfo.setText("");
                tvFeeTaxInfo.setVisibility(View.GONE);
            }

            viewAgreement.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(heMoAgreement)) {
                mPresenter.getHemoAgreement(false);
            }

        } else {
            tvFeeTaxInfo.setText("");
            tvFeeTaxInfo.setVisibility(View.GONE);
            viewAgreement.setVisibility(View.GONE);
        }
    }

    /**
     * Updates both the bound checkComplete uses and the note shown to the user, falling back to 1
     * when BankCardManager has no minimum.
     */
    private void checkMinMoney() {
        if (!TextUtils.isEmpty(BankCardManager.getInstance().getMin_money())) {
            minMoney = BankCardManager.getInstance().getMin_money();
            tvWithdrawMinMoney.setText("*最低提现余额" + BankCardManager.getInstance().getMin_money() + "元");
        } else {
            minMoney = "1";
            tvWithdrawMinMoney.setText("*最低提现余额1元");
        }
    }

    private void checkCardPerfect() {
        if (mPresenter.withdrawCard != null) {
            // The card is replaced with BankCardManager's current copy by id, so its flags are
            // fresh. It becomes null if that id is no longer known, which skips the prompt.
            mPresenter.withdrawCard = BankCardManager.getInstance().getCardById(mPresenter.withdrawCard.getId());
            if (mPresenter.withdrawCard != null) {
                // An is_perfect value of "1" triggers a two-button prompt. The first button closes
                // this screen; the second opens AddCardActivity with the card's id as "bankcardId"
                // so the user can fill in the details.
                if ("1".equals(mPresenter.withdrawCard.getIs_perfect())) {
                    if (dialogsInBase == null) {
                        dialogsInBase = new CommonDialogsInBase();
                        dialogsInBase.displayTwoBtnDialog(this, "银行卡信息不完善",
                                "取消", "立即完善",
                                "请立即完善银行卡信息", new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick(DialogInterface dialog) {
                                        finish();
                                        dialog.dismiss();
                                        dialogsInBase = null;
                                    }
                                }, new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick(DialogInterface dialog) {
                                        Intent intent = new Intent(WithdrawActivity.this, AddCardActivity.class);
                                        intent.putExtra("bankcardId", mPresenter.withdrawCard.getId());
                                        startActivity(intent);
                                        dialog.dismiss();
                                        dialogsInBase = null;
                                    }
                                });
                    }
                }
            }
        }
    }

}
