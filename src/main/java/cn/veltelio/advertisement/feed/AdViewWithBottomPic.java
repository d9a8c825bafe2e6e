package cn.veltelio.advertisement.feed;

import android.content.Context;

import cn.veltelio.FeedAdView;

/**
 * A feed ad with one wide picture between the title and the advertiser.
 */
public class AdViewWithBottomPic extends FeedAdView {

    public AdViewWithBottomPic(Context context) {
        super(context, 1);
        setOrientation(VERTICAL);
        addView(titleView);
        // Fills the width at 160 dp tall, with 8 dp above and below separating it from the texts.
        LayoutParams picture = new LayoutParams(LayoutParams.MATCH_PARENT, dp(160));
        picture.topMargin = dp(8);
        picture.bottomMargin = dp(8);
        addView(imageViews[0], picture);
        addView(companyView);
    }
}
