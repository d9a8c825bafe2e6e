package cn.veltelio;

import android.content.Context;

/**
 * Follows the app's pages as they come to the front and leave it: the first page that comes to
 * the front sets the SDK up if the app has not.
 */
final class TrackAgent {

    private static final TrackAgent INSTANCE = new TrackAgent();

    static TrackAgent currentEvent() {
        return INSTANCE;
    }

    /**
     * Only fills in a missing setup; a context set earlier, by initialize or another page, is
     * kept.
     */
    void onResume(Context context) {
        if (MWConfiguration.getContext() == null) {
            MWConfiguration.initialize(context);
        }
    }

    /**
     * A page leaving the front changes nothing here; its view time is sent by EventTracker.
     */
    void onPause(Context context) {
    }
}
