package cn.veltelio.advertisement.feed;

import android.content.Context;

import cn.veltelio.FeedAdView;

/**
 * A feed ad with its picture left of the title and advertiser.
 */
public class AdViewWithLeftPic extends FeedAdView {

    public AdViewWithLeftPic(Context context) {
        super(context, 1);
        setOrientation(HORIZONTAL);
        LayoutParams picture = new LayoutParams(dp(112), dp(80));
        picture.rightMargin = dp(10);
        addView(imageViews[0], picture);
        // Width 0 with weight 1 gives the texts all width left after the 112 dp picture and
        // margin.
        addView(textColumn(), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
