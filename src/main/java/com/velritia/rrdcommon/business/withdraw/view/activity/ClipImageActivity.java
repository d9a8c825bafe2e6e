/*
 * Shows a picture inside a clip layout and hands the clipped part back to the activity that
 * started this one. initView loads the bitmap from the intent's "path" extra and sets up the
 * navigation bar. The right-hand button clips the picture, writes it to the cache, stores the file
 * path in the result intent and finishes.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.content.Intent;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.widget.clipView.ClipImageLayout;

import java.io.File;

/**
 * 裁剪图片：显示 extra "path" 的图片，"确定" 把框内部分存成文件，以 "crop_image" 返回其路径
 */
public class ClipImageActivity extends BaseActivity {

    ClipImageLayout mClipImageLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithRightStrBtn("裁剪图片", "确定");
        mClipImageLayout.setImageBitmap(ImageUtil.getBitmap(getIntent().getStringExtra("path")));
    }

    void onRightBtnOfNavigationBarClick() {
        // The file name is fixed, so each confirm overwrites the previous crop. The caller must
        // read or copy the file before clipping again.
        File file = new File(getCacheDir(), "crop_image.jpg");
        // The bitmap is written before setResult and finish, so the file is complete by the time
        // the caller gets the result.
        ImageUtil.saveBitmap(mClipImageLayout.clip(), file.getAbsolutePath());
        Intent intent = new Intent();
        intent.putExtra("crop_image", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }
}
