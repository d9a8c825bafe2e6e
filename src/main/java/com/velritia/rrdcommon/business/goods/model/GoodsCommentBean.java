/*
 * Holds one goods comment: the author's nickname and portrait, the text, the time, and a list of
 * pictures. Every field is a string or a list of strings, null until set.
 */
package com.velritia.rrdcommon.business.goods.model;

import java.util.List;

/**
 * 商品评论：昵称、内容、时间、头像与晒图
 */
public class GoodsCommentBean {
    private String nickname;
    private String content;
    /**
     * Kept as received text; it is never parsed into a date here.
     */
    private String created_at;
    private String portrait;
    /**
     * Each picture is wrapped in an ImgBean holding one string, not stored as a bare string, so
     * read it through getImg() on each element.
     */
    private List<ImgBean> img;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public void setImg(List<ImgBean> img) {
        this.img = img;
    }

    /**
     * A one-field wrapper for a single picture of the comment.
     */
    public static class ImgBean {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
