package cn.veltelio.advertisement.feed;

import android.content.Context;

import cn.veltelio.FeedAdView;

/**
 * A feed ad with its picture right of the title and advertiser.
 */
public class AdViewWithRightPic extends FeedAdView {

    public AdViewWithRightPic(Context context) {
        super(context, 1);
        setOrientation(HORIZONTAL);
        // Added first so it sits left; weight 1 gives it what the 112 dp picture and 10 dp gap
        // leave.
        addView(textColumn(), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LayoutParams picture = new LayoutParams(dp(112), dp(80));
        picture.leftMargin = dp(10);
        addView(imageViews[0], picture);
    }
}
