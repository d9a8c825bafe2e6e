/*
 * Stacks a three-picture feed ad vertically: the title, then a row holding the superclass's three
 * picture slots, then the advertiser's name.
 */
package cn.veltelio.advertisement.feed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.veltelio.FeedAdView;

/**
 * A feed ad with a row of three pictures between the title and the advertiser.
 */
public class AdViewWith3Pic extends FeedAdView {

    public AdViewWith3Pic(Context context) {
        super(context, 3);
        setOrientation(VERTICAL);
        addView(titleView);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < imageViews.length; i++) {
            // A width of 0 with weight 1 gives each of the three pictures an equal share of the
            // row.
            LayoutParams picture = new LayoutParams(0, dp(80), 1);
            // Margins go only between pictures, so the first one sits flush left.
            picture.leftMargin = i == 0 ? 0 : dp(4);
            row.addView(imageViews[i], picture);
        }
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = dp(8);
        rowParams.bottomMargin = dp(8);
        addView(row, rowParams);
        addView(companyView);
    }
}
