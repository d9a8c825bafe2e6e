package cn.veltelio.common.domain.trackEvent;

/**
 * The app was opened by a marketing link: l the links, ak activity key, ps the link's parameters,
 * p "global key,,time,,", pp time.
 */
public class MLinkEvent extends TrackEvent {

    public String l;
    public String ak;
    public String ps;
    /**
     * p joins the global key and the time, each followed by two commas.
     */
    public String p;
    public String pp;

    public MLinkEvent() {
        super("mlink");
    }
}
