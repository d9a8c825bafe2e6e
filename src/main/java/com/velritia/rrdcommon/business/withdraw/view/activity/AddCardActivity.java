/*
 * Lets a user add a withdrawal bank card or complete an existing one, with the rows, checks and
 * submission chosen by a method type ("0", "1" or "2") read from BankCardManager. The presenter
 * loads the bank list and address data, uploads images and creates the card, and reports back
 * through the IAddCardView callbacks. Every input change runs checkComplete, which enables the
 * confirm button once the fields that the current type shows are filled. ID photos pass through a
 * chain: an action sheet, a permission screen, the camera or album, compression to a cache file on
 * a background thread, a Handler message on the main thread, and a presenter upload whose
 * progress, success or failure callbacks set the state of each side.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chinatelecom.dialoglibrary.listener.OnOperItemClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.withdraw.model.BankBean;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.presenter.AddCardPresenter;
import com.velritia.rrdcommon.business.withdraw.view.iview.IAddCardView;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ClearEditText;
import com.velritia.rrdcommon.widget.ConditionSelectWindow;
import com.velritia.rrdcommon.widget.addresspicker.AddressPickTask;
import com.velritia.rrdcommon.widget.addresspicker.entity.City;
import com.velritia.rrdcommon.widget.addresspicker.entity.County;
import com.velritia.rrdcommon.widget.addresspicker.entity.Province;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Serves as the view for AddCardPresenter and as the address picker callback; it also reads the
 * presenter's bankBeanList and mTask fields directly.
 */
public class AddCardActivity extends BaseActivity<IAddCardView, AddCardPresenter> implements IAddCardView, AddressPickTask.Callback {
    @BindView(R2.id.btn_confirm)
    Button btnConfirm;

    /**
     * Copied from BankCardManager in initView; "0", "1" and "2" choose the layout, prefill and
     * checks, and with any other value every row stays visible and checkComplete never changes the
     * button.
     */
    private String methodType = "";
    @BindView(R2.id.ll_choose_bank)
    LinearLayout llChooseBank;
    @BindView(R2.id.txt_bank_name)
    TextView txtBankName;
    @BindView(R2.id.edt_name)
    ClearEditText edtName;
    @BindView(R2.id.ll_id_pic)
    LinearLayout llIdPic;
    @BindView(R2.id.ll_id)
    LinearLayout llId;
    @BindView(R2.id.ll_region)
    LinearLayout llRegion;
    @BindView(R2.id.ll_sub_bank)
    LinearLayout llSubBank;

    /**
     * Set from the bank window or rebuilt from the card being completed; confirm reads its code
     * and name, and checkComplete requires it to be non-null.
     */
    private BankBean currentBank;
    /**
     * Null when adding a new card; when non-null it locks bank selection, hides the clear icons
     * and supplies the id passed to makeBankCard.
     */
    private CardBean editCardBean;

