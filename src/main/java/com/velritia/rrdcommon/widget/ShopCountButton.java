/*
 * A quantity stepper: an editable number field between a minus and a plus button, inflated from a
 * layout and bound to its child views in init() before any listener is attached. mCount holds the
 * stored quantity. The buttons step it within 1..maxCount, and setCount or the done/Enter key set
 * it directly, each reporting the value through OnCountChangeListener, while setCountNoEvent
 * changes it silently. A text watcher caps the shown text at maxCount while the user types, and
 * setBtnState enables or greys the buttons from whichever count it is given.
 */
package com.velritia.rrdcommon.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.utils.StringUtil;

public class ShopCountButton extends LinearLayout {

    /**
     * Default upper bound for maxCount when setMaxCount is never called.
     */
    private static final int MAX_LENGTH = 99999;
    /**
     * Stored quantity that clicks step from; starts at 1, which is also the floor reduce()
     * enforces.
     */
    private int mCount = 1;
    @BindView(R2.id.txt_counter)
    EditText mTxtCounter;
    @BindView(R2.id.btn_reduce)
    Button btnReduce;
    @BindView(R2.id.btn_plus)
    Button btnPlus;
    private OnCountChangeListener mListener;
    private int maxCount = MAX_LENGTH;

    public ShopCountButton(Context context) {
        super(context);
        init();
    }

    public ShopCountButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopCountButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShopCountButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setOnCountChangeListener(OnCountChangeListener mListener) {
        this.mListener = mListener;
    }

    private void init() {
        setOrientation(HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true the layout's children become direct children of this
        // LinearLayout, so bind() can find them on view.
        View view = inflater.inflate(R.layout.view_shop_count, this, true);
        // Must run before the listeners below, since it fills mTxtCounter, btnReduce and btnPlus.
        ButterKnife.bind(this, view);

        mTxtCounter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The key-code branch covers keyboards that send Enter instead of the done action;
                // event may be null, so it is checked first.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Unlike typing, confirming stores the parsed text as the new count and
                    // reports it; no clamp is applied here, but the text watcher has already
                    // capped the shown text at maxCount.
                    mCount = StringUtil.parseInt(mTxtCounter.getText().toString());
                    if (mListener != null) {
                        mListener.onCountChange(mCount);
                    }
                    // Returning true marks the action as handled.
                    return true;
                }
                return false;
            }
        });
        mTxtCounter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing alone does not update mCount; only confirming with done or Enter stores the
                // shown value for the next plus or minus click.
                int count = StringUtil.parseInt(editable.toString());
                if (count > maxCount) {
                    // Replacing the text re-enters this watcher with the capped value, which
                    // passes the check, so it stops after one round; e.g. typing 123456 under the
                    // default cap shows 99999.
                    mTxtCounter.setText(String.valueOf(maxCount));
                    mTxtCounter.setSelection(mTxtCounter.length());
                }
                // Uses the typed count rather than mCount, so the buttons follow what is on screen
                // before it is confirmed.
                setBtnState(count);
            }
        });
    }

    @OnClick(R2.id.btn_reduce)
    void reduce() {
        // Example: from 2 this gives 1 and disables minus; from 1 it drops to 0 and is pulled back
        // to 1, so the listener still fires with 1.
        mCount--;
        if (mCount <= 1) {
            mCount = 1;
        }
        setBtnState(mCount);
        setCountText();
    }

    private void setBtnState(int currentCount) {
        if (currentCount <= 1) {
            btnReduce.setEnabled(false);
            btnReduce.setTextColor(Color.parseColor("#bdbdbd"));
        } else {
            btnReduce.setEnabled(true);
            btnReduce.setTextColor(Color.parseColor("#333333"));
        }
        // At or above maxCount plus is disabled, so a count set past the cap still shows plus as
        // unusable.
        if (currentCount >= maxCount) {
            btnPlus.setEnabled(false);
            btnPlus.setTextColor(Color.parseColor("#bdbdbd"));
        } else {
            btnPlus.setEnabled(true);
            btnPlus.setTextColor(Color.parseColor("#333333"));
        }
    }

    @OnClick(R2.id.btn_plus)
    void plus() {
        mCount++;
        // Example with maxCount 5: from 4 this gives 5 and disables plus; from 5 it becomes 6 and
        // is pulled back to 5.
        if (mCount >= maxCount) {
            mCount = maxCount;
        }
        setBtnState(mCount);
        setCountText();
    }

    private void setCountText() {
        // setText runs the text watcher, which sets the button states again and caps the shown
        // text at maxCount.
        mTxtCounter.setText(String.valueOf(mCount));
        mTxtCounter.setSelection(mTxtCounter.length());
        // Fires on every click, even when clamping left the value unchanged.
        if (mListener != null) {
            mListener.onCountChange(mCount);
        }
    }

    private int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        // The value is stored and reported as given with no range check; only the shown text is
        // capped by the watcher.
        this.mCount = count;
        setBtnState(mCount);
        setCountText();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        // Button states are not refreshed here; the new cap applies from the next click, text edit
        // or set call.
        this.maxCount = maxCount;
    }

    /**
     * 设置选中数，不触发回调
     *
     * @param count
     */
    public void setCountNoEvent(int count) {
        mCount = count;
        // The text watcher still runs on this setText, but it never calls the listener, so no
        // change event is sent.
        mTxtCounter.setText(String.valueOf(mCount));
        mTxtCounter.setSelection(mTxtCounter.length());
        setBtnState(mCount);
    }


    /**
     * Receives the count after each plus or minus click, confirmed edit or setCount call.
     */
    public interface OnCountChangeListener {
        public void onCountChange(int counter);
    }
}
