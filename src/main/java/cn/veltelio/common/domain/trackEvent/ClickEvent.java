package cn.veltelio.common.domain.trackEvent;

/**
 * A click on marketing: l what was clicked, ak activity key, st time.
 */
public class ClickEvent extends TrackEvent {

    public String l;
    public String ak;
    public String st;

    public ClickEvent() {
        // Sent as kind click; l, ak and st form the record.
        super("click");
    }
}
