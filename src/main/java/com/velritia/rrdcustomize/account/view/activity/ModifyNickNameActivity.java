/*
 * Lets the user edit their nickname and save it. The save button in the action bar starts
 * disabled, and a text watcher enables it only for a non-empty name that differs from the stored
 * one. Pressing it hands the text to the presenter. On success the stored account info is updated,
 * a ModifyUserInfoEvent carrying the new name is posted on EventBus, and the screen closes.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.text.Editable;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.widget.ClearEditText;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.ModifyNickNamePresenter;
import com.velritia.rrdcustomize.account.view.Iview.IModifyNickNameView;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 修改用户昵称
 */
public class ModifyNickNameActivity extends BaseActivity<IModifyNickNameView, ModifyNickNamePresenter> implements IModifyNickNameView {
  @BindView(R.id.edt_nickname)
  ClearEditText edtNickName;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_modify_nick_name;
  }

  @Override
  protected ModifyNickNamePresenter createPresenter() {
    return new ModifyNickNamePresenter();
  }

  @Override
  protected void initView() {
    super.initView();

    getBaseActionBar().customNavigationBarWithRightStrBtn("修改昵称", "保存");
    // Save stays disabled until the watcher sees a real change, and the grey colour matches that
    // state.
    getBaseActionBar().getTvRightText().setEnabled(false);
    getBaseActionBar().getTvRightText().setTextColor(getResources().getColor(R.color.light_gray));

    final AccountInfo accountInfo = AccountManager.getInstance().getUserInfo();
    edtNickName.addClearEditTextWatcher(new ClearEditText.ClearEditTextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // With stored name "abc", typing "abc" or clearing the field keeps saving off, while
        // "abcd" turns it on. Without stored account info it never turns on.
        if (accountInfo != null && !accountInfo.getName().equals(s.toString()) && s.length() > 0) {
          getBaseActionBar().getTvRightText().setEnabled(true);
          getBaseActionBar().getTvRightText().setTextColor(getResources().getColor(R.color.blue));
        } else {
          getBaseActionBar().getTvRightText().setEnabled(false);
          getBaseActionBar().getTvRightText().setTextColor(getResources().getColor(R.color.light_gray));
        }
      }
    });

    if (accountInfo != null) {
      // Setting the stored name runs the watcher once, which leaves saving off since the text is
      // unchanged. The cursor then moves to the end.
      edtNickName.setText(accountInfo.getName());
      edtNickName.setSelection(edtNickName.length());
    }
  }

  @OnClick(R.id.right_text)
  void onRightClick() {
    String nickName = edtNickName.getText().toString();
    mPresenter.modifyNickName(nickName);
  }

  @Override
  public void onModifySuccess() {
    AccountInfo accountInfo = AccountManager.getInstance().getUserInfo();
    if (accountInfo != null) {
      // Writes the name now in the field to the local account copy, so later reads of the user
      // info see it.
      accountInfo.setName(edtNickName.getText().toString());
      AccountManager.getInstance().saveUserInfo(accountInfo);
    }
    // Any listener for this event on the default EventBus receives the new name.
    EventBus.getDefault().post(new ModifyUserInfoEvent(edtNickName.getText().toString()));
    finish();
  }
}
