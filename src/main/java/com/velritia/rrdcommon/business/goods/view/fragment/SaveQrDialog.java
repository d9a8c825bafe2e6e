/*
 * Dialog that shows a goods item's image, title, price, shop name and a QR code of its H5 URL, and
 * can save the printable panel ll_print to the gallery as an image. setmInfo must put the
 * GoodsInfo into the arguments before initView reads it. The save button goes through a
 * storage-permission activity and saves in onActivityResult on RESULT_OK. A long press on the
 * panel instead asks for confirmation and then saves directly. Saving renders ll_print to a
 * bitmap, writes it through AppTools, toasts the outcome and dismisses on success.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.BitmapDownloader;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 商品二维码弹窗，可保存到相册
 */
public class SaveQrDialog extends BaseDialogFragment {
    @BindView(R.id.img)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_goods_del_price)
    TextView tv_goods_del_price;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.ll_print)
    View ll_print;
    private OnBtnClickListener mListener;
    private String imgUrl;
    /**
     * Request code that routes the permission activity's result to saveToGallery in
     * onActivityResult.
     */
    private static final int REQUEST_PERMISSION = 2000;

    public SaveQrDialog() {
    }

    interface OnBtnClickListener {
        void onclick();
    }


    public static SaveQrDialog newInstance() {
        return new SaveQrDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_save_shop_qrcode;
    }

    /**
     * Reuses any existing arguments bundle so its other entries survive, and stores the GoodsInfo
     * under the key goodsInfo.
     */
    public void setmInfo(GoodsInfo mInfo) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable("goodsInfo", mInfo);
        setArguments(bundle);
    }

    /**
     * Throws NullPointerException if setmInfo was never called, since the fragment then has no
     * arguments.
     */
    public GoodsInfo getmInfo() {
        return (GoodsInfo) getArguments().getSerializable("goodsInfo");
    }

    @Override
    protected void initView() {
        super.initView();
        GoodsInfo mInfo = getmInfo();

        if (!TextUtils.isEmpty(mInfo.getImg())) {
            simpleDraweeView.setImageURI(BaseURLConstant.parseImageUrl(mInfo.getImg()));
        }
        if (!TextUtils.isEmpty(mInfo.getTitle())) {
            tv_goods_name.setText(mInfo.getTitle());
        } else {
            tv_goods_name.setText("");
        }
        //! 显示价格
        if (!TextUtils.isEmpty(mInfo.getUmp_price())) {
            // Zero is the fallback when ump_price does not parse. Example: ump_price 59.9 with
            // price 79 shows ￥59.9 beside a struck-through ￥79, while ump_price 0 or unparsable
            // text shows ￥79 alone with the old-price view hidden.
            double umpPrice = 0;
            try {
                umpPrice = Double.valueOf(mInfo.getUmp_price());
            } catch (Exception e) {
            }
            if (umpPrice > 0) {
                tv_goods_price.setText("￥" + mInfo.getUmp_price());
                tv_goods_del_price.setVisibility(View.VISIBLE);
                tv_goods_del_price.setText("￥" + mInfo.getPrice());
                tv_goods_del_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tv_goods_price.setText("￥" + mInfo.getPrice());
                // INVISIBLE rather than GONE keeps the old-price view's space in the layout.
                tv_goods_del_price.setVisibility(View.INVISIBLE);
            }
        } else {
            tv_goods_price.setText("￥" + mInfo.getPrice());
            tv_goods_del_price.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(mInfo.getShop_name())) {
            tv_shop_name.setText(mInfo.getShop_name());
        } else {
            tv_shop_name.setText("");
        }

        String qrcode = mInfo.getH5Url();
        // The concatenation means createImage always receives a string; a null URL is encoded as
        // the text null.
        Bitmap mBitmap = CodeUtils.createImage("" + qrcode, 100, 100, null);
        iv_qrcode.setImageBitmap(mBitmap);

        ll_print.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDialog();
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
    }


    @OnClick(R.id.btn_save)
    void onSaveClick() {
        // Rapid repeat taps are dropped by AppTools.isFastDoubleClick before the permission screen
        // is launched.
        if (!AppTools.isFastDoubleClick()) {
            requestStoragePermission();
        }
    }

    @OnClick(R.id.view_container)
    void outside() {
        dismiss();
    }

    /**
     * If rendering the panel yields no bitmap, nothing happens and no toast is shown; an empty
     * path from saveImageToGallery counts as failure and keeps the dialog open.
     */
    private void saveToGallery() {
        Bitmap bitmap = ImageUtil.printImage(ll_print);
        if (bitmap != null) {
            String photoUrl = AppTools.saveImageToGallery(getContext(), bitmap);
            if (!TextUtils.isEmpty(photoUrl)) {
                BaseToast.showShort("成功保存到相册");
                dismiss();
            } else {
                BaseToast.showShort("保存失败");
            }
        }
    }


    private void requestStoragePermission() {
        Intent intent = new Intent(getContext(), RequestPermissionActivity.class);
        intent.putExtra(RequestPermissionActivity.EXTRA_PERMISSION_ACTION, RequestPermissionActivity.ACTION_STORAGE);
        startActivityForResult(intent, REQUEST_PERMISSION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case REQUEST_PERMISSION:
                // Any other result code leaves the dialog open without saving.
                if (Activity.RESULT_OK == resultCode) {
                    saveToGallery();
                }
                break;
        }
    }


    private void saveInGallery() {
        if (!TextUtils.isEmpty(imgUrl)) {
            getProgressHUD().showLoadingProgressHUD();
            BitmapDownloader downloader = new BitmapDownloader();
            downloader.download(imgUrl, new BitmapDownloader.ImageLoadedListener() {
                @Override
                public void imageLoaded(Bitmap bitmap) {
                    getProgressHUD().dismiss();
                    if (bitmap != null) {
                        String photoUrl = AppTools.saveImageToGallery(getContext(), bitmap);
                        if (!TextUtils.isEmpty(photoUrl)) {
                            BaseToast.showShort("成功保存到相册.");
                        } else {
                            BaseToast.showShort("保存失败");
                        }
                    } else {
                        BaseToast.showShort("图片下载失败");
                    }
                }
            });
        }
    }


    /**
     * Two-button confirmation: cancel only closes it, and confirm closes it and then saves. This
     * path does not go through the permission activity.
     */
    private void showDialog() {
        CommonDialogsInBase commonDialogsInBase = new CommonDialogsInBase();
        commonDialogsInBase.displayTwoBtnDialog(getActivity(), null, "取消", "确定", "保存到手机相册", new OnBtnClickL() {
            @Override
            public void onBtnClick(DialogInterface dialog) {
                dialog.cancel();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick(DialogInterface dialog) {
                dialog.cancel();
                saveToGallery();
            }

        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }
}
