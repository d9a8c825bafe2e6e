/*
 * Holds one county, the leaf of the region tree under City: an id and a name, each a string that
 * stays null until its setter is called.
 */
package com.velritia.rrdcommon.widget.addresspicker.entity;

/**
 * A county (district) of the region list.
 */
public class County {

    private String area_id;
    private String name;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
