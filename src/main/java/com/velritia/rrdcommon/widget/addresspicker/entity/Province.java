/*
 * Holds one province, the top of the region tree: an id, a name and its cities, each City in turn
 * holding its counties.
 */
package com.velritia.rrdcommon.widget.addresspicker.entity;

import java.util.List;

/**
 * A province of the region list, with its cities.
 */
public class Province {

    private String area_id;
    private String name;
    /**
     * Null until setCities is called; the list passed in is stored as is, not copied.
     */
    private List<City> cities;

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

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
