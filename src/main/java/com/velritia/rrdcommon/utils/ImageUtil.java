package com.velritia.rrdcommon.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pictures: from a content uri, a file, the network or a view, and to a file.
 */
public class ImageUtil {

    /**
     * The file path behind an album uri; a file uri gives its own path.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        // A file uri already holds the path; only other uris go to the media store.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // The cursor is closed by try-with-resources; a null cursor or no row falls back to the
        // uri's own path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider has no data column.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return uri.getPath();
    }

    public static void getBitmap(Context context, String url, final ImageListener listener) {
        new BitmapDownloader().download(url, new BitmapDownloader.ImageLoadedListener() {
            @Override
            public void imageLoaded(Bitmap bitmap) {
                // BitmapDownloader gives null both for a failed download and for data that is not
                // a picture.
                if (bitmap == null) {
                    listener.onFail(new IOException("图片加载失败"));
                } else {
                    listener.onSuccess(bitmap);
                }
            }
        });
    }

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Re-encodes as JPEG, lowering the quality until the picture is under maxSizeMb megabytes.
     */
    public static Bitmap compressImage(Bitmap bitmap, int maxSizeMb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps 100, 90, down to 10, so at 10 the result can still be over the limit; 1 MB
        // is 1048576 bytes.
        while (out.size() > maxSizeMb * 1024 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // Decoded again from the JPEG bytes: the same width and height as the input, only with the
        // JPEG loss.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // Parent folders are made first; a failed write is logged, not thrown.
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
        }
    }

    /**
     * The view drawn into a bitmap of its size; null for a view that has no size yet.
     */
    public static Bitmap printImage(View view) {
        // Before layout width and height are 0, and createBitmap would throw for them.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // Four bytes per pixel, keeping transparency: 1080x1920 takes 8294400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
