/*
 * Holds one city of the region tree: its id, its name and the list of its counties, each a plain
 * field read and replaced through a getter and setter.
 */
package com.velritia.rrdcommon.widget.addresspicker.entity;

import java.util.List;

/**
 * A city of the region list, with its counties (districts).
 */
public class City {

    private String area_id;
    private String name;
    /**
     * Null until setCounties is called; the list passed in is stored as is, so the caller's later
     * changes show through getCounties.
     */
    private List<County> counties;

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

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
