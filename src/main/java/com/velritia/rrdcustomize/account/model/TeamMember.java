/*
 * Holds one team member as five strings with getters and setters. It is Serializable, so it can be
 * written with Java serialization.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * A member of the user's own team (本级团队).
 */
public class TeamMember implements Serializable {

    private String id;
    private String avatar;
    private String nickname;
    /**
     * Stored exactly as set; no masking or formatting happens here.
     */
    private String mobile;
    /**
     * Creation time as text; it is not parsed.
     */
    private String created_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
