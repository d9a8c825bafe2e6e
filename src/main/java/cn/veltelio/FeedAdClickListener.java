package cn.veltelio;

import android.view.View;

import cn.veltelio.common.domain.response.Marketing;

/**
 * A click on a feed ad view opens the marketing it shows.
 */
class FeedAdClickListener implements View.OnClickListener {

    final String adKey;
    final Marketing marketing;

    /**
     * The key and marketing are fixed at creation; a view reused for another ad needs a new
     * listener.
     */
    FeedAdClickListener(String adKey, Marketing marketing) {
        this.adKey = adKey;
        this.marketing = marketing;
    }

    @Override
    public void onClick(View v) {
        FeedAdManager.onFeedAdClick(adKey, v, marketing);
    }
}
