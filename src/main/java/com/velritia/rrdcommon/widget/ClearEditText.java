/*
 * A watcher added in the constructor shows the clear drawable as the right compound drawable while
 * there is text and mClearIconEnabled holds. onTouchEvent treats a lift in the right padding area
 * as a tap on it. The other three compound drawables are kept on every toggle.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velritia.rrdcommon.R;

/**
 * An edit text with a clear icon at its end while it holds text; a tap on the icon empties it.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Told of every change of the text.
     */
    public interface ClearEditTextWatcher extends TextWatcher {
    }

    private final Drawable mClearDrawable;
    private boolean mClearIconEnabled = true;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_clear);
        // Bounds must be set here because setCompoundDrawables draws with the drawable's existing
        // bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClearIcon(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Text set from XML attributes arrives in the super constructor before the watcher exists.
        // That text keeps the icon hidden until the next change.
        showClearIcon(false);
    }

    /**
     * The interface adds no methods, so this is a typed addTextChangedListener.
     */
    public void addClearEditTextWatcher(ClearEditTextWatcher watcher) {
        addTextChangedListener(watcher);
    }

    /**
     * Turns the clear icon off (e.g. for a field that must not be changed) or on again.
     */
    public void setClearIconVisible(boolean visible) {
        mClearIconEnabled = visible;
        // The current length is reapplied, so enabling shows the icon at once if there is text.
        showClearIcon(length() > 0);
    }

    private void showClearIcon(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Index 0 is left, 1 top, 2 right and 3 bottom. Only the right slot is replaced.
        setCompoundDrawables(drawables[0], drawables[1], show && mClearIconEnabled ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taps clear the text only while the icon is shown. The total right padding includes the
        // icon, so a width of 300 with 48 gives x > 252.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // setText fires the watcher, which hides the icon. Returning true consumes the lift.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
