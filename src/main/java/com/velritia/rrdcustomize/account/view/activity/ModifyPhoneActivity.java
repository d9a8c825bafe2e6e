/*
 * Checks the new phone number the same way before sending a code and before confirming, and runs a
 * resend countdown on the activity's handler. The presenter reports back through sendCodeSuccess
 * and modifySuccess. On success the cached phone is updated from the input field, a
 * ModifyUserInfoEvent tells listening screens the user info changed, and the screen closes.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.ModifyPhonePresenter;
import com.velritia.rrdcustomize.account.view.Iview.IModifyPhoneView;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换手机号: a code is sent to the new phone, and the phone is changed with that code.
 */
public class ModifyPhoneActivity extends BaseActivity<IModifyPhoneView, ModifyPhonePresenter> implements IModifyPhoneView {

    private EditText edtPhone;
    private EditText edtCode;
    private TextView txtSendCode;
    /**
     * Seconds left before a code can be sent again; reset to 60 after each successful send.
     */
    private int secondCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected ModifyPhonePresenter createPresenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("更换手机号");
        edtPhone = findViewById(R.id.edt_phone);
        edtCode = findViewById(R.id.edt_code);
        txtSendCode = findViewById(R.id.txt_send_code);
        AccountInfo accountInfo = AccountManager.getInstance().getUserInfo();
        // With no cached account info, the current-phone line keeps its layout text.
        if (accountInfo != null) {
            ((TextView) findViewById(R.id.txt_current_phone)).setText("当前手机号：" + accountInfo.getMobile());
        }
        txtSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = checkedPhone();
                if (phone != null) {
                    mPresenter.reqSendCode(phone);
                }
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = checkedPhone();
                if (phone == null) {
                    return;
                }
                String code = edtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    BaseToast.showShort("请填写验证码");
                    return;
                }
                mPresenter.modifyPhone(phone, code);
            }
        });
    }

    /** The new phone, or null after telling the user what is wrong with it. */
    private String checkedPhone() {
        // A fast repeat click is dropped with no toast, so both buttons ignore it.
        if (AppTools.isFastDoubleClick()) {
            return null;
        }
        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            BaseToast.showShort("请填写手机号码");
            return null;
        }
        // Only an all-digit entry of exactly 11 characters passes; a 10-digit entry or one with a
        // space is refused with the same toast.
        if (!StringUtil.isNumeric(phone) || phone.length() != 11) {
            BaseToast.showShort("请输入正确的手机号码");
            return null;
        }
        return phone;
    }

    @Override
    public void sendCodeSuccess() {
        // The send button stays disabled until the countdown reaches zero, so a second code cannot
        // be asked for in the meantime.
        txtSendCode.setEnabled(false);
        secondCount = 60;
        // The first run happens at once and shows 59. Each later run posts itself one second on,
        // so the text goes 59, 58, down to 1. On the run that reaches 0, about 59 seconds in, the
        // button comes back as "重新发送".
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Once the activity is finishing, the runnable stops reposting itself, which ends
                // the loop.
                if (!isFinishing()) {
                    secondCount--;
                    if (secondCount <= 0) {
                        txtSendCode.setEnabled(true);
                        txtSendCode.setText("重新发送");
                    } else {
                        txtSendCode.setText(MessageFormat.format("{0}秒后重发", secondCount));
                        getHandler().postDelayed(this, 1000);
                    }
                }
            }
        });
    }

    @Override
    public void modifySuccess() {
        // The phone is read back from the field, not kept from the request that succeeded.
        String phone = edtPhone.getText().toString();
        UserCache.updatePhone(phone);
        BaseToast.showShort("手机号修改成功");
        // Posted before finish so that SettingsActivity, which subscribes to this event, reloads
        // the user info.
        EventBus.getDefault().post(new ModifyUserInfoEvent());
        finish();
    }
}
