/*
 * A Serializable bean for the logged-in account: session token, mobile number and three flag
 * fields. The flags are strings, so callers compare their text rather than a boolean. ILoginView
 * and IRegisterView pass a User to toBindReferee.
 */
package com.velritia.rrdcommon.business.login.model;

import java.io.Serializable;

/**
 * The logged-in user, as the login answer gives it.
 */
public class User implements Serializable {

    private String token;
    private String mobile;
    /**
     * No parsing or checking happens here; any value, null included, is stored and returned as
     * given.
     */
    private String is_guider;
    private String is_guider_disable;
    private String is_recommend;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIs_guider() {
        return is_guider;
    }

    public void setIs_guider(String is_guider) {
        this.is_guider = is_guider;
    }

    public String getIs_guider_disable() {
        return is_guider_disable;
    }

    public void setIs_guider_disable(String is_guider_disable) {
        this.is_guider_disable = is_guider_disable;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }
}
