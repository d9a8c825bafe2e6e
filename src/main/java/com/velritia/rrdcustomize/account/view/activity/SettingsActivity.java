/*
 * Shows the cached account info at once, then asks the presenter for fresh info and the region
 * list; every info result is saved to AccountManager before it is shown. The notification switch
 * stores a "closed" flag in shared preferences but flips it only after changeNotifySuccess. A new
 * avatar goes through a permission screen, then the camera or the gallery, and is compressed into
 * a cache file for upload. A region pick sends country, province and city, and a
 * ModifyUserInfoEvent, such as the one posted by ModifyPhoneActivity, triggers a reload.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.chinatelecom.dialoglibrary.listener.OnOperItemClickL;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.addresspicker.AddressPickTask;
import com.velritia.rrdcommon.widget.addresspicker.entity.City;
import com.velritia.rrdcommon.widget.addresspicker.entity.County;
import com.velritia.rrdcommon.widget.addresspicker.entity.Province;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.SettingsPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ISettingsView;
import com.velritia.rrdcustomize.main.App.MyGuestApp;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.io.File;
import java.io.InputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置: avatar (camera or album, uploaded), nickname, phone, region, the notification switch and
 * log out.
 */
public class SettingsActivity extends BaseActivity<ISettingsView, SettingsPresenter>
        implements ISettingsView, AddressPickTask.Callback {

    /** Read by PushService: true drops push messages. */
    public static final String KEY_NOTIFICATION_CLOSED = "notification_switch_closed";

    /**
     * The first two codes are for the permission screen and the last two for the camera and
     * gallery results. onActivityResult tells the steps apart only by code, so all four must
     * differ.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1004;
    private static final int REQUEST_READ_INFO_PERMISSION = 1005;
    private static final int REQUEST_CODE_MEDIA_FROM_ALBUM = 1001;
    private static final int REQUEST_CODE_MEDIA_TAKE_PHOTO = 1002;

    private SimpleDraweeView imgAvatar;
    private TextView txtNickname;
    private TextView txtPhone;
    private TextView txtRegion;
    private SwitchCompat switchNotify;
    /**
     * Mirror of the saved preference; every place that sets the switch shows its inverse.
     */
    private boolean notifyClosed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("设置");
        imgAvatar = findViewById(R.id.img_avatar);
        txtNickname = findViewById(R.id.txt_nickname);
        txtPhone = findViewById(R.id.txt_phone);
        txtRegion = findViewById(R.id.txt_region);
        switchNotify = findViewById(R.id.switch_notify);

        notifyClosed = PreferencesUtils.getSharePreBoolean(this, KEY_NOTIFICATION_CLOSED);
        switchNotify.setChecked(!notifyClosed);
        switchNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch keeps showing the saved state until the server has taken the change.
                switchNotify.setChecked(!notifyClosed);
                // The value sent depends only on the saved state: closed sends "1" and open sends
                // "0". The local flag changes later, in changeNotifySuccess.
                mPresenter.changeNotifyState(notifyClosed ? "1" : "0");
            }
        });
        findViewById(R.id.ll_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseAvatar();
            }
        });
        findViewById(R.id.ll_nickname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppTools.isFastDoubleClick()) {
                    startActivity(new Intent(SettingsActivity.this, ModifyNickNameActivity.class));
                }
            }
        });
        findViewById(R.id.ll_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppTools.isFastDoubleClick()) {
                    startActivity(new Intent(SettingsActivity.this, ModifyPhoneActivity.class));
                }
            }
        });
        findViewById(R.id.ll_region).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseRegion();
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLogout();
            }
        });
        // Fills the screen from the cache before fresh info arrives; a null cache leaves the
        // layout text in place.
        onGetUserInfo(AccountManager.getInstance().getUserInfo());
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getUserInfo();
        mPresenter.getRegionList();
    }

    @Override
    public void onGetUserInfo(AccountInfo accountInfo) {
        if (accountInfo != null) {
            // Every info shown is also written to AccountManager, so the region picker and
            // ModifyPhoneActivity read the same data.
            AccountManager.getInstance().saveUserInfo(accountInfo);
            imgAvatar.setImageURI(URLConstant.parseImageUrl(accountInfo.getAvatar()));
            txtNickname.setText(accountInfo.getName());
            txtPhone.setText(accountInfo.getMobile());
            txtRegion.setText(accountInfo.getCity());
        }
    }

    @Override
    public void changeNotifySuccess() {
        // The flag is toggled only here, so a failed request leaves the flag, the preference and
        // the switch unchanged.
        notifyClosed = !notifyClosed;
        PreferencesUtils.putSharePre(this, KEY_NOTIFICATION_CLOSED, notifyClosed);
        switchNotify.setChecked(!notifyClosed);
    }

    private void chooseRegion() {
        if (!AppTools.isFastDoubleClick()) {
            AccountInfo accountInfo = AccountManager.getInstance().getUserInfo();
            AddressPickTask task = new AddressPickTask(this);
            task.setHideCounty(true);
            task.setCallback(this);
            // Opens the picker on the user's current city when one is known; an empty string is
            // passed when there is no cached info.
            task.execute("", accountInfo == null ? "" : accountInfo.getCity());
            task.showPicker();
        }
    }

    @Override
    public void onAddressInitFailed() {
        BaseToast.showShort("数据初始化失败");
    }

    @Override
    public void onAddressPicked(Province province, City city, County county) {
        // The country is fixed. When no city comes back, the province name also stands in as the
        // city, so a province picked alone is sent twice.
        mPresenter.modifyAddress("中国", province.getName(), city == null ? province.getName() : city.getName());
    }

    private void confirmLogout() {
        new CommonDialogsInBase().displayTwoBtnDialog(this, "退出登录", "取消", "退出", "确定要退出当前账号吗？",
                null, new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        // The dialog is dismissed first, then both the presenter's logout and the
                        // app-level logout run.
                        dialog.dismiss();
                        mPresenter.logout();
                        MyGuestApp.logout(SettingsActivity.this);
                    }
                });
    }

    private void chooseAvatar() {
        if (!AppTools.isFastDoubleClick()) {
            String[] items = getResources().getStringArray(R.array.item_pic);
            DialogUtil.showActionSheetDialog(this, items, new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 0 拍照, 1 从相册选择: each asks for its permission first.
                    Intent intent = new Intent(SettingsActivity.this, RequestPermissionActivity.class);
                    intent.putExtra(RequestPermissionActivity.EXTRA_PERMISSION_ACTION, position == 0
                            ? RequestPermissionActivity.ACTION_CAMERA : RequestPermissionActivity.ACTION_STORAGE);
                    // The request code records which media step to open once the permission screen
                    // returns.
                    startActivityForResult(intent, position == 0 ? REQUEST_CAMERA_PERMISSION : REQUEST_READ_INFO_PERMISSION);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or refused step ends the flow here, since every branch below needs
        // RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // With no output uri, the camera returns only a small thumbnail Bitmap under the
            // "data" extra, which the branch below reads.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_MEDIA_TAKE_PHOTO);
        } else if (requestCode == REQUEST_READ_INFO_PERMISSION) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    REQUEST_CODE_MEDIA_FROM_ALBUM);
        } else if (requestCode == REQUEST_CODE_MEDIA_TAKE_PHOTO && data != null && data.getExtras() != null) {
            uploadAvatar((Bitmap) data.getExtras().get("data"));
        } else if (requestCode == REQUEST_CODE_MEDIA_FROM_ALBUM && data != null && data.getData() != null) {
            // decode may return null, and uploadAvatar reports that as a failed upload.
            uploadAvatar(decode(data.getData()));
        }
    }

    private Bitmap decode(Uri uri) {
        // try-with-resources closes the stream even when decoding throws.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
            return null;
        }
    }

    private void uploadAvatar(Bitmap bitmap) {
        if (bitmap == null) {
            BaseToast.showShort("图片上传失败，请重新上传！");
            return;
        }
        // The same cache file is overwritten on each upload.
        File file = new File(getCacheDir(), "avatar.jpg");
        // The file is fully written before the presenter is handed it for upload.
        ImageUtil.saveBitmap(ImageUtil.compressImage(bitmap, 1), file.getPath());
        mPresenter.uploadImg(file);
    }

    /**
     * A changed nickname, phone or avatar reloads the user info.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Other BaseEvent types also reach this method and are ignored.
        if (event instanceof ModifyUserInfoEvent) {
            mPresenter.getUserInfo();
        }
    }
}
