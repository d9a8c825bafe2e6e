/*
 * Holds a list of picture-and-link items. ModulShopcase extends this class and adds a title, so
 * both blocks share ItemBean. Every field is null until set.
 */
package com.velritia.rrdcommon.business.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * Home block "slide": a banner of pictures.
 */
public class ModulSlide implements Serializable {

    /**
     * Null until set; an empty list and a missing list are two different states to check.
     */
    private List<ItemBean> list;

    public List<ItemBean> getList() {
        return list;
    }

    public void setList(List<ItemBean> list) {
        this.list = list;
    }

    /**
     * A picture with the page it opens.
     */
    public static class ItemBean implements Serializable {

        private String img;
        /**
         * The page this picture opens, kept as given.
         */
        private String link_url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }
    }
}
