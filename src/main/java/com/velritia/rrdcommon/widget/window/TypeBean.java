package com.velritia.rrdcommon.widget.window;

/**
 * A choice of a type filter (a record type of a list): its id and name.
 */
public class TypeBean {

    private String id;
    /**
     * This is the text of the type's tag in TypeSelectWindow. id is only carried along.
     */
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
