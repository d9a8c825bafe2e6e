/*
 * Holds one app-wide cache of the user's bank cards and withdrawal settings, created lazily by
 * getInstance and filled by the presenters after each card-list request. setCardList picks the
 * default card as it stores the list, so getDefaultCard stays in step with getCardList. A null or
 * empty list clears both. Fee and tax read as empty strings rather than null, since their setters
 * and initial values turn null into "".
 */
package com.velritia.rrdcommon.business.withdraw.model;

import java.util.Iterator;
import java.util.List;

/**
 * 银行卡管理,单例
 */
public class BankCardManager {

    public static final String METHOD_TYPE_HELIBAO = "0";

    public static final String METHOD_TYPE_YUN = "1";

    public static final String METHOD_TYPE_HEMO = "2";

    private static BankCardManager mInstance;
    private List<CardBean> cardBeanList;

    private CardBean mDefaultCard;
    /**
     * Raw server flag. getMobile_member_withdraw_enabled treats only the exact string "1" as
     * enabled, so null or any other value means disabled.
     */
    private String mobile_member_withdraw_enabled;
    private String min_money;
    /**
     * Sent as the method_type parameter by both presenters' card-list requests. It stays null
     * until setMethodType is called.
     */
    private String methodType;
    private String withdrawFee = "";
    private String withdrawTax = "";

    public static BankCardManager getInstance() {
        if (mInstance == null) {
            mInstance = new BankCardManager();
        }
        return mInstance;
    }

    private BankCardManager() {

    }

    public List<CardBean> getCardList() {
        return cardBeanList;
    }

    public CardBean getDefaultCard() {
        return mDefaultCard;
    }

    /**
     * The first card whose is_default is "1" wins, and later cards marked default are ignored.
     * Example: flags "0","1","1" make the second card the default, and flags all "0" make the
     * first card the default. The given list object itself is stored, not a copy.
     */
    public void setCardList(List<CardBean> cardList) {
        if (cardList != null && !cardList.isEmpty()) {
            this.cardBeanList = cardList;
            mDefaultCard = null;
            for (CardBean cardBean : cardList) {
                if ("1".equals(cardBean.getIs_default())) {
                    mDefaultCard = cardBean;
                    break;
                }
            }
            // 没有标记默认卡时取第一张
            if (mDefaultCard == null) {
                mDefaultCard = cardList.get(0);
            }
        } else {
            clearCardList();
        }
    }

    public void clearCardList() {
        // Empties the stored list object in place before dropping it, so any other holder of that
        // same list sees it empty too. Nothing happens when no list is stored.
        if (cardBeanList != null) {
            cardBeanList.clear();
            cardBeanList = null;
            mDefaultCard = null;
        }
    }

    /**
     * Linear scan comparing each card id with equals, returning null when no id matches. A list
     * must have been stored by setCardList first.
     */
    public CardBean getCardById(String id) {
        Iterator<CardBean> iterator = cardBeanList.iterator();
        CardBean bean = null;
        while (iterator.hasNext()) {
            CardBean cardBean = iterator.next();
            if (cardBean.getId().equals(id)) {
                bean = cardBean;
                break;
            }
        }
        return bean;
    }

    public boolean getMobile_member_withdraw_enabled() {
        return "1".equals(mobile_member_withdraw_enabled);
    }

    public void setMobile_member_withdraw_enabled(String mobileMemberWithdrawEnabled) {
        mobile_member_withdraw_enabled = mobileMemberWithdrawEnabled;
    }

    public String getMin_money() {
        return min_money;
    }

    public void setMin_money(String min_money) {
        this.min_money = min_money;
    }

    public String getMethodType() {
        return methodType;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    public void setWithdrawFee(String withdrawFee) {
        this.withdrawFee = withdrawFee == null ? "" : withdrawFee;
    }

    public String getWithdrawFee() {
        return withdrawFee;
    }

    public void setWithdrawTax(String withdrawTax) {
        this.withdrawTax = withdrawTax == null ? "" : withdrawTax;
    }

    public String getWithdrawTax() {
        return withdrawTax;
    }

}
