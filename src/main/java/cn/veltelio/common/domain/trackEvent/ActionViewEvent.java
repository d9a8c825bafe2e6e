package cn.veltelio.common.domain.trackEvent;

/**
 * A page was viewed: l the page, t its title, ak activity key, st and et when it came to the
 * front and left it.
 */
public class ActionViewEvent extends TrackEvent {

    public String l;
    public String t;
    public String ak;
    public String st;
    public String et;

    public ActionViewEvent() {
        // Sent as kind action_view; the public fields below form the record.
        super("action_view");
    }
}
