/*
 * Referee-binding screen reached after phone binding, with the user passed in under the "user"
 * extra and handed to the presenter. Typing a member number, or choosing skip (sent as "0"), asks
 * the presenter for referee info. The result is shown in a RefereeFragment dialog. A confirmation
 * arriving as a RefereeBean triggers bindReferee with its id, and on success the app's main screen
 * opens in a fresh task. The skip row is hidden for users already marked as recommended.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.business.login.model.RefereeBean;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.presenter.BindRefereePresenter;
import com.velritia.rrdcommon.business.login.view.fragment.RefereeFragment;
import com.velritia.rrdcommon.business.login.view.iview.IBindRefereeView;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ClearEditText;

/**
 * 绑定推荐人
 */
public class BindRefereeActivity extends BaseActivity<IBindRefereeView, BindRefereePresenter>
        implements IBindRefereeView, BaseDialogFragment.OnConfirmListener {
    @BindView(R.id.edt_account)
    ClearEditText edtAccount;
    @BindView(R.id.ll_jump)
    LinearLayout llJump;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_referee;
    }

    @Override
    protected BindRefereePresenter createPresenter() {
        return new BindRefereePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("绑定推荐人");
        // Without extras, the presenter gets no user and the skip row keeps its layout visibility.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            User user = (User) bundle.getSerializable("user");
            mPresenter.setUser(user);
            // 1，用户推荐过,0,用户没推荐过
            String isRecommond = user.getIs_recommend();
            LogUtils.d("isRecommon", "" + isRecommond);
            // Only the exact string "1" hides the row; INVISIBLE keeps its space, and any other
            // value, including null, shows it.
            if ("1".equals(isRecommond)) {
                llJump.setVisibility(View.INVISIBLE);
            } else {
                llJump.setVisibility(View.VISIBLE);
            }
        }


    }

    @OnClick(R.id.tv_jump)
    void jump() {
        // Skipping uses the same request path as a typed account, with "0" as the account.
        mPresenter.getRefereeInfo("0");
    }

    @OnClick(R.id.btn_bind)
    void bind() {
        String account = edtAccount.getText().toString();
        // Only emptiness is checked; any non-empty text is sent as the member number.
        if (StringUtil.isEmpty(account)) {
            BaseToast.showShort("推荐人会员号不能为空");
            return;
        }

        mPresenter.getRefereeInfo(account);
    }

    @Override
    public void onGetRefereeInfo(RefereeBean refereeBean) {
        // This activity implements BaseDialogFragment.OnConfirmListener, and a confirmation is
        // handled there in onConfirm.
        RefereeFragment refereeFragment = RefereeFragment.newInstance(refereeBean);
        refereeFragment.show(this.getSupportFragmentManager());
    }

    @Override
    public void onBindSuccess() {
        try {
            // The implicit action is limited to this app's package by setPackage, and NEW_TASK
            // plus CLEAR_TASK removes the login screens from the back stack.
            Intent intent = new Intent("com.velritia.rrdcustomize.MAIN");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setPackage(AppTools.getPackageName());
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // If starting the activity throws, finish is skipped, so the user stays on this screen
            // after the error is shown.
            ExceptionUtil.showException(e);
        }
    }

    @Override
    public void onConfirm(Object params) {
        // Parameters of any other type are ignored, so no bind request is made.
        if (params instanceof RefereeBean) {
            RefereeBean refereeBean = (RefereeBean) params;
            mPresenter.bindReferee(refereeBean.getId());
        }
    }
}
