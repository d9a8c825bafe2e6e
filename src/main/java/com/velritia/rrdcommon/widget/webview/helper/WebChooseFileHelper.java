/*
 * Lets a WebView page's file input get an image from the photo album or the camera. createCallBack
 * gives the chrome client a callback that stores the page's pending ValueCallback (the old
 * single-Uri form or the Android 5 array form) and then shows an action sheet. A choice first
 * starts RequestPermissionActivity. Its result, which the host Activity forwards to
 * onActivityResult, opens the album or the camera, and that second result goes through
 * handleResult to answer and clear the pending callback. mImgUri carries the camera output Uri
 * from the launch to the photo result, so both steps must run on the same instance.
 */
package com.velritia.rrdcommon.widget.webview.helper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.chinatelecom.dialoglibrary.listener.OnOperItemClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.webview.BaseWebChromeClient;

import java.io.File;

public class WebChooseFileHelper {
    /**
     * Codes 1001 and 1002 mark media results, and 1004 and 1005 mark permission results.
     * onActivityResult ignores any other code, so these must not clash with codes the host
     * Activity uses for its own requests.
     */
    private static final int REQUEST_CODE_MEDIA_FROM_ALBUM = 1001;
    private static final int REQUEST_CODE_MEDIA_TAKE_PHOTO = 1002;
    /**
     * Camera output goes under this one name at the root of external storage, so every capture
     * uses the same path.
     */
    private static final String TMP_PATH = "user_head_pic.png";
    private Activity mContext;
    /**
     * Pending answer for the single-Uri chooser; set by createCallBack and cleared by handleResult
     * after one use.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Holds the Uri the camera writes to between the launch and the photo result; it stays
     * Uri.EMPTY until a camera path runs.
     */
    private Uri mImgUri = Uri.EMPTY;
    /**
     * Pending answer for the Android 5 chooser, which takes an array of Uris.
     */
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private static final int REQUEST_CAMERA_PERMISSION = 1004;//相机
    private static final int REQUEST_READ_INFO_PERMISSION = 1005;//读取内存卡

    public WebChooseFileHelper(Activity context) {
        mContext = context;
    }

