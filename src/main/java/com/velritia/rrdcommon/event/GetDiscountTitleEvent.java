package com.velritia.rrdcommon.event;

/**
 * A cart group's discount activity was shown: its title and id.
 */
public class GetDiscountTitleEvent extends BaseEvent {

    private String title;
    private String id;

    /**
     * Both values are stored as given. The id names the discount activity the title belongs to.
     */
    public GetDiscountTitleEvent(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
