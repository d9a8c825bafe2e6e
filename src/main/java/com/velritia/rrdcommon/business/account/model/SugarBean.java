package com.velritia.rrdcommon.business.account.model;

import java.util.List;

/**
 * The user's sugar points (糖积分): balance and the types its history can be filtered by.
 */
public class SugarBean {

    /**
     * Balance as text; parse it before doing any arithmetic on it.
     */
    private String mycrystal;
    private List<TypeListBean> type_list;

    public String getMycrystal() {
        return mycrystal;
    }

    public void setMycrystal(String mycrystal) {
        this.mycrystal = mycrystal;
    }

    public List<TypeListBean> getType_list() {
        return type_list;
    }

    public void setType_list(List<TypeListBean> type_list) {
        this.type_list = type_list;
    }

    /**
     * One type of sugar points record.
     */
    public static class TypeListBean {

        /**
         * A String id, so compare ids with equals; name is the label shown for the type.
         */
        private String id;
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
}
