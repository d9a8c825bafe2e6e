/*
 * Phone-binding screen for the login flow: the user types a phone number and a verification code,
 * and clicks are checked before the presenter is asked to send a code or bind the phone. After a
 * code is sent, a self-reposting runnable counts down on the send-code button. The text watcher on
 * the phone field and that runnable share secondCount, and the watcher only toggles the button
 * while no countdown is running. Presenter callbacks then cover the screen on success, close or
 * show a dialog on failure, or move on to referee binding. Subclasses supply the background, the
 * logo and the post-success jump.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.presenter.RegisterPresenter;
import com.velritia.rrdcommon.business.login.view.iview.IRegisterView;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.ProgressButtonLayout;
import com.velritia.rrdcommon.widget.blurlayout.BlurLayout;

import java.text.MessageFormat;

/**
 * 注册绑定手机号页面
 */
public class BaseRegisterActivity extends BaseActivity<IRegisterView, RegisterPresenter> implements IRegisterView {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.cl_input)
    ConstraintLayout clInput;
    @BindView(R.id.bl_input)
    BlurLayout blInput;
    @BindView(R.id.pbl_login)
    ProgressButtonLayout pblLogin;
    @BindView(R.id.b_binding)
    Button bBinding;
    @BindView(R.id.bl_login)
    BlurLayout blLogin;
    @BindView(R.id.bg_login)
    ImageView imgBg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // While a countdown runs, secondCount is above zero and the runnable owns the
                // button's state, so typing only toggles the button once the countdown has ended
                // or was never started.
                if (secondCount <= 0) {
                    if (s.length() > 0) {
                        tvSendCode.setEnabled(true);
                    } else {
                        tvSendCode.setEnabled(false);
                    }
                }
            }
        });
        // The default is -1, so the layout's own image stays unless a subclass returns a positive
        // resource id.
        if (getBgResId() > 0) {
            imgBg.setImageResource(getBgResId());
        }

        if (getLogoResId() > 0) {
            ivLogo.setImageResource(getLogoResId());
        }
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @OnClick({R.id.tv_send_code, R.id.b_binding})
    public void onViewClicked(View view) {
        // When isFastDoubleClick reports true the click is dropped entirely; the phone checks
        // below apply to both buttons.
        if (!AppTools.isFastDoubleClick()) {
            String phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                BaseToast.showShort("请填写手机号码");
                return;
            }
            // Only the length is checked, so "123456789" (9 characters) is rejected while any 10
            // or more characters, digits or not, pass.
            if (phone.length() < 10) {
                BaseToast.showShort("请输入正确的手机号码");
                return;
            }
            if (view.getId() == R.id.tv_send_code) {
                mPresenter.reqSendCode(phone);
            } else if (view.getId() == R.id.b_binding) {
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    BaseToast.showShort("请填写验证码");
                    return;
                }
                // At least 5 characters are needed; the content itself is not checked here.
                if (code.length() < 5) {
                    BaseToast.showShort("请输入正确的验证码");
                    return;
                }
                // Taken from the launching intent and passed on unchanged, so it is null if the
                // caller did not supply it.
                String key = getIntent().getStringExtra("key");
                mPresenter.reqBindPhone(phone, code, key);
            }
        }
    }

    @Override
    public ProgressButtonLayout getProgressButtonLayout() {
        return pblLogin;
    }

    /**
     * Starts at 0, which lets the phone watcher control the send-code button until the first
     * successful send.
     */
    private int secondCount;

    @Override
    public void sendCodeSuccess() {
        tvSendCode.setEnabled(false);
        // Trace: the first run happens at once and moves 60 to 59, showing "59秒后重发"; each later
        // run waits 1000 ms, and the run that reaches 0 replaces the text with "重新发送", so the
        // button stays disabled for about 59 seconds.
        secondCount = 60;
        // 60秒倒计时，每秒刷新一次按钮文字
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // If the activity is finishing or the view was unbound, the runnable returns
                // without reposting, which ends the loop.
                if (!isFinishing() && tvSendCode != null) {
                    secondCount--;
                    tvSendCode.setText(MessageFormat.format("{0}秒后重发", secondCount));

                    if (secondCount <= 0) {
                        // This repeats the watcher's rule, because the watcher skipped every
                        // change made during the countdown.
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
            }
        });
    }

    /**
     * @description 背景图片的资源id，由子类提供
     */
    public int getBgResId() {
        // A return of -1 or 0 fails the positive check in initView, so no image is set.
        return -1;
    }

    /**
     * @description   设置Logo的id
     */
    public int getLogoResId() {
        return -1;
    }


    /**
     * @description 绑定成功后的跳转，由子类实现
     */
    protected void onSuccessJump() { }

    @Override
    public void bindPhoneSuccess() {
        // The jump is deferred until the cover reports onCovered; the default onSuccessJump is
        // empty, so the base class stays on this screen.
        pblLogin.showCover(getWindow().peekDecorView(), new ProgressButtonLayout.CoverCallback() {
            @Override
            public void onCovered() {
                onSuccessJump();
            }
        });
    }

    @Override
    public void bindPhoneFail(int errCode, String message) {
        // 20005 shows the server message, reports RESULT_CANCELED and closes; the four listed
        // codes show a one-button dialog with the message; any other code gets no visible response
        // from this method.
        if (errCode == 20005) {
            BaseToast.showShort(message);
            setResult(RESULT_CANCELED);
            finish();
        } else if (errCode == 20051 || errCode == 20011 || errCode == 20009 || errCode == 20012) {
            //用于显示登录/注册时的dialog样式
            CommonDialogsInBase commonDialogsInBase =  new CommonDialogsInBase();
            commonDialogsInBase.displayMsgWithOneBtnDialog(this,message);
        }
    }

    @Override
    public void toBindReferee(User user) {
        // The user travels under the "user" key, which BindRefereeActivity reads back with
        // getSerializable.
        pblLogin.hideProgress();
        Intent intent = new Intent(this, BindRefereeActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

}
