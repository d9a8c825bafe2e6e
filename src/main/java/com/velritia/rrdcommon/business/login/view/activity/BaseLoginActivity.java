/*
 * Login screen base class that offers phone plus SMS code login and WeChat login, built on
 * LoginPresenter and implementing its ILoginView callbacks. Subclasses customise it through
 * overridable hooks: background, logo, a config URL that decides whether the WeChat button shows,
 * and the navigation after success or when a phone binding is needed. The SMS button runs a
 * countdown kept in secondCount, which also gates the phone field's watcher so typing cannot
 * re-enable sending mid-countdown. The WeChat app registration made in initView is undone in
 * onDestroy.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.presenter.LoginPresenter;
import com.velritia.rrdcommon.business.login.view.iview.ILoginView;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.management.push.RrdPushManager;
import com.velritia.rrdcommon.management.wechat.WXLogin;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.ProgressButtonLayout;
import com.velritia.rrdcommon.widget.blurlayout.BlurLayout;

import java.text.MessageFormat;

public class BaseLoginActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    @BindView(R2.id.iv_logo)
    ImageView ivLogo;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R2.id.tv_wx_login)
    TextView tvWxLogin;
    @BindView(R2.id.b_login)
    Button bLogin;
    @BindView(R2.id.blurlayout)
    BlurLayout blLogin;
    @BindView(R2.id.iv_bg)
    ImageView imgBg;
    @BindView(R2.id.cl_input)
    ConstraintLayout clInput;
    @BindView(R2.id.p_l_login)
    ProgressButtonLayout pblLogin;

    /**
     * Seconds left before another code may be requested; zero or below means no countdown is
     * running.
     */
    private int secondCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();

        setSwipeBackEnable(false);
        overridePendingTransition(R.anim.page_in, R.anim.page_out);

        //注册微信api
        WXLogin.getInstance().registerApp(getApplicationContext());

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only outside a countdown does the phone field decide the send button's state:
                // empty text disables it, any text enables it.
                if (secondCount <= 0) {
                    if (s.length() > 0) {
                        tvSendCode.setEnabled(true);
                    } else {
                        tvSendCode.setEnabled(false);
                    }
                }
            }
        });

        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.d(MessageFormat.format("onEditorAction actionId[{0}] event[{1}]", actionId, event));
                // The keyboard's done action in the code field submits like the login button.
                // Other actions return false and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    return true;
                }
                return false;
            }
        });

        // The hooks return -1 by default, so the layout's own images stay unless a subclass
        // returns a positive resource id.
        if (getBgResId() > 0) {
            imgBg.setImageResource(getBgResId());
        }

        if (getLogoResId() > 0) {
            ivLogo.setImageResource(getLogoResId());
        }

        // With no config URL the WeChat button is shown without any check. Otherwise it keeps its
        // layout visibility until the presenter reports the config result.
        if (!TextUtils.isEmpty(getDWConfigUrl())) {
            //检测是否启用微信登录
            mPresenter.checkEnableWXLogin(getDWConfigUrl());
        } else {
            tvWxLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取登录背景图
     */
    public int getBgResId() {
        return -1;
    }

    /**
     * 获取logo
     */
    public int getLogoResId() {
        return -1;
    }

    /**
     * Subclasses return the URL of the config that holds wechat_login_enable; null or empty skips
     * the check.
     */
    public String getDWConfigUrl() {
        return null;
    }

    /**
     * Runs when the success cover reports onCovered. It is empty here, so leaving the screen is up
     * to subclasses.
     */
    protected void onSuccessJump() {
    }

    /**
     * Receives the key from a WeChat login that still needs a phone number. It is empty here;
     * subclasses decide where to take it.
     */
    protected void onRegisterJump(String key) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 and RESULT_OK closes this screen too.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        WXLogin.getInstance().unregisterApp();
    }

    @Override
    public ProgressButtonLayout getProgressButtonLayout() {
        return pblLogin;
    }

    @Override
    public void loginBindPhone(String key) {
        // The button spinner is stopped here because the presenter does not stop it for status
        // "2".
        pblLogin.hideProgress();
        onRegisterJump(key);
    }

    @Override
    public void loginBindWx(final String token) {
        WXLogin.getInstance().login(new WXLogin.WXLoginCallback() {

            @Override
            public void onSuccess(String code) {
                mPresenter.wxLogin(code, token);
            }

            @Override
            public void onFailure(String errMsg) {
                pblLogin.hideProgress();
                BaseToast.showShort(errMsg);
            }

            @Override
            public void onCancel() {
                pblLogin.hideProgress();
                BaseToast.showShort("已取消");
            }
        });
    }

    @Override
    public void loginSuccess() {
        // The push client id is bound with the account token before the success cover starts.
        RrdPushManager.getInstance().bindGTClientId(AccountManager.getInstance().getToken(), null);
        pblLogin.showCover(getWindow().peekDecorView(), new ProgressButtonLayout.CoverCallback() {
            @Override
            public void onCovered() {
                onSuccessJump();
            }
        });
    }

    @Override
    public void sendCodeSuccess() {
        etCode.setText("");
        etCode.requestFocus();
        showKeyboard();
        tvSendCode.setEnabled(false);
        // Worked example: the first tick runs at once and shows 59, and each later tick comes 1000
        // ms after the previous one. The tick that brings the count to 0 restores the button about
        // 59 seconds later.
        secondCount = 60;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Stops ticking once the screen is finishing or tvSendCode has been cleared, so a
                // leftover runnable does not touch a dead view.
                if (isFinishing() || tvSendCode == null) {
                    return;
                }
                secondCount--;
                tvSendCode.setText(MessageFormat.format("{0}秒后重发", secondCount));
                if (secondCount <= 0) {
                    // At zero the phone watcher's enable rule is applied here, since the watcher
                    // ignored changes during the countdown.
                    if (etPhone.length() > 0) {
                        tvSendCode.setEnabled(true);
                    } else {
                        tvSendCode.setEnabled(false);
                    }
                    tvSendCode.setText("重新发送");
                } else {
                    getHandler().postDelayed(this, 1000);
                }

            }
        });
    }

    @Override
    public void toBindReferee(User user) {
        // The User is passed as an Intent extra, so it must be Serializable or Parcelable for this
        // overload.
        pblLogin.hideProgress();
        Intent intent = new Intent(this, BindRefereeActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    @Override
    public void onLoginFail(String msg) {
        CommonDialogsInBase commonDialogsInBase = new CommonDialogsInBase();
        commonDialogsInBase.displayMsgWithOneBtnDialog(this, msg);
    }

    @Override
    public void onCheckEnableWXLogin(boolean enabled) {
        if (enabled) {
            tvWxLogin.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when WeChat login is disabled.
            tvWxLogin.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置沉浸效果 子类可以重写此方法做出改变
     */
    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @OnClick({R2.id.tv_send_code, R2.id.b_login, R2.id.tv_wx_login})
    public void onViewClicked(View view) {
        //防止双击点击
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        String mobile = etPhone.getText().toString();
        if (view.getId() == R.id.tv_send_code) {
            // The send-code button only checks that the text is numeric; the login button also
            // requires a code, in submit.
            if (!StringUtil.isNumeric(mobile)) {
                BaseToast.showShort("请输入正确的手机号码");
            } else {
                mPresenter.reqSendCode(mobile);
            }
        } else if (view.getId() == R.id.b_login) {
            submit();
        } else if (view.getId() == R.id.tv_wx_login) {
            // Plain WeChat login: the spinner is stopped only on failure or cancel, since success
            // moves on to the server login.
            WXLogin.getInstance().login(new WXLogin.WXLoginCallback() {

                @Override
                public void onSuccess(String code) {
                    mPresenter.wxLogin(code);
                }

                @Override
                public void onFailure(String errMsg) {
                    pblLogin.hideProgress();
                    BaseToast.showShort(errMsg);
                }

                @Override
                public void onCancel() {
                    pblLogin.hideProgress();
                    BaseToast.showShort("已取消");
                }
            });
        }
    }

    /**
     * Validates the phone first, then the code, focusing the first invalid field with a toast.
     * Only when both pass does it hide the keyboard and start phone login.
     */
    private void submit() {
        String mobile = etPhone.getText().toString();
        if (!StringUtil.isNumeric(mobile)) {
            etPhone.requestFocus();
            BaseToast.showShort("请输入正确的手机号码");
        } else {
            String code = etCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                etCode.requestFocus();
                BaseToast.showShort("请填写验证码");
            } else {
                hideKeyboard();
                mPresenter.phoneLogin(mobile, code);
            }
        }
    }

    private void showKeyboard() {
        // The keyboard is shown 500 ms later rather than at once, just after etCode has requested
        // focus in sendCodeSuccess.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etCode, 0);
            }
        }, 500);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etCode.getWindowToken(), 0);
    }

}
