package cn.veltelio.common.domain.trackEvent;

/**
 * A marketing window (the place for a key) was shown: p the window key.
 */
public class WindowKeyEvent extends TrackEvent {

    public String p;

    public WindowKeyEvent() {
        // Sent as kind window_key; p alone makes up the record.
        super("window_key");
    }
}
