/*
 * Drives the add-or-edit bank card screen: it loads the bank picker list, starts the address
 * picker, uploads ID photos and submits the card. Photo upload fetches an upload token once, keeps
 * it in qiNiuToken for later uploads, and reports progress, success or failure to the view, tagged
 * with the caller's key. After a successful submit it reloads the card list, stores it in the
 * BankCardManager singleton, posts RefreshCardEvent and closes this screen. Each view call sits
 * behind a null check on getView.
 */
package com.velritia.rrdcommon.business.withdraw.presenter;

import android.content.Intent;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.withdraw.model.BankBean;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawBiz;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;
import com.velritia.rrdcommon.business.withdraw.view.iview.IAddCardView;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.FinishCardListEvent;
import com.velritia.rrdcommon.event.RefreshCardEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.addresspicker.AddressPickTask;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加银行卡的presenter
 */
public class AddCardPresenter extends BasePresenter<IAddCardView> {

    private WithdrawBiz withdrawBiz = new WithdrawBiz();
    /**
     * Replaced, not appended to, by each successful bank-list reply. It keeps the same order as
     * the names passed to onGetBankList, so an index into one matches the other.
     */
    public List<BankBean> bankBeanList = new ArrayList<>();
    /**
     * Upload token kept after the first successful fetch. uploadImg fetches a new one only while
     * this is empty.
     */
    private String qiNiuToken;

