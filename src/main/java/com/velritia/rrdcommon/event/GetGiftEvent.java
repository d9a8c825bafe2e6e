package com.velritia.rrdcommon.event;

/**
 * A gift is waiting (show the gift icon) or not (hide it).
 */
public class GetGiftEvent extends BaseEvent {

    /**
     * True shows the gift icon, false hides it.
     */
    private boolean show;

    public GetGiftEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
