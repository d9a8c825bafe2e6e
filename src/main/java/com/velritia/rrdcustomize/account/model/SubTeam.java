/*
 * Holds one sub-team member as five strings with getters and setters. It is Serializable, so it
 * can be written with Java serialization.
 */
package com.velritia.rrdcustomize.account.model;

import java.io.Serializable;

/**
 * A member of the sub-team (下级团队): someone brought in by one of the user's members.
 */
public class SubTeam implements Serializable {

    private String id;
    private String avatar;
    private String nickname;
    /**
     * Kept apart from nickname, so one row carries both this person's name and the name of the
     * member who brought them in.
     */
    private String parent_nickname;
    /**
     * Creation time as text; it is not parsed here.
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

    public String getParent_nickname() {
        return parent_nickname;
    }

    public void setParent_nickname(String parent_nickname) {
        this.parent_nickname = parent_nickname;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
