package cn.veltelio.common.domain.trackEvent;

/**
 * Marketing was shared: l from what, sa where to, ak activity key, nw the network, st time.
 */
public class SocialEvent extends TrackEvent {

    public String l;
    public String sa;
    public String ak;
    public String nw;
    public String st;

    public SocialEvent() {
        // Sent as kind social; its five public fields form the record.
        super("social");
    }
}