    private void takeImgByCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            doTakePhotoIn7(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + TMP_PATH);
        } else {
            final Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //用户头像存储的路径
            mImgUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + TMP_PATH));
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImgUri);
            mContext.startActivityForResult(openCameraIntent, REQUEST_CODE_MEDIA_TAKE_PHOTO);
        }
    }

    private void selectImgFromAlbum() {
        try {
            // ACTION_PICK on the images collection returns the chosen image's content Uri as the
            // result Intent's data. If no app handles it, the start throws and the toast is shown.
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            mContext.startActivityForResult(intent, REQUEST_CODE_MEDIA_FROM_ALBUM);
        } catch (Exception e) {
            BaseToast.showShort("手机未安装相册");
            ExceptionUtil.showException(e);
        }
    }

    /**
     * Inserts a MediaStore row pointing at imagePath and passes the returned content Uri to the
     * camera. If insert returns null, takePhoto still opens the camera without EXTRA_OUTPUT and
     * mImgUri stays null, so the page is answered with no file.
     */
    private void doTakePhotoIn7(String imagePath) {
        try {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            contentValues.put(MediaStore.Images.Media.DATA, imagePath);
            mImgUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            takePhoto(REQUEST_CODE_MEDIA_TAKE_PHOTO, mImgUri);
        } catch (Exception e) {
            // Any failure here answers the page with null at once, so it is not left waiting.
            e.printStackTrace();
            handleResult(null);
        }
    }


    private void takePhoto(int requestCode, Uri URI) {
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grant flags let the camera app write to the content Uri produced for Android N and
        // later.
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (null != URI) {
            it.putExtra(MediaStore.EXTRA_OUTPUT, URI);
            it.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        }
        mContext.startActivityForResult(it, requestCode);
    }

    //显示选择 拍照或相册的框
    private void displayChoosePicDialog() {
        String[] items = mContext.getResources().getStringArray(R.array.item_pic);
        // Position 0 leads to the camera and 1 to the album (see onItemSelected). The button and
        // cancel listeners both answer the page with null, which releases its chooser.
        DialogUtil.showActionSheetDialog(mContext, items, new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(position);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleResult(null);
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                handleResult(null);
            }
        });
    }

    /**
     * Positions other than 0 and 1 start nothing.
     */
    private void onItemSelected(int pos) {
        switch (pos) {
            case 0:
                requestScanPermission();
                break;
            case 1:
                requestStoragePermission();
                break;
            default:
                break;
        }
    }

    /**
     * 请求相机权限
     */
    private void requestScanPermission() {
        // Under code 1004, a RESULT_OK reply opens the camera and any other reply answers the page
        // with null.
        Intent intent = new Intent(mContext, RequestPermissionActivity.class);
        intent.putExtra(RequestPermissionActivity.EXTRA_PERMISSION_ACTION, RequestPermissionActivity.ACTION_CAMERA);
        mContext.startActivityForResult(intent, REQUEST_CAMERA_PERMISSION);
    }

    /**
     * 请求读取内容卡的权限
     */
    private void requestStoragePermission() {
        // Under code 1005, a RESULT_OK reply opens the album and any other reply answers the page
        // with null.
        Intent intent = new Intent(mContext, RequestPermissionActivity.class);
        //读取内存卡权限
        intent.putExtra(RequestPermissionActivity.EXTRA_PERMISSION_ACTION, RequestPermissionActivity.ACTION_STORAGE);
        mContext.startActivityForResult(intent, REQUEST_READ_INFO_PERMISSION);
    }

    /**
     * Both callback methods overwrite the stored ValueCallback, so a second request that arrives
     * before the first is answered replaces it without answering the first.
     */
    public BaseWebChromeClient.OpenFileChooserCallBack createCallBack() {
        return new BaseWebChromeClient.OpenFileChooserCallBack() {
            @Override
            public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                displayChoosePicDialog();
            }

            @Override
            public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                mUploadMessageForAndroid5 = filePathCallback;
                displayChoosePicDialog();
                // Returning true reports that this helper has taken the request; the answer comes
                // later through handleResult.
                return true;
            }
        };
    }

    /**
     * A null uri (cancelled or failed) answers the pending callback with null, so the page can ask
     * again. Each callback is cleared after use so it is invoked at most once.
     */
    private void handleResult(Uri uri) {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        }
        if (mUploadMessageForAndroid5 != null) {
            // A single Uri becomes a one-element array, and null is passed as null, not as an
            // empty array.
            mUploadMessageForAndroid5.onReceiveValue(uri == null ? null : new Uri[]{uri});
            mUploadMessageForAndroid5 = null;
        }
    }

    /**
     * The host Activity must forward its results here. A non-OK result for the two media codes, or
     * a refused permission, answers the pending callback with null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_MEDIA_FROM_ALBUM:
                if (Activity.RESULT_OK == resultCode) {
                    // For the album, the picked image is the result Intent's data Uri.
                    handleResult(data.getData());
                } else {
                    handleResult(null);
                }
                break;
            case REQUEST_CODE_MEDIA_TAKE_PHOTO:
                if (Activity.RESULT_OK == resultCode) {
                    // For the camera, the Uri saved at launch is returned, since the image was
                    // written there.
                    handleResult(mImgUri);
                } else {
                    handleResult(null);
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
                if (Activity.RESULT_OK == resultCode) {
                    // A granted permission only starts the next activity; the page is answered
                    // later, when that result arrives under 1002 or 1001.
                    takeImgByCamera();
                } else {
                    handleResult(null);
                }
                break;
            case REQUEST_READ_INFO_PERMISSION:
                if (Activity.RESULT_OK == resultCode) {
                    selectImgFromAlbum();
                } else {
                    handleResult(null);
                }
                break;
            default:
                break;
        }
    }
}
