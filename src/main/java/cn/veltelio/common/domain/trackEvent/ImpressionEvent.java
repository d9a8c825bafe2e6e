package cn.veltelio.common.domain.trackEvent;

/**
 * Marketing was shown: l what, ak activity key, st time.
 */
public class ImpressionEvent extends TrackEvent {

    public String l;
    public String ak;
    public String st;

    public ImpressionEvent() {
        // Sent as kind impression; l, ak and st form the record.
        super("impression");
    }
}
