package cn.veltelio;

import cn.veltelio.common.domain.response.Marketing;

/**
 * Tracks feed ads shown and clicked; an ad is named by where it leads (its deep link, else its
 * page).
 */
final class AdTrack {

    private AdTrack() {
    }

    static void onActionClick(Marketing marketing) {
        EventTracker.sendClickEvent(landing(marketing), marketing.ak);
    }

    static void onImpression(Marketing marketing) {
        EventTracker.sendImpressionEvent(landing(marketing), marketing.ak);
    }

    /**
     * The deep link wins unless it is null or empty; then the page is used, even when that is null
     * too.
     */
    private static String landing(Marketing marketing) {
        return marketing.getDu() != null && !marketing.getDu().isEmpty() ? marketing.getDu() : marketing.getAu();
    }
}