    @BindView(R2.id.edt_num)
    ClearEditText edtNum;
    @BindView(R2.id.edt_sub_bank)
    EditText edtSubBank;
    /**
     * Built once in initBankWindow and filled with bank names by onGetBankList.
     */
    private ConditionSelectWindow selectBankWindow;
    /**
     * Area ids from the address picker, passed to makeBankCard as district, city and province;
     * they stay null until a region is picked, and only type "0" shows the region row.
     */
    private String selectProvince;
    private String selectCity;
    private String selectDistrict;
    @BindView(R2.id.edt_id)
    ClearEditText edtIdentity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card;
    }

    @Override
    protected AddCardPresenter createPresenter() {
        return new AddCardPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("添加银行卡");
        // The front and back images are each compressed into their own cache file, named from this base path, before upload.
        // TEMP_PATH is static, so it is shared by every instance of this activity.
        TEMP_PATH = new File(getCacheDir(), "identity").getAbsolutePath();
        // Results come back through onGetBankList and the address picker callbacks; chooseBank and
        // chooseRegion read mPresenter.bankBeanList and mPresenter.mTask when tapped.
        mPresenter.getBankList();
        mPresenter.loadAddressData(this);

        // Must be read before initViewByType and the prefill below, which both branch on it.
        methodType = BankCardManager.getInstance().getMethodType();
        initViewByType();
        initBankWindow();
        Bundle data = getIntent().getExtras();
        // A "bankcardId" extra switches the screen into completing that existing card. Its name,
        // number and bank are locked so only the remaining fields can be edited.
        if (data != null && data.getString("bankcardId") != null) {
            String bankcardId = data.getString("bankcardId");
            getBaseActionBar().getTvTitle().setText("完善银行卡");
            editCardBean = BankCardManager.getInstance().getCardById(bankcardId);

            // Each known type prefills name, number and bank from the stored card and disables the
            // two text fields; currentBank is rebuilt from the card's bank id and name so confirm
            // and checkComplete see a chosen bank. For any other type nothing is prefilled and
            // currentBank stays null.
            if ("0".equals(methodType)) {
                edtName.setText(editCardBean.getAccount_name());
                edtName.setEnabled(false);
                edtNum.setText(editCardBean.getAccount_no());
                edtNum.setEnabled(false);
                currentBank = new BankBean();
                currentBank.setCode(editCardBean.getBank_id());
                currentBank.setName(editCardBean.getBank_name());
                txtBankName.setText(editCardBean.getBank_name());
            } else if ("1".equals(methodType)) {
                edtName.setText(editCardBean.getAccount_name());
                edtName.setEnabled(false);
                edtNum.setText(editCardBean.getAccount_no());
                edtNum.setEnabled(false);
                currentBank = new BankBean();
                currentBank.setCode(editCardBean.getBank_id());
                currentBank.setName(editCardBean.getBank_name());
                txtBankName.setText(editCardBean.getBank_name());
            } else if ("2".equals(methodType)) {
                edtName.setText(editCardBean.getAccount_name());
                edtName.setEnabled(false);
                edtNum.setText(editCardBean.getAccount_no());
                edtNum.setEnabled(false);
                currentBank = new BankBean();
                currentBank.setCode(editCardBean.getBank_id());
                currentBank.setName(editCardBean.getBank_name());
                txtBankName.setText(editCardBean.getBank_name());
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the clear icons of the two locked fields; posting defers this until work already
        // queued on edtName has run.
        if (null != editCardBean) {
            edtName.post(new Runnable() {
                @Override
                public void run() {
                    edtName.setClearIconVisible(false);
                    edtNum.setClearIconVisible(false);
                }
            });
        }

    }

    /**
     * All four text watchers rerun checkComplete after each edit, so the confirm button follows
     * the form state.
     */
    @OnTextChanged(value = R2.id.edt_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedNum(Editable s) {
        checkComplete();
    }

    @OnTextChanged(value = R2.id.edt_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedName(Editable s) {
        checkComplete();
    }

    @OnTextChanged(value = R2.id.edt_sub_bank, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedSubBank(Editable s) {
        checkComplete();
    }

    @OnTextChanged(value = R2.id.edt_id, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedIdentity(Editable s) {
        checkComplete();
    }

    @OnClick(R2.id.ll_choose_bank)
    void chooseBank() {
        // isFastDoubleClick drops repeated taps; the same guard opens every click handler here.
        if (!AppTools.isFastDoubleClick()) {
            // Bank choice is locked while completing a card that already has a bank name; an empty
            // bank list only shows a toast.
            if (null == editCardBean || TextUtils.isEmpty(editCardBean.getBank_name())) {
                if (mPresenter.bankBeanList.isEmpty()) {
                    BaseToast.showShort("未获取到开户银行数据");
                } else {
                    AppTools.hideSoftInput(this);
                    selectBankWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        }
    }

    /**
     * Hides the rows a type does not use: "0" drops the identity number and photos, "1" drops
     * sub-branch, region and photos, and "2" drops sub-branch and region. checkComplete requires
     * exactly the rows left visible, and for "2" the photos count through both upload URLs.
     */
    private void initViewByType() {
        if ("0".equals(methodType)) {
            llId.setVisibility(View.GONE);
            llIdPic.setVisibility(View.GONE);
        } else if ("1".equals(methodType)) {
            llSubBank.setVisibility(View.GONE);
            llRegion.setVisibility(View.GONE);
            llIdPic.setVisibility(View.GONE);
        } else if ("2".equals(methodType)) {
            llSubBank.setVisibility(View.GONE);
            llRegion.setVisibility(View.GONE);
        }
    }

    private void initBankWindow() {
        selectBankWindow = new ConditionSelectWindow(this, 0);
        selectBankWindow.setTitle("请选择开户银行");
        selectBankWindow.setOnCompleteListener(new ConditionSelectWindow.OnPickCompleteListener() {
            @Override
            public void complete(int selectPosition) {
                // selectPosition indexes bankBeanList directly, so the names given to setItems
                // must be in the same order; the size check ignores a position past the end, e.g.
                // position 5 when there are 5 banks.
                if (mPresenter.bankBeanList != null && !mPresenter.bankBeanList.isEmpty() && mPresenter.bankBeanList.size() > selectPosition) {
                    currentBank = mPresenter.bankBeanList.get(selectPosition);
                    txtBankName.setText(currentBank.getName());
                    checkComplete();
                }
            }
        });
    }

    @OnClick(R2.id.btn_confirm)
    void confirm() {
        // Sends the raw text of every field, even for rows hidden in this type; a null card id
        // means a new card. For the three known types checkComplete enables the button only once
        // currentBank is set, so its code and name can be read here.
        if (!AppTools.isFastDoubleClick()) {
            String name = edtName.getText().toString();
            String num = edtNum.getText().toString();
            String subBank = edtSubBank.getText().toString();
            String identity = edtIdentity.getText().toString();
            mPresenter.makeBankCard(editCardBean != null ? editCardBean.getId() : null,
                    methodType, name, num,
                    currentBank.getCode(), currentBank.getName(), subBank,
                    selectDistrict, selectCity, selectProvince,
                    identity,
                    urlFront, urlBack);
        }
    }

    /**
     * Opens the presenter's address picker; while mPresenter.mTask is null the tap does nothing.
     */
    @OnClick(2131493227)
    void chooseRegion() {
        if (!AppTools.isFastDoubleClick()) {
            AppTools.hideSoftInput(this);
            if (mPresenter.mTask != null) {
                mPresenter.mTask.showPicker();
            }
        }
    }

    @Override
    public void onGetBankList(List<BankBean> bankList, List<String> cardNameList) {
        selectBankWindow.setItems(cardNameList);
    }

    @Override
    public void onAddressInitFailed() {
        BaseToast.showShort("数据初始化失败");
    }

    @Override
    public void onAddressPicked(Province province, City city, County county) {
        String region = province.getName() + " " + city.getName() + " " + county.getName();
        selectProvince = province.getArea_id();
        selectCity = city.getArea_id();
        selectDistrict = county.getArea_id();
        txtRegion.setText(region);
        checkComplete();
    }

    @BindView(R2.id.txt_region)
    TextView txtRegion;

    /**
     * edtNum.length() > 10 needs at least 11 characters, so a 10-digit entry keeps the button
     * disabled. Each type checks only its visible fields, and type "2" also needs both ID photos
     * uploaded, that is, non-empty urlFront and urlBack. For an unknown type the button is left as
     * it is.
     */
    private void checkComplete() {
        if ("0".equals(methodType)) {
            btnConfirm.setEnabled(edtName.getText().length() > 0 &&
                    edtNum.length() > 10 &&
                    currentBank != null &&
                    txtRegion.getText().length() > 0 &&
                    edtSubBank.getText().length() > 0);
        } else if ("1".equals(methodType)) {
            btnConfirm.setEnabled(edtName.getText().length() > 0 &&
                    edtNum.length() > 10 &&
                    currentBank != null &&
                    edtIdentity.getText().length() > 0);
        } else if ("2".equals(methodType)) {
            btnConfirm.setEnabled(edtName.getText().length() > 0 &&
                    edtNum.length() > 10 &&
                    currentBank != null &&
                    edtIdentity.getText().length() > 0 &&
                    !TextUtils.isEmpty(urlFront) &&
                    !TextUtils.isEmpty(urlBack));
        }
    }

    @BindView(R2.id.iv_id_front)
    SimpleDraweeView imageFront;
    @BindView(R2.id.iv_id_back)
    SimpleDraweeView imageBack;

    /**
     * Side, front or back, that the next image belongs to; set when a photo slot is tapped and
     * captured by doUpload when the image comes back.
     */
    private String uploadWhich = "";

    @OnClick(R2.id.iv_id_front)
    void clickIdFront() {
        // Only an empty slot opens the sheet; a side that is loading or uploaded must first be
        // cleared with its close button.
        if (!AppTools.isFastDoubleClick() && STATUS_INIT == statusFront) {
            uploadWhich = UPLOAD_FOR_FRONT;
            // The chosen position goes to onItemSelected, so item_pic must list the camera first
            // and the album second.
            String[] stringItems = getResources().getStringArray(R.array.item_pic);
            DialogUtil.showActionSheetDialog(AddCardActivity.this, stringItems, new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemSelected(position);
                }
            });
        }
    }

    @OnClick(R2.id.iv_id_back)
    void clickIdBack() {
        if (!AppTools.isFastDoubleClick() && STATUS_INIT == statusBack) {
            uploadWhich = UPLOAD_FOR_BACK;
            String[] stringItems = getResources().getStringArray(R.array.item_pic);
            DialogUtil.showActionSheetDialog(AddCardActivity.this, stringItems, new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemSelected(position);
                }
            });
        }
    }

    @BindView(R2.id.close_front)
    ImageView closeFront;

    @OnClick(R2.id.close_front)
    void closeFront() {
        // Returns the front slot to its empty state so it can be picked again, and reruns
        // checkComplete, which disables confirm for type "2" now that urlFront is empty.
        if (!AppTools.isFastDoubleClick()) {
            statusFront = STATUS_INIT;
            urlFront = "";
            closeFront.setVisibility(View.GONE);
            coverFront.setVisibility(View.GONE);
            imageFront.setImageURI("");
            checkComplete();
        }
    }

    @BindView(R2.id.close_back)
    ImageView closeBack;

    @OnClick(R2.id.close_back)
    void closeBack() {
        // Same reset as closeFront, applied to the back slot.
        if (!AppTools.isFastDoubleClick()) {
            statusBack = STATUS_INIT;
            urlBack = "";
            closeBack.setVisibility(View.GONE);
            coverBack.setVisibility(View.GONE);
            imageBack.setImageURI("");
            checkComplete();
        }
    }

    /**
     * Position 0 asks for camera permission and 1 for storage permission; the answer arrives in
     * onActivityResult, which starts the camera or album only on RESULT_OK. Other positions do
     * nothing.
     */
    private void onItemSelected(int position) {
        switch (position) {
            case 0:
                //拍照
                requestScanPermission();
                break;
            case 1:
                //从相册中选取
                requestStoragePermission();
                break;
            default:
                break;
        }
    }

    /**
     * Request code for the permission screen in camera mode; like the other request codes, it must
     * differ from every code that onActivityResult routes.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1004;

    private void requestScanPermission() {
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        intent.putExtra(RequestPermissionActivity.EXTRA_PERMISSION_ACTION, RequestPermissionActivity.ACTION_CAMERA);
        startActivityForResult(intent, REQUEST_CAMERA_PERMISSION);
    }

    private static final int REQUEST_READ_INFO_PERMISSION = 1005;

    private void requestStoragePermission() {
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        intent.putExtra(RequestPermissionActivity.EXTRA_PERMISSION_ACTION, RequestPermissionActivity.ACTION_STORAGE);
        startActivityForResult(intent, REQUEST_READ_INFO_PERMISSION);
    }

    private static final int REQUEST_CODE_MEDIA_FROM_ALBUM = 1001;
    private static final int REQUEST_CODE_MEDIA_TAKE_PHOTO = 1002;
    private static final int REQUEST_CODE_MEDIA_BY_CROP = 1003;
    /**
     * Path the camera writes to; set before the capture intent starts and read when
     * REQUEST_CODE_MEDIA_TAKE_PHOTO returns.
     */
    private String mCurrentPhotoPath;
    /**
     * doUpload saves to this base plus "_front" or "_back", e.g. the cache path identity_front.
     */
    private static String TEMP_PATH;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album picks are first turned into a file path. Camera results reuse mCurrentPhotoPath
        // because the capture wrote to the file it was given. A result other than RESULT_OK, such
        // as a cancel, is dropped and leaves the slot empty.
        switch (requestCode) {
            //相册选取
            case REQUEST_CODE_MEDIA_FROM_ALBUM:
                if (RESULT_OK == resultCode) {
                    String path = handlePhotoByCut(data.getData());
                    doUpload(path);
                }
                break;
            //拍照
            case REQUEST_CODE_MEDIA_TAKE_PHOTO:
                if (RESULT_OK == resultCode) {

                    doUpload(mCurrentPhotoPath);
                }
                break;
            //裁剪
            case REQUEST_CODE_MEDIA_BY_CROP:
                if (RESULT_OK == resultCode) {
                    String path = data.getStringExtra("crop_image");
                    doUpload(path);
                }
                break;
            //拍照权限返回
            case REQUEST_CAMERA_PERMISSION:
                if (RESULT_OK == resultCode) {
                    takeImgByCamera();
                }
                break;
            case REQUEST_READ_INFO_PERMISSION:
                if (RESULT_OK == resultCode) {
                    selectImgFromAlbum();
                }
            default:
                break;
        }
    }

    private void doUpload(String path) {
        // Copied before the thread starts, so the result stays tied to the tapped side even if
        // uploadWhich changes before the work ends.
        final String which = uploadWhich;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decoding, compressing and saving run off the main thread; the loading HUD shown
                // below is dismissed by the handler once the message arrives.
                Bitmap bitmap = ImageUtil.getBitmap(path);
                bitmap = ImageUtil.compressImage(bitmap, 3);
                //最终要保存的图片地址，根据业务需求，自行决定
                ImageUtil.saveBitmap(bitmap, TEMP_PATH + "_" + which);
                //需要一个handler去开启Android主线程去处理图片
                Message message = handler.obtainMessage();
                // The side travels as msg.obj, and handleMessage uses it to choose the status,
                // views and cache file.
                message.obj = which;
                handler.sendMessage(message);
            }
        }).start();
        getProgressHUD().showLoadingProgressHUD();
    }

    private void selectImgFromAlbum() {
        // ACTION_PICK on the external images collection returns a URI in data, which
        // handlePhotoByCut turns into a path.
        Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent2, REQUEST_CODE_MEDIA_FROM_ALBUM);
    }

    private void takeImgByCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dispatchTakePictureIntent();
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mCurrentPhotoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/phone_pic_name";
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "phone_pic_name")));
            startActivityForResult(intent, REQUEST_CODE_MEDIA_TAKE_PHOTO);
        }
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can take the picture, and then nothing is
        // launched; if the file cannot be created, the exception is shown and the camera is not
        // started.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (Exception ex) {
                ExceptionUtil.showException(ex);
            }
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.velritia.rrdcustomize.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CODE_MEDIA_TAKE_PHOTO);
            }
        }
    }

    private File createImageFile() throws IOException {
        // File.createTempFile inserts a generated number between prefix and suffix, so each
        // capture gets its own JPEG_<time>_<n>.jpg in the app's pictures directory; its path is
        // kept in mCurrentPhotoPath for the result.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public void takePhoto(int requestCode, Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (uri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        startActivityForResult(intent, requestCode);
    }

    private void jumpToCropActivity(String path) {
        if (StringUtil.isEmpty(path)) {
            BaseToast.showShort("资源不存在");
        } else {
            Intent clipImageIntent = new Intent(this, ClipImageActivity.class);
            clipImageIntent.putExtra("path", path);
            this.startActivityForResult(clipImageIntent, REQUEST_CODE_MEDIA_BY_CROP);
        }
    }

    private String handlePhotoByCut(Uri uri) {
        if (null == uri) {
            return "";
        }
        String path = "";
        String tempStr = uri.toString();

        if (tempStr.substring(0, 7).equals("file://")) {
            path = tempStr.substring(7, tempStr.length());
        } else if (tempStr.substring(0, 10).equals("content://")) {
            path = getImagePathFromUri(uri);
        }
        path = path.replaceAll("%20", " ");

        return path;
    }

    /**
     * 根据图片URI返回图片绝对路径
     *
     * @param soruceuri
     * @return
     */
    private String getImagePathFromUri(Uri soruceuri) {
        String path = "";
        ContentResolver resolver = getContentResolver();

        String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA};
        // Reads the DATA column of the first row; the path stays empty if the query returns no
        // cursor or no row, and the cursor is closed whenever one was returned.
        Cursor cursor = resolver.query(soruceuri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    @BindView(R2.id.pb_front)
    ProgressBar pbFront;

    private static final String UPLOAD_FOR_FRONT = "front";

    private static final String UPLOAD_FOR_BACK = "back";

    /**
     * Per-side upload states: INIT allows picking, LOADING accepts progress updates and SUCCESS
     * holds a URL. The handler, onUploadSuccess, onUploadFail and the close buttons move a side
     * between them.
     */
    private static final int STATUS_INIT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_SUCCESS = 3;

    @BindView(R2.id.cover_back)
    View coverBack;
    @BindView(R2.id.cover_front)
    View coverFront;

    private int statusFront = STATUS_INIT;
    private int statusBack = STATUS_INIT;

    /**
     * Server URLs of the uploaded photos, empty until the matching onUploadSuccess; checkComplete
     * and confirm read them.
     */
    private String urlFront = "";
    private String urlBack = "";

    /**
     * Created during field initialization on the main thread, so its no-argument constructor binds
     * it to the main looper and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String which = (String) msg.obj;
            if (UPLOAD_FOR_FRONT.equals(which)) {
                // An upload starts only from INIT, so a message for a side that is already loading
                // or uploaded starts nothing, though the HUD is still dismissed below.
                if (STATUS_INIT == statusFront) {
                    statusFront = STATUS_LOADING;
                    coverFront.setVisibility(View.VISIBLE);
                    closeFront.setVisibility(View.GONE);
                    pbFront.setProgress(0);
                    // Each side uploads its own file derived from TEMP_PATH. Each upload is started only
                    // after its own message arrives, once saveBitmap for that image has returned.
                    mPresenter.uploadImg(UPLOAD_FOR_FRONT, new File(TEMP_PATH + "_" + UPLOAD_FOR_FRONT));
                }
            } else if (UPLOAD_FOR_BACK.equals(which)) {
                if (STATUS_INIT == statusBack) {
                    statusBack = STATUS_LOADING;
                    coverBack.setVisibility(View.VISIBLE);
                    closeBack.setVisibility(View.GONE);
                    pbBack.setProgress(0);
                    mPresenter.uploadImg(UPLOAD_FOR_BACK, new File(TEMP_PATH + "_" + UPLOAD_FOR_BACK));
                }
            }
            LogUtils.i("temp",TEMP_PATH);

            getProgressHUD().dismiss();
        }
    };

    @BindView(R2.id.pb_back)
    ProgressBar pbBack;

    @Override
    public void onUpdateUploadProgress(String which, double percent) {
        if (UPLOAD_FOR_FRONT.equals(which)) {
            if (STATUS_LOADING == statusFront) {
                int progress = (int) (percent * 100);
                pbFront.setProgress(progress);
            }
        } else if (UPLOAD_FOR_BACK.equals(which)) {
            if (STATUS_LOADING == statusBack) {
                int progress = (int) (percent * 100);
                pbBack.setProgress(progress);
            }
        }
    }

    @Override
    public void onUploadSuccess(String which, String url) {
        // Stores the URL, shows the uploaded image and its close button, clears the cover and
        // progress, and rechecks the form.
        if (UPLOAD_FOR_FRONT.equals(which)) {
            statusFront = STATUS_SUCCESS;
            urlFront = url;
            coverFront.setVisibility(View.GONE);
            closeFront.setVisibility(View.VISIBLE);
            pbFront.setProgress(0);
            imageFront.setImageURI(url);
            checkComplete();
        } else if (UPLOAD_FOR_BACK.equals(which)) {
            statusBack = STATUS_SUCCESS;
            urlBack = url;
            coverBack.setVisibility(View.GONE);
            closeBack.setVisibility(View.VISIBLE);
            pbBack.setProgress(0);
            imageBack.setImageURI(url);
            checkComplete();
        }
    }

    @Override
    public void onUploadFail(String key) {
        // Returns the side to INIT with an empty URL so the slot can be picked again, and shows a
        // failure toast.
        if (UPLOAD_FOR_FRONT.equals(key)) {
            statusFront = STATUS_INIT;
            urlFront = "";
            closeFront.setVisibility(View.GONE);
            coverFront.setVisibility(View.GONE);
            BaseToast.showShort("图片上传失败！");
        } else if (UPLOAD_FOR_BACK.equals(key)) {
            statusBack = STATUS_INIT;
            urlBack = "";
            closeBack.setVisibility(View.GONE);
            coverBack.setVisibility(View.GONE);
            BaseToast.showShort("图片上传失败！");
        }
    }
}