    /**
     * 添加或修改银行卡
     */
    public void makeBankCard(String id, String methodType, String name, String num, String cardId,
                             String bankName, String subBank, String districtCode, String cityCode, String provinceCode,
                             String IDentity, String frontfileUrl, String backfileUrl) {
        // On success with a zero errcode the card list is reloaded, so the list is refreshed.
        // The progress HUD is then closed by the list request's onStop.
        withdrawBiz.addCard(id, methodType, name, num, cardId, bankName, subBank, districtCode, cityCode, provinceCode,
                IDentity, frontfileUrl, backfileUrl,
                new Callback() {
                    @Override
                    public void onStart() {
                        if (getView() != null) {
                            getView().getProgressHUD().showLoadingProgressHUD();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        String errcode = response.getString("errcode");
                        // A non-zero errcode is shown as a toast; the form stays open and no reload follows.
                        if (!"0".equals(errcode)) {
                            BaseToast.showShort(response.getString("errmsg"));
                            if (getView() != null) {
                                getView().getProgressHUD().dismiss();
                            }
                            return;
                        }
                        getCardList();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        // A transport failure dismisses the HUD here, because no list reload
                        // follows and onStop does nothing.
                        BaseToast.showShort(errorMessage);
                        if (getView() != null) {
                            getView().getProgressHUD().dismiss();
                        }
                    }

                    @Override
                    public void onStop() {

                    }
                });
    }

    /**
     * Uses the method type cached in BankCardManager, not the one passed to makeBankCard.
     */
    public void getCardList() {
        String methodType = BankCardManager.getInstance().getMethodType();
        withdrawBiz.getCardList(methodType, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                // A non-zero errcode shows the no-data hint instead of a toast. A zero errcode
                // with no data object does nothing.
                if ("0".equals(code)) {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null && getView() != null) {
                        handleData(data);
                    }
                } else {
                    if (getView() != null) {
                        getView().getErrorHintView().showErrorHintView(ErrorHintView.CODE_NO_DATA);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // On failure both a toast and the error hint keyed by the network error code are
                // shown.
                BaseToast.showShort(errorMessage);
                if (getView() != null) {
                    getView().getErrorHintView().showErrorHintView(errorCode);
                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * 选择城市的task
     */
    public AddressPickTask mTask;

    /**
     * A non-empty list always finishes this screen. When a new card is the only one it also closes
     * the card list and opens the withdraw page directly, so the user skips choosing a card.
     */
    private void handleData(JSONObject data) {
        // The card array arrives as a JSON string under data.data and is parsed by fastjson into
        // CardBean objects.
        String cardStr = data.getString("data");
        if (StringUtil.isNotEmpty(cardStr)) {
            List<CardBean> cardBeans = JSON.parseArray(cardStr, CardBean.class);
            BankCardManager.getInstance().setCardList(cardBeans);
            EventBus.getDefault().post(new RefreshCardEvent());
            // 新加的卡是唯一一张时直接进入提现页（完善卡时提现页就在下面）
            if (cardBeans != null && cardBeans.size() == 1 && getActivity().getIntent().getStringExtra("bankcardId") == null) {
                EventBus.getDefault().post(new FinishCardListEvent());
                Intent intent = new Intent(getActivity(), WithdrawActivity.class);
                intent.putExtra("balance", getActivity().getIntent().getStringExtra("balance"));
                getActivity().startActivity(intent);
            }
            getActivity().finish();
        } else {
            // An empty card string clears the cached list and leaves this screen open.
            BankCardManager.getInstance().setCardList(null);
        }

        // The withdraw-enabled flag is stored on both branches, after the list.
        String mobile_member_withdraw_enabled = data.getString("mobile_member_withdraw_enabled");
        BankCardManager.getInstance().setMobile_member_withdraw_enabled(mobile_member_withdraw_enabled);
    }

    public void getBankList() {
        // Failures and empty lists are silent. onGetBankList is called only when the reply parses
        // to at least one bank.
        withdrawBiz.getBankList(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    JSONObject data = response.getJSONObject("data");
                    bankBeanList = JSON.parseArray(data.getString("bank"), BankBean.class);
                    if (bankBeanList != null && !bankBeanList.isEmpty()) {
                        List<String> items = new ArrayList<>();
                        for (BankBean bankBean : bankBeanList) {
                            items.add(bankBean.getName());
                        }
                        if (getView() != null) {
                            getView().onGetBankList(bankBeanList, items);
                        }
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * 选择城市
     */
    public AddressPickTask loadAddressData(AddressPickTask.Callback callback) {
        // Only the first call builds and runs the task. The province and county columns are kept
        // visible, and three fixed strings are passed to execute.
        if (mTask == null) {
            mTask = new AddressPickTask(getActivity());
            mTask.setHideProvince(false);
            mTask.setHideCounty(false);
            mTask.setCallback(callback);
            mTask.execute("上海", "上海市", "徐汇区");
        }
        return mTask;
    }

    /**
     * 七牛上传图片
     */
    public void uploadImg(String uploadKey, File file) {
        // The token is fetched only while none is cached, and the fetch then uploads the same
        // file. Either way, one call from the view is enough.
        if (StringUtil.isEmpty(qiNiuToken)) {
            getQiniuToken(uploadKey, file);
        } else {
            upload(uploadKey, file);
        }
    }

    /**
     * which is a caller-chosen tag echoed back in every view callback for this upload. A null file
     * fetches and caches the token without uploading anything.
     */
    public void getQiniuToken(final String which, final File file) {
        withdrawBiz.getQiNiuToken(new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                String code = response.getString("errcode");
                if ("0".equals(code)) {
                    JSONObject data = response.getJSONObject("data");
                    qiNiuToken = data.getString("token");
                    if (file != null) {
                        upload(which, file);
                    }
                } else {
                    if (getView() != null) {
                        getView().onUploadFail(which);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().onUploadFail(which);
                }
            }

            @Override
            public void onStop() {

            }
        });
    }

    private void upload(final String which, File file) {
        new Handler();
        UploadManager uploadManager = AppTools.initQiniu();
        // No key is given (null). On success the reported address is BaseURLConstant.getPicUrl()
        // followed by the response's url field, e.g. a url of "a.jpg" gives getPicUrl() + "a.jpg".
        uploadManager.put(file, null, qiNiuToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                        // info.isOK() decides success. On failure the cached token is kept, so a
                        // retry reuses it.
                        if (info.isOK()) {
                            LogUtils.i("qiniu", "Upload Success");
                            LogUtils.d("qiniu", "response: " + response.toString() + " \n key: " + key);
                            String url = BaseURLConstant.getPicUrl() + response.optString("url");
                            if (getView() != null) {
                                getView().onUploadSuccess(which, url);
                            }
                        } else {
                            if (getView() != null) {
                                getView().onUploadFail(which);
                            }
                        }
                        LogUtils.i("qiniu", "info: " + info);
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                // percent is forwarded to the view unchanged, as the upload
                                // library reports it.
                                LogUtils.i("qiniu", key + ": " + percent);
                                if (getView() != null) {
                                    getView().onUpdateUploadProgress(which, percent);
                                }
                            }
                        }, null)
        );
    }
}
