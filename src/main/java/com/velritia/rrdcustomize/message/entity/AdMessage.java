package com.velritia.rrdcustomize.message.entity;

/**
 * 广告消息：标题、图片、内容 (a reminder with a picture)
 */
public class AdMessage extends RemindMessage {

    /**
     * Image URL. When it is null or empty, the ad row hides its picture.
     */
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
