/*
 * Holds the whole page as one object: header and share strings at the top, then an ordered list of
 * blocks, each a DataBean with a type and a ContentBean. Every class in the tree implements
 * Serializable. Java serialization of the outer object also writes each block and its content, and
 * would throw NotSerializableException on any part that did not. There is no logic; all values are
 * strings or lists, null until set.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;
import java.util.List;

/**
 * The page for becoming a tweeter by buying threshold goods (门槛商品): its title, the user's
 * header, what sharing it sends, and its blocks (text or goods).
 */
public class TweetDesignBean implements Serializable {

    private String title;
    private String avatar;
    private String nickname;
    /**
     * The show and is_show flags are strings, not booleans, so they must be compared as text.
     */
    private String show_recommend;
    private String recommend_name;
    private String is_show_top;
    private String is_show_bottom;
    private String available_range;
    private String share_title;
    private String share_description;
    private String share_img;
    private String share_url;
    /**
     * Block order in this list is the only ordering kept, and the list may be null when never set.
     * For the outer object to serialize, the list itself must be a serializable implementation
     * such as ArrayList.
     */
    private List<DataBean> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getShow_recommend() {
        return show_recommend;
    }

    public void setShow_recommend(String show_recommend) {
        this.show_recommend = show_recommend;
    }

    public String getRecommend_name() {
        return recommend_name;
    }

    public void setRecommend_name(String recommend_name) {
        this.recommend_name = recommend_name;
    }

    public String getIs_show_top() {
        return is_show_top;
    }

    public void setIs_show_top(String is_show_top) {
        this.is_show_top = is_show_top;
    }

    public String getIs_show_bottom() {
        return is_show_bottom;
    }

    public void setIs_show_bottom(String is_show_bottom) {
        this.is_show_bottom = is_show_bottom;
    }

    public String getAvailable_range() {
        return available_range;
    }

    public void setAvailable_range(String available_range) {
        this.available_range = available_range;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_description() {
        return share_description;
    }

    public void setShare_description(String share_description) {
        this.share_description = share_description;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A block of the page: type "text" (HTML in content.text) or "goods" (layout in content.size:
     * small, list or big).
     */
    public static class DataBean implements Serializable {

        /**
         * Compared as text against the block kinds; nothing here rejects other values.
         */
        private String type;
        /**
         * One content shape serves both kinds: a text block uses text and a goods block uses size,
         * leaving the other field null. Example: a goods block with size list has getText() null.
         */
        private ContentBean content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        /**
         * A block's content.
         */
        public static class ContentBean implements Serializable {

            private String text;
            /**
             * Holds only a layout name; the goods themselves are not kept in this class.
             */
            private String size;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }
        }
    }
}
