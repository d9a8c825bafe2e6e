package cn.veltelio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A feed ad as a view: a title, the advertiser's name and one or more pictures, which the
 * subclasses arrange. A picture slot stays grey until its image has loaded.
 */
public abstract class FeedAdView extends LinearLayout {

    protected final TextView titleView;
    protected final TextView companyView;
    protected final ImageView[] imageViews;

    /**
     * pictures sets how many image slots exist and each subclass must place every one; 0 leaves
     * imageViews empty.
     */
    protected FeedAdView(Context context, int pictures) {
        super(context);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        companyView = new TextView(context);
        companyView.setTextColor(0xFF999999);
        companyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Slots start grey and empty; setImage fills them later, one at a time.
        imageViews = new ImageView[pictures];
        for (int i = 0; i < pictures; i++) {
            imageViews[i] = new ImageView(context);
            imageViews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews[i].setBackgroundColor(0xFFEEEEEE);
        }
    }

    /**
     * dp to pixels, rounded: 12 dp at density 2.75 is 33 px.
     */
    protected int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The title above the advertiser's name. */
    protected LinearLayout textColumn() {
        // A new column on every call; calling it twice would add titleView to a second parent,
        // which Android rejects with an exception.
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.addView(titleView);
        column.addView(companyView);
        return column;
    }

    /** A slot this view does not have is left out. */
    void setImage(int index, Bitmap bitmap) {
        if (index < imageViews.length) {
            imageViews[index].setImageBitmap(bitmap);
        }
    }

    void setTitleText(String title) {
        titleView.setText(title);
    }

    void setCompanyText(String company) {
        companyView.setText(company);
    }
}
