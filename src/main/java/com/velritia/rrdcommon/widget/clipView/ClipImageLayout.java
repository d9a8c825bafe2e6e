/*
 * Shows a bitmap in an ImageView driven by one shared Matrix and dims everything outside a centred
 * square frame. setImageBitmap defers fitToFrame with post, so the frame is worked out only once
 * layout has given the view a size. Touch moves then add translations to that same matrix.
 * dispatchDraw paints the dimming over the child on each frame, and clip renders the child into a
 * bitmap the size of the view and cuts out the frame's rectangle.
 */
package com.velritia.rrdcommon.widget.clipView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A picture under a square frame: the picture is fitted to the width and can be dragged, the
 * outside of the frame is dimmed, and clip() gives the part inside the frame.
 */
public class ClipImageLayout extends FrameLayout {

    private final ImageView mImageView;
    /**
     * Holds the picture's scale and offset: fitToFrame resets it with setScale, and drags only add
     * translations, so the scale is set once per bitmap.
     */
    private final Matrix mMatrix = new Matrix();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHorizontalPadding;
    private float mLastX;
    private float mLastY;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20 dp in pixels, the gap the frame keeps on each side of the view's shorter dimension;
        // at density 3 this is 60 px.
        mHorizontalPadding = (int) (20 * getResources().getDisplayMetrics().density);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mImageView.setImageBitmap(bitmap);
        // Posted so that fitToFrame runs after layout; before layout getWidth is 0, and fitToFrame
        // would return without fitting.
        post(new Runnable() {
            @Override
            public void run() {
                fitToFrame();
            }
        });
    }

    /** The picture scaled so that it covers the frame, centred on it. */
    private void fitToFrame() {
        if (mImageView.getDrawable() == null || getWidth() == 0) {
            return;
        }
        Rect frame = getFrame();
        float dw = mImageView.getDrawable().getIntrinsicWidth();
        float dh = mImageView.getDrawable().getIntrinsicHeight();
        // The larger ratio makes the picture cover the frame in both directions: a 1000x500
        // picture on a 600 px frame gives max(0.6, 1.2) = 1.2, so it becomes 1200x600 and
        // overhangs on the left and right.
        float scale = Math.max(frame.width() / dw, frame.height() / dh);
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(frame.centerX() - dw * scale / 2, frame.centerY() - dh * scale / 2);
        mImageView.setImageMatrix(mMatrix);
    }

    private Rect getFrame() {
        // Side of the square is the shorter view side less the padding on both sides: a 1080x1920
        // view with 60 px padding gives 960, with left 60 and top (1920-960)/2 = 480.
        int size = Math.min(getWidth(), getHeight()) - 2 * mHorizontalPadding;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Only moves change the matrix; down and up just record the position, so each new drag
            // starts from where the finger lands without a jump.
            mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
            mImageView.setImageMatrix(mMatrix);
        }
        mLastX = event.getX();
        mLastY = event.getY();
        // Returning true claims every touch, so the layout keeps receiving the moves of a drag.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Rect frame = getFrame();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xAA000000);
        // Four rectangles dim the strips above and below the frame and the parts to its left and
        // right, leaving the frame itself clear before its white outline is drawn.
        canvas.drawRect(0, 0, getWidth(), frame.top, mPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(frame, mPaint);
    }

    /** The part of the picture inside the frame. */
    public Bitmap clip() {
        // The image view is drawn at full view size, so frame coordinates map directly to bitmap
        // pixels, and the view's draw applies the current matrix.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mImageView.draw(new Canvas(bitmap));
        Rect frame = getFrame();
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }
}
